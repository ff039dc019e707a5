/*
 * Shows a splash ad in a container supplied by the caller, through one shared instance.
 * fetchSplashAd builds the ad and has the SDK fetch and show it in one step. The listener methods
 * here then receive the outcome. On dismissal, AdFactoryManager.removeAdView takes the ad view
 * away. load, show and close are empty, so fetchSplashAd is the only way in.
 */
package com.pelverel.third.gdt;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.pelverel.common.IBaseAd;
import com.pelverel.data.Constants;
import com.pelverel.manager.AdFactoryManager;

public class GDTSplash implements IBaseAd,SplashADListener {

    private static final String TAG = GDTSplash.class.getSimpleName();
    private static GDTSplash instance;
    private static SplashAD mSplashAd;

    private GDTSplash() {

    }

    public static GDTSplash getInstance(){
        if (instance == null){
            instance = new GDTSplash();
        }
        return instance;
    }

    @Override
    public void load() {

    }

    @Override
    public void show() {

    }

    @Override
    public void close() {

    }

    public void fetchSplashAd(Activity act,String codeID,ViewGroup container){
        // Each call replaces the held ad with a new one for this activity, app id and placement
        // code.
        mSplashAd = new SplashAD(act, Constants.GDT_APP_ID, codeID, this);
        mSplashAd.fetchAndShowIn(container);
    }

    @Override
    public void onADDismissed() {
        Log.v(TAG,"Ad Closed");
        // Taking the container away once the splash ends returns the screen to the game.
        AdFactoryManager.removeAdView();
    }

    @Override
    public void onNoAD(AdError error) {
        Log.v(TAG,"No Ad");
        // Without an ad the splash container is removed as on dismissal, uncovering the game.
        AdFactoryManager.removeAdView();
    }

    @Override
    public void onADPresent() {

    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADTick(long millisUntilFinished) {

    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADLoaded(long expireTimestamp) {

    }
}
