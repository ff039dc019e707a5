/*
 * Loads and plays an SDK reward video through a singleton whose state is all static and shared
 * with the static load listener. The documented call order is init, buildAdSlot (slot and required
 * callback), load, then show. A show() asked for before the video is cached is carried out by
 * onRewardVideoCached. The interaction listener turns playback events into callback results: true
 * on close after the video completed, and false on a load error, a video error, a skip, or a close
 * before completion. hasRewardReported keeps an early skip or error from being reported again on
 * close. Download events are only logged.
 */
package com.pelverel.third.bytedance;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.pelverel.common.IBaseAd;
import com.pelverel.core.CoreAPI;
import com.pelverel.data.AdType;
import com.pelverel.data.Constants;
import com.pelverel.listener.ADCallback;

public class TTAdRewardVideo implements IBaseAd{
    private static final String TAG = TTAdRewardVideo.class.getSimpleName();
    /**
     * These are static and replaced by each init or buildAdSlot call; the static listener reads
     * them.
     */
    private static TTAdNative mTTAdNative;
    private static TTRewardVideoAd mttRewardVideoAd;
    private static TTAdRewardVideo instance = null;
    private AdSlot mAdSlot;
    private static Activity mActivity;
    private static ADCallback mCallback;

    /**
     * Always false here, so buildAdSlot always takes the non-express branch and ignores
     * expressWidth and expressHeight.
     */
    private static boolean mIsExpress = false; // 是否请求模版广告
    /**
     * The flag is cleared on onIdle and set on the first active event, so the "downloading" log
     * appears once per download run.
     */
    private static boolean mHasShowDownloadActive = false;
    /**
     * onVideoComplete sets this flag, and it is cleared only after onAdClose has reported the
     * reward, so its value decides between true and false when the ad closes.
     */
    private static boolean hasAdVideoComplete = false; // 视频是否播放完成
    private static boolean rewardVideoCached = false; // 是否视频加载完成
    private static boolean hasRewardVideoShowed = true; // 是否已经显示视频
    /**
     * onSkippedVideo and onVideoError set this flag; onAdClose and load() clear it.
     */
    private static boolean hasRewardReported = false; // 跳过或出错时是否已回调结果

    private TTAdRewardVideo(){

    }

    /**
     * 初始化SDK需在Activity环境下依次调用：init()初始化、buildAdSlot()广告上报参数、load()加载广告、show() 展示广告
     * @param activity 传入当前Activity
     */
    public static TTAdRewardVideo init(Activity activity){
        // The activity is replaced on every call, and the video plays in the most recent activity
        // passed here.
        mActivity = activity;
        mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);

        if(instance == null){
            instance = new TTAdRewardVideo();
        }

        return instance;
    }

    public TTAdRewardVideo buildAdSlot(String codeId, String rewardName, int rewardAmount, float expressWidth, float expressHeight, String userId, int orientation, String extra, ADCallback callback){
        // The callback is checked here because every listener callback calls mCallback without its
        // own null check.
        if(callback == null){
            throw new NullPointerException("Callback is null, Please Retry!");
        }

        mCallback = callback;
        //创建广告请求参数AdSlot
        mttRewardVideoAd = null;
        // The channel meta-data value is appended after a comma: extra "lvl3" with the channel
        // value "store" becomes "lvl3,store", and a null extra becomes "null,store" through string
        // concatenation.
        extra += ("," + CoreAPI.getInstance().getMetaDataValue(Constants.UMENG_CHANNEL));
        Log.v(TAG, "Extra:" + extra);
        if(mIsExpress){
            mAdSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setRewardName(rewardName) //奖励的名称
                    .setRewardAmount(rewardAmount)  //奖励的数量
                    .setExpressViewAcceptedSize(expressWidth, expressHeight) //期望模板广告的大小
                    .setUserID(userId)//用户id
                    .setMediaExtra(extra) //附加参数
                    .setOrientation(orientation) //期望视频的播放方向
                    .build();
        } else {
            mAdSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setRewardName(rewardName) //奖励的名称
                    .setRewardAmount(rewardAmount)  //奖励的数量
                    .setUserID(userId)//用户id
                    .setMediaExtra(extra) //附加参数
                    .setOrientation(orientation) //期望视频的播放方向
                    .build();
        }
        return instance;
    }

    /**
     * 加载视频
     */
    @Override
    public void load(){
        // Neither a show() asked for before this load nor an earlier video's result carries over.
        hasRewardVideoShowed = true;
        // Results of the request arrive in the static listener, so buildAdSlot must have set
        // mAdSlot and mCallback before this runs.
        hasRewardReported = false;
        //加载视频
        mTTAdNative.loadRewardVideoAd(mAdSlot, listener);
    }

    /**
     * 展示视频，视频未缓存完成时在 onRewardVideoCached() 回调中展示
     */
    @Override
    public void show(){
        if (mttRewardVideoAd != null) {

            // Trace: load, then the video is cached (rewardVideoCached becomes true), then show()
            // plays it; if show() comes after load but before caching, it marks the request
            // pending and onRewardVideoCached plays the video.
            if(rewardVideoCached){
                hasRewardVideoShowed = true;
                mttRewardVideoAd.showRewardVideoAd(mActivity);
            } else {
                hasRewardVideoShowed = false;
            }
            // The flag is cleared in both branches, so show() plays one cached video at most once.
            rewardVideoCached = false;
        } else {
            // Not delivered yet: onRewardVideoCached shows it once the load gets there.
            hasRewardVideoShowed = false;
            Log.v(TAG, "Please call load() First!");
        }
    }

    /**
     * 清除已加载的视频及展示状态
     */
    @Override
    public void close() {
        // No show is pending after close, so an onRewardVideoCached for an ad already in flight
        // does not play it.
        mttRewardVideoAd = null;
        rewardVideoCached = false;
        hasRewardVideoShowed = true;
    }

    /**
     * The listener is static, so its callbacks work only on static fields; each loaded ad gets new
     * interaction and download listeners from it.
     */
    private static TTAdNative.RewardVideoAdListener listener = new TTAdNative.RewardVideoAdListener() {

        @Override
        public void onError(int code, String message) {
            // A load error reports false and leaves the show state as it was.
            mCallback.onCall(AdType.ON_REWARD_CALLBACK, false);
        }

        @Override
        public void onRewardVideoCached() {
            rewardVideoCached = true;
            // Only a pending show() plays the video here; otherwise the cached flag waits for
            // show().
            if(!hasRewardVideoShowed){
                //展示广告
                hasRewardVideoShowed = true;
                // The cached flag is consumed here so that a later show() does not play the same
                // video again.
                rewardVideoCached = false;
                mttRewardVideoAd.showRewardVideoAd(mActivity);
            }
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            // The video is stored without playing; playback starts from show() or from
            // onRewardVideoCached.
            mttRewardVideoAd = ad;

            // Each ad gets its own listener, but it reports through the shared static callback and
            // flags.
            mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                @Override
                public void onAdShow() {
                    Log.v(TAG, "rewardVideoAd show");
                }

                @Override
                public void onAdVideoBarClick() {
                    Log.v(TAG, "rewardVideoAd bar click");
                }

                @Override
                public void onAdClose() {
                    Log.v(TAG, "rewardVideoAd close");
                    // The video is cleared so that a show() after the close waits for a new load.
                    mttRewardVideoAd = null;
                    // Trace: a completed video gives true; a skip reports false early and sets
                    // hasRewardReported, so the close adds nothing; closing mid-video with neither
                    // flag set gives false here.
                    if(hasAdVideoComplete) {
                        //视频观看完成，发放奖励
                        mCallback.onCall(AdType.ON_REWARD_CALLBACK, true);
                        hasAdVideoComplete = false;
                    } else if(!hasRewardReported) {
                        //视频观看未完成
                        mCallback.onCall(AdType.ON_REWARD_CALLBACK, false);
                    }
                    // The flag is reset so the next video starts with no recorded report.
                    hasRewardReported = false;
                }

                @Override
                public void onVideoComplete() {
                    Log.v(TAG, "rewardVideoAd complete");
                    // Completion only sets the flag; the true result waits until the ad closes.
                    hasAdVideoComplete = true;
                }

                @Override
                public void onVideoError() {
                    Log.v(TAG, "rewardVideoAd error");
                    // A video error or skip reports failure at once, and onAdClose then reports
                    // nothing more for this video.
                    mCallback.onCall(AdType.ON_REWARD_CALLBACK, false);
                    hasRewardReported = true;
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                    // This is only logged; the reward result depends on onVideoComplete, not on
                    // this verification.
                    Log.v(TAG, "verify:" + rewardVerify +" amount:" + rewardAmount + " name:" + rewardName);
                }

                @Override
                public void onSkippedVideo() {
                    Log.v(TAG, "rewardVideoAd has onSkippedVideo");
                    // A skip reports false before the ad closes.
                    mCallback.onCall(AdType.ON_REWARD_CALLBACK, false);
                    hasRewardReported = true;
                }
            });
            mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                    // The reset lets the "downloading" log appear again on the next download run.
                    mHasShowDownloadActive = false;
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                    if (!mHasShowDownloadActive) {
                        mHasShowDownloadActive = true;
                        Log.v(TAG, "下载中，点击下载区域暂停");
                    }
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    Log.v(TAG, "下载暂停，点击下载区域继续");
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    Log.v(TAG, "下载失败，点击下载区域重新下载");
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    Log.d("DML", totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                    Log.v(TAG, "下载完成，点击下载区域重新下载");
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    Log.d("DML", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
                    Log.v(TAG, "安装完成，点击下载区域打开");
                }
            });
        }
    };
}
