/*
 * The host activity for the Unity player. onCreate applies fullscreen, initialises
 * AdFactoryManager, registers with WxManager, and then loads the splash ad, in that order.
 * setFullScreen uses immersive system UI flags on KitKat and later and the window FLAG_FULLSCREEN
 * otherwise. On Android P and later it also sets the display cutout mode through reflection.
 */
package com.pelverel.base;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.pelverel.manager.AdFactoryManager;
import com.pelverel.third.wx.WxManager;

import java.lang.reflect.Field;

public class MainActivity extends BaseUnityActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so the window and base setup exist before fullscreen flags and
        // ads touch them.
        super.onCreate(savedInstanceState);
        setFullScreen(true);
        AdFactoryManager.init(this);
        WxManager.getInstance().regToWx(this);
        AdFactoryManager.loadSplashAd();
    }

    @Override
    protected void onRestart() {
        // On restart this also calls the superclass resume and focus-gained handlers directly, so
        // the base class redoes that work when the activity returns.
        super.onRestart();
        super.onResume();
        super.onWindowFocusChanged(true);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    private void setFullScreen(boolean isFull) {
        // Passing false, or running below KitKat, falls through to the plain FLAG_FULLSCREEN path.
        if (isFull && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        } else {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // adjust display for notch phone
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = this.getWindow().getAttributes();
            try {
                // The field is looked up by name at runtime. If the lookup or the write fails, the
                // exception is printed and lp is written back unchanged.
                Field field = WindowManager.LayoutParams.class.getField("layoutInDisplayCutoutMode");
                field.set(lp, 1);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            this.getWindow().setAttributes(lp);
        }

    }
}
