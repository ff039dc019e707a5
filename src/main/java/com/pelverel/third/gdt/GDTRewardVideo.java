/*
 * Runs a rewarded video ad through one shared instance, with all of its state held in static
 * fields. loadAd builds a new ad object for the given activity and placement and starts loading.
 * The SDK then reports progress through the listener methods here. show() plays the video if it is
 * already cached; otherwise it marks a show as pending, and onVideoCached plays the video when it
 * arrives. onADClose and onError report the result through the callback given to loadAd, with true
 * only when onVideoComplete saw the video run to its end.
 */
package com.pelverel.third.gdt;

import android.app.Activity;
import android.util.Log;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.pelverel.common.IBaseAd;
import com.pelverel.data.AdType;
import com.pelverel.data.Constants;
import com.pelverel.listener.ADCallback;

public class GDTRewardVideo implements IBaseAd,RewardVideoADListener {

    private static final String TAG = GDTRewardVideo.class.getSimpleName();
    private static GDTRewardVideo instance;
    private static RewardVideoAD mRewardVideoAd;
    private static ADCallback mCallback;
    /**
     * Set by onVideoCached and cleared by each load and each show, so one cached video serves at
     * most one show.
     */
    private static boolean videoCached = false;
    /**
     * Set when playback reaches its end, then read and cleared by onADClose so it does not carry
     * over to the next ad.
     */
    private static boolean hasVideoCompleted = false;
    /**
     * Starting true means a video cached before any show() is kept for later rather than played at
     * once.
     */
    private static boolean hasRewardVideoShowed = true;

    private GDTRewardVideo(){

    }


    public static GDTRewardVideo getInstance(){
        if (instance == null){
            instance = new GDTRewardVideo();
        }
        return instance;
    }

    @Override
    public void load() {

    }

    public void loadAd(Activity act,String codeID,ADCallback callback){
        // The callback is replaced on every load, so only the latest caller hears about close or
        // error.
        mCallback = callback;
        // Each load replaces the held ad object, with this instance as its listener.
        mRewardVideoAd = new RewardVideoAD(act,Constants.GDT_APP_ID,codeID,this);
        // Reset before loading so a flag left by the previous ad is not taken as this ad's cache.
        videoCached = false;
        mRewardVideoAd.loadAD();
    }


    @Override
    public void show() {
        if(mRewardVideoAd == null){
            Log.v(TAG,"Please call load() First!");
        }

        // For example, show() before caching sets the flag false; onVideoCached later sees false
        // and plays the video at once.
        if(videoCached){

            hasRewardVideoShowed = true;
            mRewardVideoAd.showAD();
        }else {
            hasRewardVideoShowed = false;
        }

        videoCached = false;
    }


    @Override
    public void close() {

    }

    @Override
    public void onADLoad() {
        Log.v(TAG,"onADLoad");
    }

    @Override
    public void onVideoCached() {
        Log.v(TAG,"onVideoCached");
        videoCached = true;
        // A show was requested before the video was ready, so it is played now and both flags are
        // settled.
        if(!hasRewardVideoShowed){
            hasRewardVideoShowed = true;
            videoCached = false;
            mRewardVideoAd.showAD();
        }
    }

    @Override
    public void onADShow() {
        Log.v(TAG,"onADShow");
    }

    @Override
    public void onADExpose() {
        Log.v(TAG,"onADExpose");
    }

    @Override
    public void onReward() {
        Log.v(TAG,"onReward");
    }

    @Override
    public void onADClick() {
        Log.v(TAG,"onADClick");
    }

    @Override
    public void onVideoComplete() {
        Log.v(TAG,"onVideoComplete");
        hasVideoCompleted = true;
    }

    @Override
    public void onADClose() {
        Log.v(TAG,"onADClose");
        // The closed ad object is released, so showing another video needs a new loadAd.
        mRewardVideoAd = null;
        if(hasVideoCompleted){
            mCallback.onCall(AdType.ON_REWARD_CALLBACK,true);
            hasVideoCompleted = false;
        }else {
            mCallback.onCall(AdType.ON_REWARD_CALLBACK,false);
        }
    }

    @Override
    public void onError(AdError adError) {
        Log.v(TAG,"onError");
        // No video will come, so a pending show is dropped and the caller gets its result.
        hasRewardVideoShowed = true;
        mCallback.onCall(AdType.ON_REWARD_CALLBACK,false);
    }

}
