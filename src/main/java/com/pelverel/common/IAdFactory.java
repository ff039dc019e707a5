/*
 * The contract for one ad provider: a permission check, a splash ad placed into a given container,
 * load and show pairs for full screen, interaction express and reward video ads, and load and
 * close for native express ads. Loads take an Activity and a media id, and sizes are passed as
 * strings.
 */
package com.pelverel.common;

import android.app.Activity;
import android.widget.FrameLayout;

import com.pelverel.listener.ADCallback;

public interface IAdFactory {

    void checkPermissions(Activity activity);

    void splash(Activity activity, String mediaId, FrameLayout adContainer);

    void loadFullScreen(Activity activity, String mediaId, ADCallback callback);

    void showFullScreen(Activity activity);

    void loadInteractionExpress(Activity activity, String mediaId, String width, String height, ADCallback callback);

    void showInteractionExpress(Activity activity);

    void loadNativeExpress(Activity activity, String mediaId, String width, String height);

    void closeNativeExpress(Activity activity);

    void loadRewardVideo(Activity activity, String mediaId, String rewardName, String rewardAmount, String expressWidth, String expressHeight, String userId, String extra, ADCallback callback);

    void showRewardVideo(Activity activity);
}
