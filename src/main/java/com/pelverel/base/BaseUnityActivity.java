package com.pelverel.base;

import com.pelverel.third.umeng.UMengHelper;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

/**
 * Hosts the Unity player and reports the activity's resume and pause to UMeng.
 */
public class BaseUnityActivity extends UnityPlayerActivity {

    /**
     * Gives callers the Unity player view; ad containers such as the splash are added to it as
     * children.
     */
    public UnityPlayer getUnityPlayer() {
        return mUnityPlayer;
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMengHelper.collectOnResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMengHelper.collectOnPause(this);
    }
}
