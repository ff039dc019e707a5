/*
 * Stand-in for the GDT ad SDK, which no registry here serves: it answers as an ad network would,
 * posted on the main thread, with plain solid-colour views for ads.
 */
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

public interface RewardVideoADListener {
    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExpose();

    void onReward();

    void onADClick();

    void onVideoComplete();

    void onADClose();

    void onError(AdError adError);
}
