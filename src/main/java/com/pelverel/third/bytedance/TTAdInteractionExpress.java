/*
 * Wraps the SDK's interaction express ad behind the IBaseAd load/show/close calls as one shared
 * instance. Callers go through init (activity and ad factory), then buildAdSlot (slot and
 * callback), then load; each loaded ad is rendered at once. show() either displays an ad that has
 * already rendered or records a pending request, which onRenderSuccess then carries out. The flags
 * renderSucceeded and hasInteractionExpressShow are shared by show() and the render listener, and
 * they decide which of the two shows the ad. The callback gets false on a load error, an empty
 * result or a render failure, and gets true only when a shown ad is dismissed.
 */
package com.pelverel.third.bytedance;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.pelverel.common.IBaseAd;
import com.pelverel.data.AdType;
import com.pelverel.listener.ADCallback;

import java.util.List;

public class TTAdInteractionExpress implements IBaseAd {
    private static final String TAG = TTAdInteractionExpress.class.getSimpleName();

    /**
     * The factory, the activity and the callback are held statically, so each init or buildAdSlot
     * call replaces them for the single shared instance and all of its listeners.
     */
    private static TTAdNative mTTAdNative;
    private static TTAdInteractionExpress instance;
    private AdSlot mAdSlot;
    private TTNativeExpressAd mTTAd;
    private static Activity mActivity;
    private static ADCallback mCallback;

    /**
     * This flag is set on the first download progress event and never cleared in this class, so
     * the "downloading" log appears once for the instance's lifetime.
     */
    private boolean mHasShowDownloadActive = false;
    private boolean renderSucceeded = false; // 是否渲染成功
    /**
     * True means no show is waiting; false means show() ran before the render finished, so
     * onRenderSuccess must display the ad itself.
     */
    private boolean hasInteractionExpressShow = true; // 是否已经显示广告

    private TTAdInteractionExpress(){

    }

    /**
     * 初始化
     * @param activity 传入当前Activity
     */
    public static TTAdInteractionExpress init(Activity activity) {
        // The activity is overwritten on every call, even when the instance already exists, so ads
        // are shown in the most recent activity passed here.
        mActivity = activity;
        mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);

        if (instance == null) {
            instance = new TTAdInteractionExpress();
        }

        return instance;
    }

    /**
     * 构建广告上报参数
     * @param codeId 广告位ID
     * @param expressWidth 期望宽度
     * @param expressHeight 期望高度
     * @param callback 广告结果回调
     */
    public TTAdInteractionExpress buildAdSlot(String codeId, String expressWidth, String expressHeight, ADCallback callback) {
        // Float.valueOf throws NumberFormatException if expressWidth or expressHeight is not
        // numeric text, and null if either is null.
        mCallback = callback;
        // One ad is requested at the caller's express size; for example, the strings "300" and
        // "450" become 300.0f and 450.0f.
        mAdSlot = new AdSlot.Builder().setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(Float.valueOf(expressWidth), Float.valueOf(expressHeight))
                .build();
        // This returns the shared instance, which is the same object as this because only init
        // constructs it, so the call can chain into load().
        return instance;
    }

    @Override
    public void load() {
        // Clearing the previous ad and its render makes show() wait for the new ad; a show()
        // asked for before this load is not carried over.
        mTTAd = null;
        renderSucceeded = false;
        hasInteractionExpressShow = true;
        // buildAdSlot must run first, because every listener callback calls mCallback.onCall and
        // would throw NullPointerException while mCallback is null.
        mTTAdNative.loadInteractionExpressAd(mAdSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.v(TAG, "load error : " + code + ", " + message);
                mCallback.onCall(AdType.ON_INTERACTION_EX_CALLBACK, false);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null list reports failure, as no ad came.
                if (ads == null || ads.size() == 0) {
                    mCallback.onCall(AdType.ON_INTERACTION_EX_CALLBACK, false);
                    return;
                }

                Log.v(TAG, "TTADInteractionExpress Size:" + ads.size());
                // Only the first ad is used, which matches the ad count of one set in the slot.
                mTTAd = ads.get(0);
                // Listeners are bound before render() so that the render success or failure
                // callback reaches this class.
                bindAdListener(mTTAd);
                mTTAd.render();
            }
        });
    }

    @Override
    public void show() {
        // A load still on its way shows the ad once rendered.
        if(mTTAd == null){
            hasInteractionExpressShow = false;
            Log.v(TAG, "Please call load() First!");
            return;
        }

        // Trace: load, then the render succeeds (renderSucceeded becomes true), then show()
        // displays the ad; if show() comes before the render, it only marks the request pending
        // and onRenderSuccess displays the ad instead.
        if(renderSucceeded){
            hasInteractionExpressShow = true;
            mTTAd.showInteractionExpressAd(mActivity);
        } else {
            hasInteractionExpressShow = false;
        }
        // renderSucceeded is cleared in both branches, so one render feeds at most one show(); a
        // second show() on the same ad waits for a render that only a new load() brings.
        renderSucceeded = false;
    }

    @Override
    public void close() {

    }

    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                Log.v(TAG, "广告关闭");
                // Dropping the ad makes any later show() log and return until load() runs again.
                mTTAd = null;
                // Dismissal is the only path that reports true to the callback.
                mCallback.onCall(AdType.ON_INTERACTION_EX_CALLBACK, true);
            }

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
                Log.e("ExpressView","render fail:");
                Log.v(TAG, msg + " code:" + code);
                // renderSucceeded stays false here, so a pending show never fires for this ad.
                mCallback.onCall(AdType.ON_INTERACTION_EX_CALLBACK, false);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView","render suc:");
                Log.v(TAG, "渲染成功");
                // The success is recorded so that a later show() can display the ad immediately.
                renderSucceeded = true;
                if(!hasInteractionExpressShow){
                    //展示广告
                    hasInteractionExpressShow = true;
                    // The flag is cleared because this render is consumed here, which keeps a
                    // later show() from displaying the same ad a second time.
                    renderSucceeded = false;
                    mTTAd.showInteractionExpressAd(mActivity);
                }
            }
        });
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
}
