/*
 * Requests one GDT native express ad of a given dp size and, when it renders, shows it in
 * UnityWindowView at that size in pixels. The activity, size and close flag are statics shared by
 * the single instance and set by load. close both marks the pending request so a later render is
 * dropped and closes any ad UnityWindowView shows; onNoAD only logs.
 */
package com.pelverel.third.gdt;

import android.app.Activity;
import android.util.Log;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.pelverel.common.IBaseAd;
import com.pelverel.core.CoreAPI;
import com.pelverel.data.Constants;
import com.pelverel.internal.UnityWindowView;

import java.util.List;

/**
 * Native express ad shown in a UnityWindowView as soon as it renders, unless close() came first;
 * close() also takes a shown ad down.
 */
public class GDTNativeExpress implements IBaseAd, NativeExpressADListener {

    private static final String TAG = GDTNativeExpress.class.getSimpleName();
    private static GDTNativeExpress instance;
    private static Activity mActivity;
    /**
     * Set by close, cleared by load and by the render it suppresses.
     */
    private static boolean mClose = false;
    private static int mAdWidthDP;
    private static int mAdHeightDP;

    private GDTNativeExpress() {

    }

    public static GDTNativeExpress getInstance() {
        if (instance == null) {
            instance = new GDTNativeExpress();
        }
        return instance;
    }

    @Override
    public void load() {

    }

    /**
     * Width and height are in dp and must be decimal integer strings.
     */
    public void load(Activity act, String codeID, String width, String height) {
        mActivity = act;
        mClose = false;
        // Integer.valueOf throws NumberFormatException for a non-integer string, before any
        // request is made.
        mAdWidthDP = Integer.valueOf(width);
        mAdHeightDP = Integer.valueOf(height);
        new NativeExpressAD(act, new ADSize(mAdWidthDP, mAdHeightDP), Constants.GDT_APP_ID, codeID, this).loadAD(1);
    }

    @Override
    public void show() {

    }

    @Override
    public void close() {
        mClose = true;
        // mActivity stays null until the first load, so a close before that only sets the flag.
        if (mActivity != null) {
            UnityWindowView.getInstance(mActivity).closeAd();
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.v(TAG, "onNoAD: " + adError);
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        Log.v(TAG, "onADLoaded");
        if (list == null || list.size() == 0) {
            return;
        }
        list.get(0).render();
    }

    @Override
    public void onRenderSuccess(NativeExpressADView view) {
        Log.v(TAG, "onRenderSuccess");
        // A close between load and render drops this one render and resets the flag, so a later ad
        // can show.
        if (mClose) {
            mClose = false;
            return;
        }
        // Sizes go from dp to pixels; at xxhdpi, 10 dp becomes 30 px.
        UnityWindowView.getInstance(mActivity).showAd(view,
                CoreAPI.getInstance().dp2px(mAdWidthDP), CoreAPI.getInstance().dp2px(mAdHeightDP));
    }
}
