/*
 * Stand-in for the GDT ad SDK, which no registry here serves: it answers as an ad network would,
 * posted on the main thread, with plain solid-colour views for ads.
 */
package com.qq.e.comm.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/** How and when the stand-in answers. */
public class AdAnswers {
    /** How long a loaded video takes to download before it is reported cached. */
    public static final long CACHE_MILLIS = 1000;
    /** How long a video plays, a splash counts down, or an interstitial stays up. */
    public static final long SHOW_MILLIS = 3000;

    /** Runs an answer on the main thread, after the call that asked for it. */
    public static void post(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    /** The error for an empty position id, or null when there is one. */
    public static AdError checkPosId(String posId) {
        return TextUtils.isEmpty(posId) ? new AdError(4001, "position id is empty") : null;
    }
}
