/*
 * Checks the GDT ad factory, looked up from AdFactoryAdapter by the name "gdt", through its
 * IAdFactory methods, with callbacks captured by TestApp.recorder into the calls list. Each test
 * starts the activity with TestApp.start(), loads and shows in order, and idles past the stub
 * SDK's delayed answers. It then compares the recorded callbacks, log lines, attached views or
 * permission requests. One reward test finishes the activity mid-playback to cover the unrewarded
 * case.
 */
package com.pelverel.third.gdt;

import static com.pelverel.TestApp.idle;
import static com.pelverel.TestApp.idleFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.pelverel.TestApp;
import com.pelverel.base.MainActivity;
import com.pelverel.common.IAdFactory;
import com.pelverel.factory.AdFactoryAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GDTAdsTest {
    /**
     * JUnit makes a new instance for each test, so the list starts empty every time; when several
     * recorders share it, their callbacks land in one ordered list.
     */
    private final List<String> calls = new ArrayList<>();

    private static IAdFactory gdt() {
        return AdFactoryAdapter.getFactory("gdt");
    }

    /**
     * Express size "0" by "0" and the same reward and user fields as the TT tests; callbacks go to
     * calls.
     */
    private void loadRewardVideo(MainActivity activity) {
        gdt().loadRewardVideo(activity, "YOUR_GDT_REWARD_VIDEO_POS_ID", "coin", "10", "0", "0", "user-1", "level-3",
                TestApp.recorder(calls));
    }

    @Test
    public void splashShowsInTheContainerOverUnityAndRemovesItWhenDismissed() {
        MainActivity activity = TestApp.start();
        // The container is the Unity player's first child, and the splash is added on top as its
        // last child.
        FrameLayout container = (FrameLayout) activity.getUnityPlayer().getChildAt(0);
        gdt().splash(activity, "YOUR_GDT_SPLASH_POS_ID", container);
        idle();
        View splash = container.getChildAt(container.getChildCount() - 1);
        assertTrue(splash.isAttachedToWindow());

        idleFor(3000);
        assertTrue(TestApp.logs("GDTSplash").contains("Ad Closed"));
        // A null parent means the dismissal took the whole container off the Unity player, not
        // just the splash view.
        assertNull(container.getParent());
    }

    @Test
    public void rewardVideoShownBeforeCachedPlaysOnceCachedAndRewards() {
        MainActivity activity = TestApp.start();
        loadRewardVideo(activity);
        // Show is called straight after load, before the video can be cached, and the reward still
        // arrives once it is.
        gdt().showRewardVideo(activity);
        idleFor(5000);

        assertEquals(List.of("OnRewardCallback true"), calls);
    }

    @Test
    public void fullScreenReportsTrueWhenClosed() {
        MainActivity activity = TestApp.start();
        gdt().loadFullScreen(activity, "YOUR_GDT_FULL_SCREEN_POS_ID", TestApp.recorder(calls));
        // Shown before the video is cached; the single true arrives after the close.
        gdt().showFullScreen(activity);
        idleFor(5000);

        assertEquals(List.of("OnFullScreenCallback true"), calls);
    }

    @Test
    public void interstitialReportsTrueWhenClosed() {
        MainActivity activity = TestApp.start();
        gdt().loadInteractionExpress(activity, "YOUR_GDT_INTERACTION_POS_ID", "300", "450", TestApp.recorder(calls));
        // The stub opens the interstitial at once and closes it after its show delay, which yields
        // the one true report.
        gdt().showInteractionExpress(activity);
        idleFor(5000);

        assertEquals(List.of("OnInteractionExCallback true"), calls);
    }

    @Test
    public void nativeExpressShowsInABottomWindowUntilClosed() {
        MainActivity activity = TestApp.start();
        gdt().loadNativeExpress(activity, "YOUR_GDT_NATIVE_EXPRESS_POS_ID", "320", "100");
        idle();

        assertTrue(TestApp.logs("GDTNativeExpress").contains("onRenderSuccess"));
        View window = TestApp.adWindow();
        assertTrue(window.isAttachedToWindow());
        assertEquals(Gravity.BOTTOM, ((WindowManager.LayoutParams) window.getLayoutParams()).gravity);

        // Closing through the factory must detach the window that the load added.
        gdt().closeNativeExpress(activity);
        idle();
        assertFalse(window.isAttachedToWindow());
    }

    @Test
    public void permissionRequestAsksOnlyForWhatIsNotGranted() {
        MainActivity activity = TestApp.start();
        gdt().checkPermissions(activity);
        // Straight after start none of the three is granted, so all three are requested, in this
        // order.
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // With two of the three granted, the second request must hold only location, leaving out
        // those already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        gdt().checkPermissions(activity);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void rewardVideoWaitsForShowAndRewardsOnlyACompletedVideo() {
        MainActivity activity = TestApp.start();
        loadRewardVideo(activity);
        // A loaded video with no show call reports nothing, even after 5000 ms.
        idleFor(5000);
        assertEquals(List.of(), calls);

        gdt().showRewardVideo(activity);
        idleFor(1000);
        // Finishing 1000 ms into playback must turn the result into a false reward.
        activity.finish();
        idleFor(5000);
        assertEquals(List.of("OnRewardCallback false"), calls);
    }

    @Test
    public void emptyPositionIdGivesFalseCallbacks() {
        MainActivity activity = TestApp.start();
        // Each empty position id fails on its own, giving one false per ad type in call order;
        // idle() is enough because nothing is shown or cached.
        gdt().loadFullScreen(activity, "", TestApp.recorder(calls));
        gdt().loadInteractionExpress(activity, "", "300", "450", TestApp.recorder(calls));
        gdt().loadRewardVideo(activity, "", "coin", "10", "0", "0", "user-1", "level-3", TestApp.recorder(calls));
        idle();

        assertEquals(List.of("OnFullScreenCallback false", "OnInteractionExCallback false", "OnRewardCallback false"), calls);
    }
}
