/*
 * Stand-in for the GDT ad SDK, which no registry here serves: it answers as an ad network would,
 * posted on the main thread, with plain solid-colour views for ads.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.util.AdAnswers;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        load(false);
    }

    /** Loads a full-screen video, which is reported cached after it is received. */
    public void loadFullScreenAD() {
        load(true);
    }

    private void load(boolean video) {
        AdAnswers.post(() -> {
            AdError error = AdAnswers.checkPosId(posId);
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            listener.onADReceive();
            if (video) {
                AdAnswers.post(listener::onVideoCached, AdAnswers.CACHE_MILLIS);
            }
        }, 0);
    }

    public void showAsPopup() {
        AdAnswers.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
        }, 0);
        AdAnswers.post(listener::onADClosed, AdAnswers.SHOW_MILLIS);
    }

    /**
     * This ignores the activity and acts as a popup; the real one shows full screen.
     */
    public void showFullScreenAD(Activity activity) {
        showAsPopup();
    }
}
