/*
 * Stand-in for UMeng's common SDK, which no registry here serves: init starts the analytics with
 * the app key and channel from the manifest's meta-data, and MobclickAgent records from then on.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static String channel;

    public static void init(Context context, int deviceType, String pushSecret) {
        Bundle metaData;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            metaData = info.metaData == null ? new Bundle() : info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        channel = metaData.getString("UMENG_CHANNEL", "");
        Log.i("UMConfigure", "init appkey=" + metaData.getString("UMENG_APPKEY", "") + " channel=" + channel
                + " deviceType=" + deviceType);
    }

    /** The channel that init started with, or null before init. */
    public static String getChannel() {
        return channel;
    }
}
