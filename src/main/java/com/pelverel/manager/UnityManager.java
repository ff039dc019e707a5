/*
 * Routes ad events from Java to Unity: initUnity names the receiving game object on the
 * UnityBridgeMessage singleton, then registers one ADCallback with AdUnityHelper that forwards
 * every load flag and every message/result pair to that same singleton.
 */
package com.pelverel.manager;

import com.pelverel.core.UnityBridgeMessage;
import com.pelverel.listener.ADCallback;
import com.pelverel.utils.AdUnityHelper;

public class UnityManager {

    /**
     * 注册 从 Java to C#
     */
    public static void initUnity(String gameObjName) {
        /* 实例化消息类 */
        UnityBridgeMessage bridgeMessage = UnityBridgeMessage.instance();
        /** 初始化回调消息对象 */
        bridgeMessage.initGameMessageObject(gameObjName);
        /** 初始化回调 */
        initCallbacks();

    }

    /**
     * 注册回调 Java to C#
     */
    private static void initCallbacks() {
        /** 初始化回调监听 */
        AdUnityHelper.initCallback(new ADCallback() {
            // Looks up the singleton on each event rather than holding a reference to it.
            @Override
            public void onLoad(boolean isLoaded) {
                /* 广告数据加载 */
                UnityBridgeMessage.instance().onAdLoad(isLoaded);
            }

            @Override
            public void onCall(String message, boolean result) {
                /* 广告消息信息 */
                UnityBridgeMessage.instance().onAdCallback(message, result);
            }
        });
    }
}
