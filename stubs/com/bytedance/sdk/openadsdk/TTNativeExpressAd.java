/*
 * Stand-in for the TT (ByteDance) ad SDK, which no registry here serves: it answers as an ad
 * network would, posted on the main thread, with plain solid-colour views for ads.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {
    /** A web-page ad, not an app download. */
    static final int INTERACTION_TYPE_BROWSER = 2;
    static final int ERROR_RENDER = 107;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /** The interstitial form, which can be dismissed. */
    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    private final AdSlot slot;
    private final View view;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.slot = slot;
        float density = context.getResources().getDisplayMetrics().density;
        view = new View(context);
        view.setBackgroundColor(Color.rgb(0xF5, 0x7C, 0x00));
        view.setLayoutParams(new ViewGroup.LayoutParams((int) (slot.expressWidth * density), (int) (slot.expressHeight * density)));
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_BROWSER;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The callback is dropped here, so onSelected never fires. The real ad calls it from its
     * dislike menu.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /** A template can't be laid out at no size, so an express size of zero fails to render. */
    public void render() {
        TTAdNative.post(() -> {
            if (listener == null) {
                return;
            }
            if (slot.expressWidth <= 0 || slot.expressHeight <= 0) {
                listener.onRenderFail(view, "express size is empty", ERROR_RENDER);
            } else {
                listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
            }
        }, TTAdNative.PREPARE_MILLIS);
    }

    /** Releases the ad: it reports nothing more. */
    public void destroy() {
        listener = null;
    }

    public void showInteractionExpressAd(Activity activity) {
        TTAdNative.post(() -> listener.onAdShow(view, INTERACTION_TYPE_BROWSER), 0);
        TTAdNative.post(() -> ((AdInteractionListener) listener).onAdDismiss(), TTAdNative.SHOW_MILLIS);
    }
}
