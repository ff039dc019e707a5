/*
 * A singleton facade that turns native SDK events into messages for Unity. Most callbacks log a
 * banner and pass a method name and arguments to UnityOnMessage.onSendUnityMessage, which wraps
 * them as JSON for the configured game object and method. onAdLoad and onAdCallback skip the JSON
 * wrapper and send "true" or "false" straight to a named method. initGameMessageObject sets the
 * target object name; until it is called, the default placeholder name is used.
 */
package com.pelverel.core;

import android.util.Log;

public class UnityBridgeMessage {
    private static String TAG = UnityBridgeMessage.class.getSimpleName();

    private static UnityBridgeMessage mUnityBridgeMessage = null;

    private UnityBridgeMessage() {
    }

    public static UnityBridgeMessage instance() {
        if (mUnityBridgeMessage == null)
            mUnityBridgeMessage = new UnityBridgeMessage();
        return mUnityBridgeMessage;
    }

    public void initGameMessageObject(String gameObject) {
        // A null or empty name is ignored, so the previously set target stays in place.
        if (gameObject != null && !"".equals(gameObject)) {
            UnityOnMessage.instance().onInitMessage(gameObject);
        }
    }

    public void onLoginCallback(String content) {
        Log.d(TAG, "======================================   onLogin  =========================================");
        UnityOnMessage.instance().onSendUnityMessage("onLogin", new Object[]{content});
    }

    public void onPayCallback(String content) {
        Log.d(TAG, "======================================   onPay  =========================================");
        UnityOnMessage.instance().onSendUnityMessage("onPay", new Object[]{content});
    }

    public void onLogoutCallback(String content) {
        Log.d(TAG, "======================================   onLogout  =========================================");
        UnityOnMessage.instance().onSendUnityMessage("onLogout", new Object[]{content});
    }

    public void onSwitchCallback(String content) {
        Log.d(TAG, "======================================   onSwitch  =========================================");
        UnityOnMessage.instance().onSendUnityMessage("onSwitch", new Object[]{content});
    }

    public void onBindAccountCallback(int cmd, String content) {
        Log.d(TAG, "======================================   onBindAccount  =========================================");
        // The arguments are joined with commas, so cmd 2 with content "ok" is sent as data "2,ok".
        UnityOnMessage.instance().onSendUnityMessage("onBindAccount", new Object[]{cmd, content});
    }

    public void onRealNameCallback(int cmd, String content) {
        Log.d(TAG, "======================================   onRealName  =========================================");
        UnityOnMessage.instance().onSendUnityMessage("onRealName", new Object[]{cmd, content});
    }

    public void onNewVersionCallback(String content) {
        Log.d(TAG, "======================================   onNewVersion  =========================================");
        UnityOnMessage.instance().onSendUnityMessage("onNewVersion", new Object[]{content});
    }

    public void onOrientationCallback(String content) {
        Log.d(TAG, "======================================   onOrientation  =========================================");
        UnityOnMessage.instance().onSendUnityMessage("onOrientation", new Object[]{content});
    }

    public void onAdLoad(boolean isLoad) {
        // The target is read from UnityOnMessage at call time, so it reflects the latest
        // initGameMessageObject call.
        UnityOnMessage.instance().onPlatformMessage(UnityOnMessage.getUnityGameObject(),
                "onAdLoad", String.valueOf(isLoad));
    }

    /**
     * commandValue is used as the Unity method name, and the message is "true" or "false".
     */
    public void onAdCallback(String commandValue, boolean isShow) {
        UnityOnMessage.instance().onPlatformMessage(UnityOnMessage.getUnityGameObject(),
                commandValue, String.valueOf(isShow));
    }
}
