/*
 * Deprecated interstitial loader for the ByteDance SDK. init stores the activity, builds a
 * TTAdNative, requests permissions and returns a shared singleton. loadInteractionAd then requests
 * one ad and shows it as soon as it loads. Interaction and download listeners only log, and no
 * result is reported back to the caller.
 */
package com.pelverel.third.bytedance;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTInteractionAd;

/**
 * Function: 插屏 接入类
*/
@Deprecated
public class TTAdInteraction {
    private static final String TAG = TTAdInteraction.class.getSimpleName();

    /**
     * Created on the first init call; later calls reuse it but replace the static activity and
     * native object.
     */
    private static TTAdInteraction instance;
    private static Activity mActivity;
    private static TTAdNative mTTAdNative;

    private TTAdInteraction() {
    }

    /**
     * Must run before loadInteractionAd, which uses the mTTAdNative built here.
     */
    public static TTAdInteraction init(Activity context) {
        mActivity = context;
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        TTAdManagerHolder.requestPermissionIfNecessary(context);
        if (null == instance) {
            instance = new TTAdInteraction();
        }
        return instance;
    }


    /**
     * Width and height must be decimal integer strings: "300" is parsed to 300, while "300px" or
     * null throws NumberFormatException before any request is sent.
     */
    public void loadInteractionAd(String position, String width, String height) {
        // The position string is used directly as the SDK code ID, with no lookup.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(position).
                setSupportDeepLink(true).setImageAcceptedSize(Integer.valueOf(width), Integer.valueOf(height)).build();
        mTTAdNative.loadInteractionAd(adSlot, new TTAdNative.InteractionAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load only logs, and nothing is shown.
                Log.v(TAG, "code: " + code + "  message: " + message);
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd ad) {
                Log.v(TAG, "type:  " + ad.getInteractionType());
                ad.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        Log.d(TAG, "被点击");
                        Log.v(TAG, "广告被点击");
                    }

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "被展示");
                        Log.v(TAG, "广告被展示");
                    }

                    @Override
                    public void onAdDismiss() {
                        Log.d(TAG, "插屏广告消失");
                        Log.v(TAG, "广告消失");
                    }
                });
                // Only download-type ads get the download listener.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                            Log.d(TAG, "点击开始下载");
                            Log.v(TAG, "点击开始下载");
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.d(TAG, "下载中");
                            Log.v(TAG, "下载中");
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.v(TAG, "下载暂停");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.v(TAG, "下载失败");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            Log.v(TAG, "下载完成");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            Log.v(TAG, "安装完成");
                        }
                    });
                }
                // The ad is shown as soon as it loads, on the activity from the latest init call.
                ad.showInteractionAd(mActivity);
            }
        });
    }

}
