/*
 * Loads a GDT full-screen video ad and plays it when asked, reporting the end through an
 * ADCallback. State is static and shared by the single instance: build stores the activity, code
 * id and callback, load makes a new ad and clears videoCached, and show either plays a cached
 * video at once or records a pending request that onVideoCached fulfils. onNoAD and onADClosed
 * drop the ad and call back ON_FULL_SCREEN_CALLBACK with false or true, so show after either only
 * logs until load runs again.
 */
package com.pelverel.third.gdt;

import android.app.Activity;
import android.util.Log;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.pelverel.common.IBaseAd;
import com.pelverel.data.AdType;
import com.pelverel.data.Constants;
import com.pelverel.listener.ADCallback;

/**
 * Full-screen video; the call order is build, load, then show, and show may come before the video
 * is cached.
 */
public class GDTFullScreen implements IBaseAd, UnifiedInterstitialADListener {

    private static final String TAG = GDTFullScreen.class.getSimpleName();
    private static GDTFullScreen instance;
    private static UnifiedInterstitialAD mFullScreenAd;
    private static Activity mActivity;
    private static String mCodeId;
    private static ADCallback mCallback;
    /**
     * Set by onVideoCached and cleared by load, by each show and by onVideoCached when it plays,
     * so one cached video is played at most once.
     */
    private static boolean videoCached = false;
    /**
     * Starts true so that onVideoCached does not play an ad nobody has asked to show yet.
     */
    private static boolean hasFullScreenShowed = true;

    private GDTFullScreen() {

    }

    public static GDTFullScreen getInstance() {
        if (instance == null) {
            instance = new GDTFullScreen();
        }
        return instance;
    }

    public GDTFullScreen build(Activity act, String codeID, ADCallback callback) {
        mActivity = act;
        mCodeId = codeID;
        mCallback = callback;
        return this;
    }

    @Override
    public void load() {
        // Each load replaces the previous ad object; build must have run first to supply the
        // activity and code id used here.
        mFullScreenAd = new UnifiedInterstitialAD(mActivity, Constants.GDT_APP_ID, mCodeId, this);
        videoCached = false;
        mFullScreenAd.loadFullScreenAD();
    }

    @Override
    public void show() {
        if (mFullScreenAd == null) {
            Log.v(TAG, "Please call load() First!");
            return;
        }
        if (videoCached) {
            hasFullScreenShowed = true;
            mFullScreenAd.showFullScreenAD(mActivity);
        } else {
            // Show came before the cache: for example build, load, show, then onVideoCached finds
            // this false and plays the video itself.
            hasFullScreenShowed = false;
        }
        // Cleared on both branches, so a second show without a new cache waits for one instead of
        // playing again.
        videoCached = false;
    }

    @Override
    public void close() {

    }

    @Override
    public void onADReceive() {
        Log.v(TAG, "onADReceive");
    }

    @Override
    public void onVideoCached() {
        Log.v(TAG, "onVideoCached");
        videoCached = true;
        if (!hasFullScreenShowed) {
            hasFullScreenShowed = true;
            videoCached = false;
            mFullScreenAd.showFullScreenAD(mActivity);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.v(TAG, "onNoAD: " + adError);
        mFullScreenAd = null;
        // Reads the callback stored by build, so build must come before load.
        mCallback.onCall(AdType.ON_FULL_SCREEN_CALLBACK, false);
    }

    @Override
    public void onADOpened() {
        Log.v(TAG, "onADOpened");
    }

    @Override
    public void onADExposure() {
        Log.v(TAG, "onADExposure");
    }

    @Override
    public void onADClosed() {
        Log.v(TAG, "onADClosed");
        mFullScreenAd = null;
        mCallback.onCall(AdType.ON_FULL_SCREEN_CALLBACK, true);
    }
}
