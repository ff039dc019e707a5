package com.pelverel.base;

import android.app.Application;

import com.pelverel.core.CoreAPI;
import com.pelverel.third.bytedance.TTAdManagerHolder;
import com.pelverel.third.trackio.TrackIOHelper;
import com.pelverel.third.umeng.UMengHelper;

/**
 * Named in the manifest; sets up CoreAPI and the SDKs once per process, before any activity.
 */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before any activity is created, so ads requested from MainActivity find every SDK
        // already set up.
        CoreAPI.init(this);
        TTAdManagerHolder.init(this);
        UMengHelper.init(this);
        TrackIOHelper.init(this);
    }
}
