package com.pelverel.third.bytedance;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.pelverel.data.Constants;

/**
 * Starts the TT SDK once from the Application and hands out its ad manager.
 */
public class TTAdManagerHolder {

    /**
     * Call once per process before get(); get() and requestPermissionIfNecessary rely on the SDK
     * already holding the app id.
     */
    public static void init(Context context) {
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(Constants.TT_APP_ID).build());
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void requestPermissionIfNecessary(Context context) {
        get().requestPermissionIfNecessary(context);
    }
}
