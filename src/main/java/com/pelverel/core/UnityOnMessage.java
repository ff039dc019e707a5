/*
 * Holds the Unity target game object and method name in static fields shared by every caller. The
 * onPlatformMessage overloads fill in any missing parts from these fields and finally call
 * UnityPlayer.UnitySendMessage. onSendUnityMessage packs a method name and comma-joined arguments
 * into a JSON object and sends it through the one-argument overload.
 */
package com.pelverel.core;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class UnityOnMessage {
    private static String TAG = UnityOnMessage.class.getSimpleName();
    private static String UNITY_GAME_OBJECT = "UNITY_GAME_OBJECT";
    private static String UNITY_METHOD_NAME = "OnMessage";

    private static UnityOnMessage unityOnMessage = null;

    public static UnityOnMessage instance() {
        if (unityOnMessage == null) {
            unityOnMessage = new UnityOnMessage();
        }
        return unityOnMessage;
    }

    public static String getUnityGameObject() {
        return UNITY_GAME_OBJECT;
    }

    public void onInitMessage(String gameObject) {
        // Passes the current method name, so only the game object changes.
        onInitMessage(gameObject, UNITY_METHOD_NAME);
    }

    public void onInitMessage(String gameObject, String methodName) {
        UNITY_GAME_OBJECT = gameObject;
        UNITY_METHOD_NAME = methodName;
    }

    public void onPlatformMessage(String message) {
        onPlatformMessage(UNITY_METHOD_NAME, message);
    }

    public void onPlatformMessage(String methodName, String message) {
        onPlatformMessage(UNITY_GAME_OBJECT, methodName, message);
    }

    public void onPlatformMessage(String gameObjectName, String methodName, String message) {
        UnityPlayer.UnitySendMessage(gameObjectName, methodName, message);
    }


    public void onSendUnityMessage(String method, Object[] vars) {
        try {
            final JSONObject data = new JSONObject();
            data.put("method", method);
            if (vars != null && vars.length > 0) {
                StringBuilder dataBuilder = new StringBuilder();
                for (Object arg : vars) {
                    dataBuilder.append(arg).append(",");
                }
                // Drops the trailing comma the loop appends, so vars {3, "a"} becomes "3,a".
                String joined = dataBuilder.length() > 0 ? dataBuilder.toString().substring(0, dataBuilder.length() - 1) : dataBuilder.toString();
                data.put("data", joined);
            } else {
                // With no arguments, data is a single space.
                data.put("data", " ");
            }
            Log.d(TAG, " Send UnityMessage = " + data.toString());
            onPlatformMessage(data.toString());
        } catch (Exception e) {
            Log.e(TAG, "UnityMessage Send Error:", e);
        }
    }
}
