/*
 * Implements IAdFactory for the TT SDK by passing each call to a helper obtained through its
 * init(context). Load methods build an ad slot from the code id, sizes and listener, then start
 * loading. Show methods first request permissions through TTAdManagerHolder and then call show, so
 * a load has to come first. splash checks permissions and loads in one step.
 */
package com.pelverel.factory;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.pelverel.common.IAdFactory;
import com.pelverel.listener.ADCallback;
import com.pelverel.third.bytedance.TTAdFullScreenVideo;
import com.pelverel.third.bytedance.TTAdInteractionExpress;
import com.pelverel.third.bytedance.TTAdManagerHolder;
import com.pelverel.third.bytedance.TTAdNativeExpress;
import com.pelverel.third.bytedance.TTAdRewardVideo;
import com.pelverel.third.bytedance.TTAdSplash;

public class TTAdFactory implements IAdFactory {
    private static TTAdFactory instance;

    private TTAdFactory() {

    }

    /**
     * Created on first call; AdFactoryAdapter registers this instance under the tt key.
     */
    public static TTAdFactory getInstance() {
        if (instance == null) {
            instance = new TTAdFactory();
        }
        return instance;
    }

    @Override
    public void splash(Activity context, String codeId, FrameLayout container) {
        checkPermissions(context);
        TTAdSplash.init(context).loadSplashAd(codeId, container);
    }

    @Override
    public void loadNativeExpress(Activity context, String codeId, String expressWidth, String expressHeight) {
        // Width and height stay strings here, while the reward path converts them with toFloat.
        TTAdNativeExpress.init(context).load(codeId,expressWidth,expressHeight);
    }

    @Override
    public void loadInteractionExpress(Activity context, String codeId, String expressWidth, String expressHeight, ADCallback adListener) {
        TTAdInteractionExpress.init(context).buildAdSlot(codeId, expressWidth,expressHeight,adListener).load();
    }

    @Override
    public void loadFullScreen(Activity context, String codeId, ADCallback adListener) {
        TTAdFullScreenVideo.init(context).buildAdSlot(codeId, adListener).load();
    }

    @Override
    public void loadRewardVideo(Activity context, String codeId, String rewardName, String rewardAmount, String expressWidth, String expressHeight, String userId, String extra, ADCallback adListener) {
        // rewardAmount must parse as an int; the express size may be left empty, as it is unused
        // for a plain reward video.
        TTAdRewardVideo.init(context).buildAdSlot(codeId,rewardName,Integer.valueOf(rewardAmount),toFloat(expressWidth),toFloat(expressHeight),userId,context.getRequestedOrientation(),extra, adListener).load();
    }

    /**
     * Null or empty gives 0; otherwise the string must parse as a float, so "300.5" gives 300.5
     * and "abc" throws NumberFormatException.
     */
    private static float toFloat(String value) {
        return TextUtils.isEmpty(value) ? 0 : Float.valueOf(value);
    }

    @Override
    public void showInteractionExpress(Activity context) {
        checkPermissions(context);
        TTAdInteractionExpress.init(context).show();
    }

    @Override
    public void showFullScreen(Activity context) {
        checkPermissions(context);
        TTAdFullScreenVideo.init(context).show();
    }

    @Override
    public void showRewardVideo(Activity context) {
        checkPermissions(context);
        TTAdRewardVideo.init(context).show();
    }

    @Override
    public void closeNativeExpress(Activity context) {
        // Closing needs no permission check, unlike the show methods.
        TTAdNativeExpress.init(context).close();
    }

    @Override
    public void checkPermissions(Activity context) {
        // Permission requests go through the shared TT manager holder rather than the helpers for
        // each format.
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);
    }
}
