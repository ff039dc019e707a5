/*
 * Loads and shows ByteDance full-screen video ads, used as init(activity).buildAdSlot(codeId,
 * callback).load() followed later by show(). Loading, caching and showing happen in asynchronous
 * SDK callbacks, so two static flags coordinate them: fullScreenVideoCached records that the video
 * is stored locally, and hasFullScreenVideoShowed set to false records a show() that is still
 * waiting. If show() comes after the load but before caching, it only clears
 * hasFullScreenVideoShowed, and onFullScreenVideoCached then plays the ad. The caller's ADCallback
 * receives false on a load error and true when the ad closes.
 */
package com.pelverel.third.bytedance;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.pelverel.common.IBaseAd;
import com.pelverel.data.AdType;
import com.pelverel.listener.ADCallback;

/**
 * Function: 字节跳动全屏 广告接入类
 */
public class TTAdFullScreenVideo implements IBaseAd {
    private static final String TAG = TTAdFullScreenVideo.class.getSimpleName();

    /**
     * The activity and native object are static and shared, while the slot, ad and callback live
     * on the singleton.
     */
    private static Activity mActivity;
    private static TTAdNative mTTAdNative;
    private AdSlot mAdSlot;
    private TTFullScreenVideoAd mttFullVideoAd;
    private static TTAdFullScreenVideo instance = null;
    private boolean mHasShowDownloadActive = false;
    /**
     * Set by the cache event and cleared by show(), close() or a cache event that serves a pending
     * show; load() leaves it as it is.
     */
    private static boolean fullScreenVideoCached = false;
    /**
     * Starts true, meaning no show is pending; show() sets it false when the ad is missing or not
     * yet cached.
     */
    private static boolean hasFullScreenVideoShowed = true;

    /**
     * Read by the listeners when each event fires, so a later buildAdSlot redirects events from a
     * load already under way to the new callback.
     */
    private ADCallback mCallback;

    private TTAdFullScreenVideo() {
    }

    /**
     * Each call replaces the static activity used for showing and builds the native object from
     * the application context; the instance itself is made only once.
     */
    public static TTAdFullScreenVideo init(Activity activity) {
        mActivity = activity;
        //创建TTAdNative对象
        mTTAdNative = TTAdManagerHolder.get().createAdNative(activity.getApplicationContext());
        if (null == instance) {
            instance = new TTAdFullScreenVideo();
        }
        return instance;
    }

    /**
     * The size is fixed at 500 by 500 with vertical orientation; the slot is only used by the next
     * load(), so this call must precede load().
     */
    public TTAdFullScreenVideo buildAdSlot(String codeId, ADCallback unityCallback) {
        mCallback = unityCallback;
        //创建广告位参数,竖屏
        mAdSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        // Returns the singleton so the calls can be chained, as in init(a).buildAdSlot(id,
        // cb).load().
        return instance;
    }

    /**
     * 加载广告数据
     */
    @Override
    public void load() {
        // Cleared first so show() between now and the load callback waits for this ad instead of
        // showing the previous one; a show() asked for before this load is not carried over.
        mttFullVideoAd = null;
        hasFullScreenVideoShowed = true;
        //请求广告，请求结果在FullScreenVideoAdListener中返回
        mTTAdNative.loadFullScreenVideoAd(mAdSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "onError: " + code + ", " + message);
                Log.v(TAG, message);
                // 当错误的时候，返回 false
                mCallback.onCall(AdType.ON_FULL_SCREEN_CALLBACK, false);
            }

            //视频资源缓存到本地的回调；若此前已请求展示，则在此展示
            @Override
            public void onFullScreenVideoCached() {
                Log.e(TAG, "onFullScreenVideoCached");
                Log.v(TAG, "FullVideoAd video cached");
                // Recorded even when nothing is pending, so a later show() can play the ad at
                // once.
                fullScreenVideoCached = true;
                if (!hasFullScreenVideoShowed) {
                    // Both flags reset: the pending request is served and the cache is used up by
                    // this playback.
                    hasFullScreenVideoShowed = true;
                    fullScreenVideoCached = false;
                    mttFullVideoAd.showFullScreenVideoAd(mActivity);
                }
            }

            //视频广告的素材加载完毕
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.e(TAG, "onFullScreenVideoAdLoad");
                Log.v(TAG, "FullVideoAd loaded  广告类型：" + ad.getFullVideoAdType());
                // The stored ad is what show() and the cache callback play; close, skip, close()
                // and the next load() clear it.
                mttFullVideoAd = ad;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.v(TAG, "FullVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.v(TAG, "FullVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        // With the ad cleared, a later show() records a pending request instead of
                        // replaying the closed ad.
                        mttFullVideoAd = null;
                        Log.v(TAG, "FullVideoAd close");

                        // The close event is the only path that reports true to the caller.
                        mCallback.onCall(AdType.ON_FULL_SCREEN_CALLBACK, true);
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.v(TAG, "FullVideoAd complete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        // Skipping clears the ad but sends no callback by itself.
                        mttFullVideoAd = null;
                        Log.v(TAG, "FullVideoAd skipped");
                    }
                });

                // The download listener is attached to every loaded ad, without checking the
                // interaction type.
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // Going idle re-arms the flag, so the next active download logs its
                        // message once again.
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes
                                + ",currBytes=" + currBytes
                                + ",fileName=" + fileName
                                + ",appName=" + appName);
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            Log.v(TAG, "下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes
                                + ",currBytes=" + currBytes
                                + ",fileName=" + fileName
                                + ",appName=" + appName);
                        Log.v(TAG, "下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes
                                + ",currBytes=" + currBytes
                                + ",fileName=" + fileName
                                + ",appName=" + appName);
                        Log.v(TAG, "下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes
                                + ",fileName=" + fileName
                                + ",appName=" + appName);
                        Log.v(TAG, "下载完成，点击下载区域重新下载");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d("DML", "onInstalled==,fileName=" + fileName + ",appName=" + appName);
                        Log.v(TAG, "安装完成，点击下载区域打开");
                    }
                });
            }
        });
    }

    /**
     * 显示广告
     */
    @Override
    public void show() {
        // Covers a load still on its way, a missing load() and an ad already closed or skipped;
        // a load on its way shows the ad once cached.
        if (mttFullVideoAd == null) {
            // Leaves a request behind that the next cache event will serve.
            hasFullScreenVideoShowed = false;
            Log.v(TAG, "Please call load() First!");
            return;
        }

        //已缓存则立即展示，否则等待缓存完成后展示
        if (fullScreenVideoCached) {
            // Marks the request as served, so the cache callback will not play the ad a second
            // time.
            hasFullScreenVideoShowed = true;
            mttFullVideoAd.showFullScreenVideoAd(mActivity);
        } else {
            hasFullScreenVideoShowed = false;
        }
        // Only matters after an immediate show, since the waiting branch is reached only when the
        // flag is already false; each cache event therefore allows one immediate show.
        fullScreenVideoCached = false;
    }

    /**
     * 关闭广告
     */
    @Override
    public void close() {
        // Resets every flag and leaves no show pending, so a later cache event shows nothing.
        mttFullVideoAd = null;
        fullScreenVideoCached = false;
        // True means no show is pending, so a cache event arriving late for a dropped ad plays
        // nothing.
        hasFullScreenVideoShowed = true;
    }

}
