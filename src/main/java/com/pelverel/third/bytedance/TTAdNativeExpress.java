/*
 * Loads a native express ad sized from the screen, renders it, and passes the rendered view with
 * its pixel size to UnityWindowView. init stores the activity, runs the permission request and
 * creates the ad factory. load(codeId, ...) sends the request to the shared listener field, which
 * destroys any previous ad, binds the interaction, dislike and download listeners, and renders the
 * new ad. The rendered view and its size are kept in fields so show() can display them again,
 * while close() and the mClose flag stop a render still in flight from appearing. No result is
 * reported back to a caller: errors and render failures are ignored or only logged.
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
import com.pelverel.core.CoreAPI;
import com.pelverel.internal.UnityWindowView;

import java.util.List;

/**
 * Singleton wrapper for a native express ad that is shown in a UnityWindowView as soon as
 * rendering succeeds, unless close() was called first; close() also takes a shown ad down.
 */
public class TTAdNativeExpress implements IBaseAd{
    private static final String TAG = TTAdNativeExpress.class.getSimpleName();
    /**
     * These are static and replaced by each init call; the one instance and its listeners share
     * them.
     */
    private static TTAdNative mTTAdNative;
    private static Activity mActivity;
    private static TTAdNativeExpress instance;

    private TTNativeExpressAd mTTAd;
    /**
     * close() sets this flag and the next onRenderSuccess consumes it by skipping the display;
     * load() clears it so that a new request shows normally.
     */
    private boolean mClose = false;

    private boolean mHasShowDownloadActive = false;
    /**
     * This field is kept from the last successful render and cleared by close(), so show() can
     * only display a view that rendered after the last close.
     */
    private View mAdShowView;
    /**
     * The width and height are in pixels, converted from the dp size that the render reports.
     */
    private int mAdWidth;
    private int mAdHeight;

    private TTAdNativeExpress(){

    }

    public static TTAdNativeExpress init(Activity activity) {
        mActivity = activity;
        TTAdManagerHolder.requestPermissionIfNecessary(activity);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
        if (instance == null) {
            instance = new TTAdNativeExpress();
        }
        return instance;
    }

    public void load(String codeId, String adWidthDP, String adHeightDP){
        // The flag is reset so that a close() made before this load does not suppress the new ad.
        mClose = false;
        // The accepted size is 90% of the screen width by 37.5% of the screen height, each passed
        // through px2dp; for example, a 1080 x 1920 px screen gives 972 px by 720 px before
        // conversion.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(CoreAPI.getInstance().px2dp((int)(0.9 * CoreAPI.getInstance().getScreenWidth(mActivity))),
                        CoreAPI.getInstance().px2dp((int)(0.375 * CoreAPI.getInstance().getScreenHeight(mActivity))))
                .build();

        // The result arrives in the listener field below, not in this method.
        mTTAdNative.loadNativeExpressAd(adSlot, listener);
    }

    @Override
    public void show() {
        // mAdShowView is null until a render succeeds, and null again after close().
        if(mAdShowView == null) {
            Log.v(TAG, "Load TTAdNativeExpress failed!");
            return;
        }

        //展示广告内容
        UnityWindowView.getInstance(mActivity).showAd(mAdShowView, mAdWidth, mAdHeight);
    }

    @Override
    public void close() {
        // The flag is set first so that a render still pending for the current request is not
        // shown when it completes.
        mClose = true;
        mAdShowView = null;
        UnityWindowView.getInstance(mActivity).closeAd();
    }

    @Override
    public void load() {

    }

    /**
     * This single listener is shared by every load(codeId, ...) request and keeps only the first
     * ad of each list.
     */
    private TTAdNative.NativeExpressAdListener listener = new TTAdNative.NativeExpressAdListener() {

        @Override
        public void onError(int code, String message) {

        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
            // An empty or null result leaves the previous ad and its view as they were.
            if (list == null || list.size() == 0) {
                return;
            }

            // The ad this one replaces is released first.
            if (mTTAd != null) {
                mTTAd.destroy();
            }
            mTTAd = list.get(0);

            bindAdListener(mActivity, mTTAd);
            mTTAd.render();
        }
    };

    private void bindAdListener(Activity activity, TTNativeExpressAd ad) {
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
                Log.v(TAG, "Height：" + height);
                mAdShowView = view;
                // The render reports its size in dp, which is cast to int before conversion, so
                // 320.7 dp is treated as 320 dp.
                mAdWidth = CoreAPI.getInstance().dp2px((int)width);
                mAdHeight = CoreAPI.getInstance().dp2px((int)height);
                // With no pending close the ad is shown at once; with one, the flag is consumed so
                // that only this render is suppressed, but the view is still stored for a later
                // show().
                if(!mClose){
                    UnityWindowView.getInstance(mActivity).showAd(mAdShowView, mAdWidth, mAdHeight);
                } else {
                    mClose = false;
                }
            }
        });

        bindDislike(activity, ad);

        // 仅下载类广告需要下载监听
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
                // This is logged once for the instance, since the flag is never cleared in this
                // class.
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
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Log.v(TAG, "点击安装");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Log.v(TAG, "安装完成，点击图片打开");
            }
        });
    }

    private void bindDislike(Activity activity, TTNativeExpressAd ad) {
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                // After a dislike choice the window view is closed, but mAdShowView stays set, so
                // show() can display the same view again.
                Log.v(TAG, "点击 " + value);
                //用户选择不喜欢原因后，移除广告展示
                UnityWindowView.getInstance(mActivity).closeAd();
            }

            @Override
            public void onCancel() {
                Log.v(TAG, "点击取消 ");
            }
        });
    }
}
