/*
 * Stand-in for Reyun's tracking SDK, which no registry here serves: from its init call to exitSdk
 * it records each call, in order, as one log line (tag "Tracking") with its channel; other calls
 * are dropped with a warning.
 */
package com.reyun.tracking.sdk;

import android.content.Context;
import android.util.Log;

public class Tracking {
    private static final String TAG = "Tracking";

    private static String channelId;

    public static void initWithKeyAndChannelId(Context context, String appKey, String channel) {
        channelId = channel;
        record("init appKey=" + appKey);
    }

    public static void setRegisterWithAccountID(String accountId) {
        record("register account=" + accountId);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        record("login account=" + accountId);
    }

    public static void setPayment(String transactionId, String paymentType, String currencyType, float currencyAmount) {
        record("payment transaction=" + transactionId + " type=" + paymentType + " currency=" + currencyType
                + " amount=" + currencyAmount);
    }

    public static void setEvent(String eventName) {
        record("event " + eventName);
    }

    public static void setOrder(String eventName, String transactionType, float currencyAmount) {
        record("order " + eventName + " type=" + transactionType + " amount=" + currencyAmount);
    }

    public static void exitSdk() {
        record("exit");
        channelId = null;
    }

    private static void record(String line) {
        if (channelId == null) {
            Log.w(TAG, "not started, dropped: " + line);
            return;
        }
        Log.i(TAG, "[" + channelId + "] " + line);
    }
}
