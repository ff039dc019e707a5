/*
 * Implements IAdFactory by passing each call to the matching GDT helper singleton. Load methods
 * hand over the code id and listener. Show methods first run the GDT permission check, then show
 * what the same helper loaded, so a load has to come before its show. splash checks permissions
 * and fetches in one call.
 */
package com.pelverel.factory;

import android.app.Activity;
import android.widget.FrameLayout;

import com.pelverel.common.IAdFactory;
import com.pelverel.listener.ADCallback;
import com.pelverel.third.gdt.GDTFullScreen;
import com.pelverel.third.gdt.GDTInterstitial;
import com.pelverel.third.gdt.GDTNativeExpress;
import com.pelverel.third.gdt.GDTPermission;
import com.pelverel.third.gdt.GDTRewardVideo;
import com.pelverel.third.gdt.GDTSplash;

public class GDTFactory implements IAdFactory {
    private static GDTFactory instance;

    private GDTFactory() {
    }


    /**
     * Created on first call; AdFactoryAdapter registers this one instance under the gdt key.
     */
    public static GDTFactory getInstance() {
        if (instance == null) {
            instance = new GDTFactory();
        }
        return instance;
    }

    @Override
    public void splash(Activity context, String codeId, FrameLayout container) {
        checkPermissions(context);
        GDTSplash.getInstance().fetchSplashAd(context, codeId, container);
    }

    @Override
    public void loadNativeExpress(Activity context, String codeId, String expressWidth, String expressHeight) {
        GDTNativeExpress.getInstance().load(context, codeId, expressWidth, expressHeight);
    }

    @Override
    public void loadInteractionExpress(Activity context, String codeId, String expressWidth, String expressHeight, ADCallback adListener) {
        // Width and height are not passed on; the GDT interstitial gets only the code id and
        // listener.
        GDTInterstitial.getInstance().load(context, codeId, adListener);
    }

    @Override
    public void loadFullScreen(Activity context, String codeId, ADCallback adListener) {
        // build prepares the request with the listener and load starts it; showFullScreen later
        // uses the same helper singleton.
        GDTFullScreen.getInstance().build(context, codeId, adListener).load();
    }

    @Override
    public void loadRewardVideo(Activity context, String codeId, String rewardName, String rewardAmount, String expressWidth, String expressHeight, String userId, String extra, ADCallback adListener) {
        // Only codeId and listener reach GDT; the reward, size, user and extra arguments are not
        // used here.
        GDTRewardVideo.getInstance().loadAd(context, codeId, adListener);
    }

    @Override
    public void showInteractionExpress(Activity context) {
        checkPermissions(context);
        GDTInterstitial.getInstance().showAsPopup();
    }

    @Override
    public void showFullScreen(Activity context) {
        checkPermissions(context);
        GDTFullScreen.getInstance().show();
    }

    @Override
    public void showRewardVideo(Activity context) {
        checkPermissions(context);
        GDTRewardVideo.getInstance().show();
    }

    @Override
    public void closeNativeExpress(Activity context) {
        // Closing goes straight to the native-express helper, with no permission check, unlike the
        // show methods.
        GDTNativeExpress.getInstance().close();
    }

    @Override
    public void checkPermissions(Activity context) {
        GDTPermission.checkAndRequestPermission(context);
    }


}
