/*
 * Loads a GDT interstitial and shows it as a popup, reporting the end through an ADCallback. The
 * three-argument load stores the callback, makes a new ad and clears adReceived; showAsPopup shows
 * at once if the ad has arrived, or else clears hasInterstitialShowed so onADReceive shows it on
 * arrival. State is static and shared by the single instance, and onNoAD and onADClosed drop the
 * ad and call back ON_INTERACTION_EX_CALLBACK with false or true, after which showAsPopup only
 * logs until the next load.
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
 * Interstitial shown as a popup; showAsPopup may come before the ad is received.
 */
public class GDTInterstitial implements IBaseAd, UnifiedInterstitialADListener {

    private static final String TAG = GDTInterstitial.class.getSimpleName();
    private static GDTInterstitial instance;
    private static UnifiedInterstitialAD mInterstitialAd;
    private static ADCallback mCallback;
    /**
     * True between onADReceive and the next load or showAsPopup; showing from either path clears
     * it, so one received ad is shown once.
     */
    private static boolean adReceived = false;
    /**
     * Starts true so that onADReceive does not show an ad nobody has asked to show yet.
     */
    private static boolean hasInterstitialShowed = true;

    private GDTInterstitial() {

    }

    public static GDTInterstitial getInstance() {
        if (instance == null) {
            instance = new GDTInterstitial();
        }
        return instance;
    }

    @Override
    public void load() {

    }

    /**
     * The interface's load takes no arguments and does nothing here, so callers use this overload;
     * each call replaces the ad and the callback.
     */
    public void load(Activity act, String codeID, ADCallback callback) {
        mCallback = callback;
        mInterstitialAd = new UnifiedInterstitialAD(act, Constants.GDT_APP_ID, codeID, this);
        adReceived = false;
        mInterstitialAd.loadAD();
    }

    public void showAsPopup() {
        if (mInterstitialAd == null) {
            Log.v(TAG, "Please call load() First!");
            return;
        }
        if (adReceived) {
            hasInterstitialShowed = true;
            mInterstitialAd.showAsPopup();
        } else {
            // Asked before the ad arrived: for example load, showAsPopup, then onADReceive sees
            // false here and shows the popup itself.
            hasInterstitialShowed = false;
        }
        adReceived = false;
    }

    @Override
    public void show() {

    }

    @Override
    public void close() {

    }

    @Override
    public void onADReceive() {
        Log.v(TAG, "onADReceive");
        adReceived = true;
        if (!hasInterstitialShowed) {
            hasInterstitialShowed = true;
            adReceived = false;
            mInterstitialAd.showAsPopup();
        }
    }

    @Override
    public void onVideoCached() {
        Log.v(TAG, "onVideoCached");
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.v(TAG, "onNoAD: " + adError);
        mInterstitialAd = null;
        // The callback here is the one passed to the latest load.
        mCallback.onCall(AdType.ON_INTERACTION_EX_CALLBACK, false);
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
        mInterstitialAd = null;
        mCallback.onCall(AdType.ON_INTERACTION_EX_CALLBACK, true);
    }
}
