/*
 * On Android 6.0 and later, requests in one call whichever of the phone state, fine location and
 * external storage write permissions the activity does not hold yet.
 */
package com.pelverel.third.gdt;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the runtime permissions the GDT SDK needs that are not granted yet.
 */
public class GDTPermission {

    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static void checkAndRequestPermission(Activity activity) {
        // Before Android 6.0 these are granted at install.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        List<String> lackedPermissions = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                lackedPermissions.add(permission);
            }
        }
        if (!lackedPermissions.isEmpty()) {
            // Skipped when all are held, so no dialog appears; 1024 is the request code the
            // activity's result callback receives.
            activity.requestPermissions(lackedPermissions.toArray(new String[0]), 1024);
        }
    }
}
