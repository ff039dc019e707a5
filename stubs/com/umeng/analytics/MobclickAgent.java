/*
 * Stand-in for UMeng's analytics SDK, which no registry here serves: once UMConfigure.init has run
 * it records each call, in order, as one log line (tag "MobclickAgent"); earlier calls are dropped
 * with a warning.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
        record("pageCollectionMode " + mode);
    }

    public static void onProfileSignIn(String accountId, String provider) {
        record("signIn account=" + accountId + " provider=" + provider);
    }

    public static void onProfileSignOff() {
        record("signOff");
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        record("event " + eventId + " " + map);
    }

    public static void onResume(Context context) {
        record("resume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        record("pause " + context.getClass().getName());
    }

    private static void record(String line) {
        String channel = UMConfigure.getChannel();
        if (channel == null) {
            Log.w(TAG, "not initialised, dropped: " + line);
            return;
        }
        Log.i(TAG, "[" + channel + "] " + line);
    }
}
