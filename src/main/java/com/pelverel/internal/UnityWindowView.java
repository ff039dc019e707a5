/*
 * Places an ad view in its own window through the window manager and removes it again. The
 * constructor builds a white wrap-content container and fixes the vertical offset from the
 * navigation bar height. showAd fills the container with the given view and adds it at the size
 * the caller gives, and closeAd removes it. run executes work on the main thread, inline when
 * already there and posted otherwise.
 */
package com.pelverel.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.pelverel.core.CoreAPI;

/**
 * Shows a native ad as a separate window above the activity, bottom-aligned; one instance, built
 * from the latest context given.
 */
public class UnityWindowView {
    private static UnityWindowView instance;
    private static final String TAG = UnityWindowView.class.getSimpleName();
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mLayoutParams;
    private View mAdView;
    /**
     * Static, rebuilt with each instance for its context.
     */
    private static FrameLayout mNativeContainer;
    private Context mContext;
    /**
     * Distance from the bottom edge, because gravity is BOTTOM; each constructor sets it from the
     * navigation bar height.
     */
    private static int mWindowY = 0;

    private UnityWindowView(Context context) {
        mContext = context;
        mLayoutParams = new WindowManager.LayoutParams();
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mNativeContainer = new FrameLayout(mContext);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mNativeContainer.setLayoutParams(lp);
        mNativeContainer.setBackgroundColor(Color.WHITE);
        setWindowViewY();
    }

    public static UnityWindowView getInstance(Context context) {
        // A new context, such as a recreated activity, gets its own window manager.
        if (instance == null || instance.mContext != context) {
            instance = new UnityWindowView(context);
        }
        return instance;
    }

    public void showAd(View view, int width, int height) {
        mLayoutParams.gravity = Gravity.BOTTOM;
        mLayoutParams.format = PixelFormat.TRANSLUCENT;
        mLayoutParams.alpha = 1.0f;
        // FLAG_NOT_TOUCH_MODAL lets touches outside the ad window pass to the windows behind it.
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mLayoutParams.width = width;
        mLayoutParams.height = height;
        // Keeps the navigation bar hidden while this window is shown, with sticky immersive
        // behavior.
        mLayoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        mLayoutParams.y = mWindowY;

        mAdView = view;
        // Clears any earlier ad from the container before adding the new one, since a view can
        // have only one parent.
        mNativeContainer.removeAllViews();
        mNativeContainer.addView(mAdView);
        // Width and height are in pixels, and mWindowY lifts the window that many pixels above the
        // bottom edge.
        mWindowManager.addView(mNativeContainer, mLayoutParams);
    }

    public void closeAd() {
        // mAdView marks whether the container is attached, so a second close is a no-op.
        if (mAdView != null) {
            mWindowManager.removeView(mNativeContainer);
            mAdView = null;
        }
    }


    // 无导航栏时使用默认偏移60
    private static void setWindowViewY() {
        // Read again on every constructor call, so a new context picks up the current bar height.
        int height = CoreAPI.getInstance().getNavigationBarHeight();
        if (height == 0) {
            mWindowY = 60;
        } else {
            mWindowY = height;
        }
    }

    private void run(Runnable runnable) {
        // Runs inline when already on the main thread, keeping order with the caller; otherwise it
        // is posted to the main looper and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                runnable.run();
            }
        });
    }
}
