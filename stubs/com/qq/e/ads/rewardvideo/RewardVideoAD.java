/*
 * Stand-in for the GDT ad SDK, which no registry here serves: it answers as an ad network would,
 * posted on the main thread, with plain solid-colour views for ads.
 */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.util.AdAnswers;
import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final Context context;
    private final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdAnswers.post(() -> {
            AdError error = AdAnswers.checkPosId(posId);
            if (error != null) {
                listener.onError(error);
                return;
            }
            listener.onADLoad();
            AdAnswers.post(listener::onVideoCached, AdAnswers.CACHE_MILLIS);
        }, 0);
    }

    /** Plays the video; leaving the activity before it ends closes it without a reward. */
    public void showAD() {
        AdAnswers.post(() -> {
            listener.onADShow();
            listener.onADExpose();
        }, 0);
        AdAnswers.post(() -> {
            if (!(context instanceof Activity && ((Activity) context).isFinishing())) {
                listener.onReward();
                listener.onVideoComplete();
            }
            listener.onADClose();
        }, AdAnswers.SHOW_MILLIS);
    }
}
