/*
 * Checks app start under Robolectric: what MainApplication and MainActivity set up, how the splash
 * container sits over the Unity player and leaves it, and that initUnity redirects later Unity
 * callbacks. Each test begins with TestApp.start, which also makes Unity's first call with
 * GAME_OBJECT.
 */
package com.pelverel.base;

import static com.pelverel.TestApp.GAME_OBJECT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.pelverel.TestApp;
import com.pelverel.core.UnityBridgeMessage;
import com.pelverel.core.ad.AdDataCore;
import com.pelverel.factory.AdFactoryAdapter;
import com.pelverel.factory.GDTFactory;
import com.pelverel.factory.TTAdFactory;
import com.pelverel.manager.AdFactoryManager;
import com.pelverel.manager.UnityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startReadsAdStoreRegistersFactoriesAndWeChatAndShowsSplashOverUnity() {
        MainActivity activity = TestApp.start();

        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        // By the time start returns, the ad store has been read and both agency factories are
        // registered under their names.
        assertEquals("YOUR_TT_SPLASH_CODE_ID", AdDataCore.getAdCodeId("tt", "splash"));
        assertSame(TTAdFactory.getInstance(), AdFactoryAdapter.getFactory("tt"));
        assertSame(GDTFactory.getInstance(), AdFactoryAdapter.getFactory("gdt"));
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The first broadcast sent is WeChat's app-register action, so WeChat registration runs
        // during start.
        assertEquals("com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER", broadcasts.get(0).getAction());
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0);

        FrameLayout unityPlayer = activity.getUnityPlayer();
        // The splash container is the Unity player's first child and holds one view attached to
        // the window.
        FrameLayout splashContainer = (FrameLayout) unityPlayer.getChildAt(0);
        assertEquals(1, splashContainer.getChildCount());
        assertTrue(splashContainer.getChildAt(0).isAttachedToWindow());

        // Running the looper for 3000 ms, the TT splash timeout, ends the splash: the container is
        // detached and the player has no children left.
        TestApp.idleFor(3000);
        assertNull(splashContainer.getParent());
        assertEquals(0, unityPlayer.getChildCount());

        // A new splash load puts a fresh container with one view back into the player.
        AdFactoryManager.loadSplashAd();
        TestApp.idle();
        assertEquals(1, ((FrameLayout) unityPlayer.getChildAt(0)).getChildCount());
    }

    @Test
    public void splashWithoutAnAdIsRemoved() {
        for (String agency : new String[]{"tt", "gdt"}) {
            MainActivity activity = TestApp.start();
            FrameLayout splashContainer = (FrameLayout) activity.getUnityPlayer().getChildAt(0);
            // An empty code id yields no ad for either agency, and the container is still removed.
            AdFactoryAdapter.getFactory(agency).splash(activity, "", splashContainer);
            TestApp.idle();

            assertNull(agency, splashContainer.getParent());
        }
    }

    @Test
    public void initUnitySendsLaterCallbacksToThatGameObject() {
        TestApp.start();
        // The first callback goes to GAME_OBJECT set by start; initUnity with another name
        // retargets only the callbacks that follow.
        UnityBridgeMessage.instance().onAdLoad(true);
        UnityManager.initUnity("Other");
        UnityBridgeMessage.instance().onAdLoad(false);

        assertEquals(List.of(GAME_OBJECT + " onAdLoad true", "Other onAdLoad false"), TestApp.unity());
    }
}
