/*
 * Stand-in for the GDT ad SDK, which no registry here serves: it answers as an ad network would,
 * posted on the main thread, with plain solid-colour views for ads.
 */
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {
    void onADReceive();

    void onVideoCached();

    void onNoAD(AdError adError);

    void onADOpened();

    void onADExposure();

    void onADClosed();
}
