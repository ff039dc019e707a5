/*
 * Gives the Unity side static entry points for loading, showing and closing ads. Each method posts
 * its work to the UI thread of UnityPlayer.currentActivity and hands it to AdFactoryManager. The
 * callback set by initCallback is passed to the reward video, full-screen video and interaction
 * template loads. It is read when the posted task runs, not when the method is called. Each show
 * method pairs with an earlier load of the same kind.
 */
package com.pelverel.utils;

import com.unity3d.player.UnityPlayer;
import com.pelverel.listener.ADCallback;
import com.pelverel.manager.AdFactoryManager;

public class AdUnityHelper {

    /**
     * Shared by all the load methods that pass a callback; it stays null until initCallback runs.
     */
    private static ADCallback mCallback;

    /**
     * Call this before the loads, since the value is read at the time each posted task runs.
     */
    public static void initCallback(ADCallback callback) {
        mCallback = callback;
    }

    /**
     * 加载模板信息流广告
     * @param agencyType
     * @param codeKey
     * @param width
     * @param height
     */
    public static void loadNativeExpress(final int agencyType, final String codeKey, final String width, final String height) {
        // The ad work runs on the UI thread; callers may be on another thread, so every method
        // posts a Runnable instead of calling directly.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The native template load gets no callback, unlike the video and interaction
                // template loads.
                AdFactoryManager.loadNativeExpress(agencyType, codeKey,width, height);
            }
        });

    }


    /**
     * 加载激励视频
     * @param agencyType
     * @param codeKey
     * @param rewardName
     * @param rewardAmount
     * @param expressWidth
     * @param expressHeight
     * @param userId
     * @param rewardInfoExtra
     */
    public static void loadRewardVideo(final int agencyType, final String codeKey, final String rewardName, final String rewardAmount, final String expressWidth, final String expressHeight, final String userId, final String rewardInfoExtra) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The reward name, amount, sizes, user id and extra info are passed on as strings,
                // unchanged.
                AdFactoryManager.loadRewardVideo(agencyType, codeKey, rewardName, rewardAmount, expressWidth, expressHeight, userId, rewardInfoExtra, mCallback);
            }
        });
    }

    /**
     * 展示激励视频
     */
    public static void showRewardVideo() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Plays whatever the factory loaded for the last loadRewardVideo call.
                AdFactoryManager.showRewardVideo();
            }
        });
    }


    /**
     * 加载全屏视频广告
     * @param agencyType
     * @param codeKey
     */
    public static void loadFullScreenVideo(final int agencyType, final String codeKey) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The full-screen video load has no size arguments, only the agency type and code
                // key.
                AdFactoryManager.loadFullScreenVideo(agencyType,codeKey,mCallback);
            }
        });
    }

    /**
     * 展示全屏视频广告
     */
    public static void showFullScreenVideo() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdFactoryManager.showFullScreenVideo();
            }
        });
    }


    /**
     * 加载插屏模板广告
     * @param agencyType
     * @param codeKey
     * @param width
     * @param height
     */
    public static void loadInteractionExpress(final int agencyType, final String codeKey, final String width, final String height) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Sizes arrive as strings from the Unity side and are passed on as they are.
                AdFactoryManager.loadInteractionExpress(agencyType,codeKey,width,height,mCallback);
            }
        });
    }


    /**
     * 展示插屏模板广告
     */
    public static void showInteractionExpress() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdFactoryManager.showInteractionExpress();
            }
        });
    }

    /**
     * 加载插屏非模板
     * @param codeKey
     * @param width
     * @param height
     */
    public static void loadInteraction(final String codeKey,final String width, final String height){
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This load takes no agency type and no callback.
                AdFactoryManager.loadInteraction(codeKey,width,height);
            }
        });
    }

    public static void showInteraction(){
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            // The posted task is empty, so this call has no effect on any ad.
            @Override
            public void run() {
            }
        });
    }

    /**
     * 销毁信息流
     */
    public static void closeNativeAd() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Removes the native ad from the screen on the UI thread.
                AdFactoryManager.closeNativeAd();
            }
        });

    }

}
