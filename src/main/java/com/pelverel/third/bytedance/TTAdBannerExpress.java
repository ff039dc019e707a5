/*
 * Loads one banner express ad through the ByteDance SDK and renders it. init stores the activity,
 * builds a TTAdNative and asks for permissions, then returns a shared singleton; loadExpressAd
 * needs that native object, so init must come first. When an ad arrives, it replaces and destroys
 * the previously held one, gets interaction, dislike and (for download-type ads) download
 * listeners, and is then rendered. All state is static and shared by every caller, and the
 * listeners only write to the log.
 */
package com.pelverel.third.bytedance;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.pelverel.common.IBaseAd;

import java.util.List;

public class TTAdBannerExpress implements IBaseAd {
    private static final String TAG = TTAdBannerExpress.class.getSimpleName();
    /**
     * Created on the first init call only; later calls reuse it but still overwrite the static
     * activity and native object.
     */
    private static TTAdBannerExpress instance = null;

    private static Activity mActivity;
    /**
     * The ad currently held; a later successful load destroys it before storing the new one.
     */
    private static TTNativeExpressAd mTTAd;
    private static TTAdNative mTTAdNative;
    /**
     * Set true on the first download-active event and never reset in this class, so that message
     * is logged once while the class stays loaded.
     */
    private static boolean mHasShowDownloadActive = false;

    private TTAdBannerExpress() {
    }

    /**
     * Each call rebuilds mTTAdNative from the given activity, so the latest caller's activity is
     * used for both requests and dislike dialogs.
     */
    public static TTAdBannerExpress init(Activity activity) {
        mActivity = activity;
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mActivity);
        TTAdManagerHolder.requestPermissionIfNecessary(mActivity);
        if (null == instance) {
            instance = new TTAdBannerExpress();
        }
        return instance;
    }

    /**
     * The size goes to setExpressViewAcceptedSize unchanged; the result arrives asynchronously in
     * the listener below.
     */
    public void loadExpressAd(String codeId, int adWidth, int adHeight) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adWidth, adHeight)
                .build();

        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load only logs, so any previously held ad stays in mTTAd.
                Log.v(TAG, "load error : " + code + ", " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty result returns early and keeps the previous ad.
                if (list == null || list.size() == 0) {
                    return;
                }
                // Only the first ad is used, matching setAdCount(1); the ad it replaces is released.
                if (mTTAd != null) {
                    mTTAd.destroy();
                }
                mTTAd = list.get(0);
                // Listeners are bound before render() so the render success or failure events
                // reach them.
                bindAdListener(mTTAd);
                mTTAd.render();
            }
        });
    }

    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.v(TAG, "广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.v(TAG, "广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.v(TAG, msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.v(TAG, "渲染成功");
            }
        });
        // Every ad gets a dislike callback, whatever its interaction type.
        bindDislike(ad, false);
        // Ads that are not download-type stop here and get no download listener.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                Log.v(TAG, "点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    Log.v(TAG, "下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                Log.v(TAG, "下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Log.v(TAG, "下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Log.v(TAG, "安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Log.v(TAG, "点击安装");
            }
        });
    }

    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {

        // The dislike callback is tied to the static mActivity from the most recent init call.
        ad.setDislikeCallback(mActivity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                Log.v(TAG, "点击 " + value);
            }

            @Override
            public void onCancel() {
                Log.v(TAG, "点击取消 ");
            }
        });
    }

    @Override
    public void close() {

    }

    @Override
    public void load() {

    }

    @Override
    public void show() {

    }
}
