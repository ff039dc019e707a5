/*
 * A utility singleton backed by a static Context that init must set before getInstance is called.
 * It offers clipboard copying, opening a URL, screen and system bar sizes, dp and pixel
 * conversion, and a device ID that is kept in default SharedPreferences. It also reads manifest
 * meta-data and whole asset files as text. Every instance method goes through the one shared
 * mContext.
 */
package com.pelverel.core;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

public class CoreAPI {
    private static final String TAG = CoreAPI.class.getSimpleName();


    private static CoreAPI instance;
    private static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }

    /**
     * Throws before any instance is created if init has not run yet. After that, every call
     * returns the same instance.
     */
    public static CoreAPI getInstance() {
        if (mContext == null) {
            throw new NullPointerException("Context is null, Please call CoreAPI.init() in Application!");
        }
        if (instance == null) {
            instance = new CoreAPI();
        }
        return instance;
    }

    private CoreAPI() {
    }

    /**
     * Returns false if anything in the clipboard lookup or copy throws. "Label" is the description
     * attached to the clip.
     */
    public boolean copyTo(String text) {
        try {
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", text);
            clipboard.setPrimaryClip(clip);
        } catch (Exception e) {
            return false;
        }
        return true;
    }


    public void gotoBrowser(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK. An Activity context skips the flag and opens the browser in its
        // own task.
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    public int getScreenWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public int getScreenHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }


    public int getStatusBarHeight() {
        Resources res = mContext.getResources();
        // Looks up the system dimension by name. getIdentifier returns 0 when the resource does
        // not exist, and the method then returns 0.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return res.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public int getNavigationBarHeight() {
        Resources res = mContext.getResources();
        int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return res.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public int px2dp(int pxValue) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest value. For example, 100 px at
        // density 2.75 gives 36.36 + 0.5, which truncates to 36.
        return (int) (pxValue / scale + 0.5f);
    }

    public int dp2px(int dpValue) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        // For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * Preferences Key
     */
    private static final String PREF_MONEY_DEVICE_ID_KEY = "money_device_id";

    /**
     * Returns the cached ID when one is stored, so only the first call builds a new one, and later
     * calls reuse it until the preferences are cleared.
     */
    public String getDeviceId() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        String storedId = preferences.getString(PREF_MONEY_DEVICE_ID_KEY, null);
        if (!TextUtils.isEmpty(storedId))
            return storedId;

        String id = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        UUID deviceUUID;
        // An empty ANDROID_ID, one fixed literal value, an ID of 4 characters or fewer, or
        // "android" gets a random UUID instead. That random value is still persisted, so it stays
        // stable afterwards.
        if (TextUtils.isEmpty(id) || TextUtils.equals("9774d56d682e549c", id)) {
            deviceUUID = UUID.randomUUID();
        } else if (TextUtils.isEmpty(id) || id.length() <= 4 || "android".equalsIgnoreCase(id)) {
            deviceUUID = UUID.randomUUID();
        } else {
            // The high half is id.hashCode() sign-extended to a long, and the low half is the same
            // hash shifted up 32 bits. A hash of 1 gives 00000000-0000-0001-0000-000100000000.
            deviceUUID = new UUID(id.hashCode(), (long) (id.hashCode()) << 32);
        }
        // Removing the dashes leaves 32 hex characters.
        String result = deviceUUID.toString().replace("-", "");

        SharedPreferences.Editor spEditor = preferences.edit();
        spEditor.putString(PREF_MONEY_DEVICE_ID_KEY, result);
        // commit writes synchronously, so the ID is on disk before it is returned.
        spEditor.commit();
        return result;
    }


    /**
     * App Meta Data Value
     *
     * @param key
     * @return value
     */
    public String getMetaDataValue(String key) {
        String metaDataValue = "";
        try {
            // A missing package name or absent meta-data yields "". An Integer value becomes its
            // decimal text and a String is returned as is; any other case, including a missing
            // key, falls back to getString with "" as the default.
            ApplicationInfo applicationInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo.metaData != null) {
                Object value = applicationInfo.metaData.get(key);
                if (value instanceof Integer) {
                    metaDataValue = String.valueOf(value);
                } else if (value instanceof String) {
                    metaDataValue = (String) value;
                } else {
                    metaDataValue = applicationInfo.metaData.getString(key, "");
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return metaDataValue;
    }

    public String getJsonFromAssets(String fileName) {
        InputStream inputStream = null;
        ByteArrayOutputStream baos = null;
        try {
            // Reads the whole asset in 4096-byte chunks and decodes it with the platform default
            // charset.
            inputStream = mContext.getResources().getAssets().open(fileName);
            baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            return new String(baos.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "getJSON", e);
            }
        }
        return null;
    }

}
