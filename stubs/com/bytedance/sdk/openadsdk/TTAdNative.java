/*
 * Stand-in for the TT (ByteDance) ad SDK, which no registry here serves: it answers as an ad
 * network would, posted on the main thread, with plain solid-colour views for ads.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    static final int ERROR_NO_CODE_ID = 40004;
    /** How long a delivered video takes to download, or an express ad to render. */
    static final long PREPARE_MILLIS = 1000;
    /** How long a video plays, a splash counts down, or an interstitial stays up. */
    static final long SHOW_MILLIS = 3000;

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface InteractionAdListener {
        void onError(int code, String message);

        void onInteractionAdLoad(TTInteractionAd ad);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    static void post(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    private static boolean hasNoCodeId(AdSlot slot) {
        return TextUtils.isEmpty(slot.codeId);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        post(() -> {
            if (hasNoCodeId(slot)) {
                listener.onError(ERROR_NO_CODE_ID, "ad slot has no code id");
            } else {
                listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot)));
            }
        }, 0);
    }

    /**
     * Banner and interaction express loads reuse the native express path here, sharing its code-id
     * check and plain view, while the real SDK serves them as separate ad types.
     */
    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        post(() -> {
            if (hasNoCodeId(slot)) {
                listener.onError(ERROR_NO_CODE_ID, "ad slot has no code id");
                return;
            }
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
            // Cached fires a fixed PREPARE_MILLIS after the load answer with nothing downloaded,
            // whereas the real SDK reports it once the video file has downloaded.
            post(listener::onRewardVideoCached, PREPARE_MILLIS);
        }, 0);
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        post(() -> {
            if (hasNoCodeId(slot)) {
                listener.onError(ERROR_NO_CODE_ID, "ad slot has no code id");
                return;
            }
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            post(listener::onFullScreenVideoCached, PREPARE_MILLIS);
        }, 0);
    }

    public void loadInteractionAd(AdSlot slot, InteractionAdListener listener) {
        post(() -> {
            if (hasNoCodeId(slot)) {
                listener.onError(ERROR_NO_CODE_ID, "ad slot has no code id");
            } else {
                listener.onInteractionAdLoad(new TTInteractionAd());
            }
        }, 0);
    }

    /** Answers within the time-out, so onTimeout is not reported. */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeoutMillis) {
        // timeoutMillis is ignored here; the real SDK calls onTimeout when no answer comes within
        // it.
        post(() -> {
            if (hasNoCodeId(slot)) {
                listener.onError(ERROR_NO_CODE_ID, "ad slot has no code id");
            } else {
                listener.onSplashAdLoad(new TTSplashAd(context));
            }
        }, 0);
    }
}
