/*
 * Requests a TT splash ad sized to the full screen and, once it loads, puts its view into the
 * container the caller passes. init must come first: it stores the activity and a native loader
 * made from it in statics shared by the single instance, and replaces both on every call, so
 * loadSplashAd works with whichever activity init saw last. A load error, a load timeout, a skip
 * and the countdown running out each call AdFactoryManager.removeAdView; a click or a show only
 * logs.
 */
package com.pelverel.third.bytedance;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.pelverel.core.CoreAPI;
import com.pelverel.manager.AdFactoryManager;

/**
 * Function: 字节跳动开屏 广告接入类
 */
public class TTAdSplash {
    private static final String TAG = TTAdSplash.class.getSimpleName();
    /**
     * Milliseconds passed to the SDK as the load timeout; if no ad arrives in that time, onTimeout
     * runs and the splash is removed.
     */
    private static final int AD_TIME_OUT = 3000;

    private static TTAdSplash instance;
    private static Activity mActivity;
    private static TTAdNative mTTAdNative;

    private TTAdSplash() {
    }

    public static TTAdSplash init(Activity activity) {
        mActivity = activity;
        // A new loader is made on every call, not only the first, so it is tied to the activity
        // passed this time.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
        if (null == instance) {
            instance = new TTAdSplash();
        }
        return instance;
    }

    /**
     * Puts the splash view into the container; the container is removed when the ad ends or none
     * comes.
     */
    public void loadSplashAd(String codeId, final FrameLayout container) {
        // The accepted image size is the activity's screen size as CoreAPI gives it, in pixels:
        // 1080 by 1920 on a 360 by 640 dp xxhdpi screen.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(CoreAPI.getInstance().getScreenWidth(mActivity), CoreAPI.getInstance().getScreenHeight(mActivity))
                .build();
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.v(TAG, "load error : " + code + ", " + message);
                AdFactoryManager.removeAdView();
            }

            @Override
            public void onTimeout() {
                Log.v(TAG, "load time out");
                AdFactoryManager.removeAdView();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.v(TAG, "广告被点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.v(TAG, "广告展示");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.v(TAG, "跳过广告");
                        AdFactoryManager.removeAdView();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.v(TAG, "广告倒计时结束");
                        AdFactoryManager.removeAdView();
                    }
                });
                // Clearing first leaves the splash view as the container's only child if the
                // container held anything before.
                container.removeAllViews();
                container.addView(ad.getSplashView());
            }
        }, AD_TIME_OUT);
    }
}
