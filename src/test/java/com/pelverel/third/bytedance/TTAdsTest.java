/*
 * Drives the TT ad flow under Robolectric by calling AdUnityHelper as the Unity side would, then
 * checks the messages gathered by TestApp.unity() and the lines from TestApp.logs. The SDK
 * underneath is the stub package, so timings follow its constants. Load answers are posted at
 * once, videos report cached and express ads render 1000 ms later, and a shown video or
 * interstitial closes 3000 ms after showing. Each test starts with TestApp.start(), then loads,
 * shows and idles in a set order, and its idleFor spans outlast those delays.
 */
package com.pelverel.third.bytedance;

import static com.pelverel.TestApp.idle;
import static com.pelverel.TestApp.idleFor;
import static com.pelverel.TestApp.unity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.pelverel.TestApp;
import com.pelverel.base.MainActivity;
import com.pelverel.factory.TTAdFactory;
import com.pelverel.utils.AdUnityHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TTAdsTest {
    /**
     * Expected Unity messages for a video that paid its reward and for one that did not; most
     * tests compare the whole list, so an extra message fails them.
     */
    private static final String REWARD_TRUE = "GameManager OnRewardCallback true";
    private static final String REWARD_FALSE = "GameManager OnRewardCallback false";

    /**
     * Passes an express size of "0" by "0", which a reward video never renders with, so these
     * zeros do not fail it as they fail an interaction express ad.
     */
    private static void loadRewardVideo(String position) {
        AdUnityHelper.loadRewardVideo(1, position, "coin", "10", "0", "0", "user-1", "level-3");
    }

    @Test
    public void rewardVideoShownBeforeCachedPlaysOnceCachedAndRewards() {
        TestApp.start();
        loadRewardVideo("reward_video");
        idle();
        // The show comes after idle() but before the 1000 ms cache delay, so it has to wait for
        // caching; the 5000 ms then covers caching plus the 3000 ms of playback.
        AdUnityHelper.showRewardVideo();
        idleFor(5000);

        assertEquals(List.of(REWARD_TRUE), unity());
        // The stub hands the slot's reward amount and name to onRewardVerify, so the "10" and
        // "coin" given at load come back as amount:10 name:coin.
        assertTrue(TestApp.logs("TTAdRewardVideo").contains("verify:true amount:10 name:coin"));
    }

    @Test
    public void rewardVideoLoadsWithTheExpressSizeLeftEmpty() {
        TestApp.start();
        // A null width and an empty height must still load, and the reward message is the only one
        // expected.
        AdUnityHelper.loadRewardVideo(1, "reward_video", "coin", "10", null, "", "user-1", "level-3");
        idle();
        AdUnityHelper.showRewardVideo();
        idleFor(5000);

        assertEquals(List.of(REWARD_TRUE), unity());
    }

    @Test
    public void showRightAfterLoadShowsTheAdOnceReady() {
        TestApp.start();
        loadRewardVideo("reward_video");
        // Each show follows its load with no idling between, so no ad is ready yet; all three
        // messages still arrive, in load order, once each ad is ready.
        AdUnityHelper.showRewardVideo();
        AdUnityHelper.loadFullScreenVideo(1, "full_screen");
        AdUnityHelper.showFullScreenVideo();
        AdUnityHelper.loadInteractionExpress(1, "interaction", "300", "450");
        AdUnityHelper.showInteractionExpress();
        idleFor(5000);

        assertEquals(List.of(REWARD_TRUE, "GameManager OnFullScreenCallback true", "GameManager OnInteractionExCallback true"),
                unity());
    }

    @Test
    public void videoClosedBeforeItIsCachedIsNotShown() {
        MainActivity activity = TestApp.start();
        loadRewardVideo("reward_video");
        AdUnityHelper.loadFullScreenVideo(1, "full_screen");
        idle();
        // By idle() both loads have answered but neither video is cached, which takes 1000 ms, so
        // closing now drops them and nothing reaches Unity even after 5000 ms.
        TTAdRewardVideo.init(activity).close();
        TTAdFullScreenVideo.init(activity).close();
        idleFor(5000);

        assertEquals(List.of(), unity());
    }

    @Test
    public void interactionExpressThatFailsToRenderReportsFalse() {
        TestApp.start();
        // A 0 by 0 size makes the stub's render fail at 1000 ms, inside the 2000 ms wait, so the
        // show call yields false instead of an ad.
        AdUnityHelper.loadInteractionExpress(1, "interaction", "0", "0");
        AdUnityHelper.showInteractionExpress();
        idleFor(2000);

        assertEquals(List.of("GameManager OnInteractionExCallback false"), unity());
    }

    @Test
    public void rewardVideoForAPositionWithoutCodeIdReportsFalse() {
        TestApp.start();
        // No show is called: the false report comes from the load alone.
        loadRewardVideo("no_such_position");
        idle();

        assertEquals(List.of(REWARD_FALSE), unity());
    }

    @Test
    public void fullScreenVideoReportsTrueWhenClosed() {
        TestApp.start();
        AdUnityHelper.loadFullScreenVideo(1, "full_screen");
        idle();
        AdUnityHelper.showFullScreenVideo();
        // 5000 ms covers the 1000 ms of caching and the 3000 ms of play before the close.
        idleFor(5000);

        assertEquals(List.of("GameManager OnFullScreenCallback true"), unity());
    }

    @Test
    public void interactionExpressReportsTrueWhenDismissed() {
        TestApp.start();
        AdUnityHelper.loadInteractionExpress(1, "interaction", "300", "450");
        idle();
        AdUnityHelper.showInteractionExpress();
        idleFor(5000);

        assertEquals(List.of("GameManager OnInteractionExCallback true"), unity());
    }

    @Test
    public void nativeExpressShowsInABottomWindowUntilClosed() {
        TestApp.start();
        AdUnityHelper.loadNativeExpress(1, "native_express", "300", "200");
        // 1000 ms is the stub's render delay, so the render log line and the ad window are both
        // there by now.
        idleFor(1000);

        List<String> logs = TestApp.logs("TTAdNativeExpress");
        assertTrue(logs.contains("渲染成功"));
        View window = TestApp.adWindow();
        assertTrue(window.isAttachedToWindow());
        assertEquals(Gravity.BOTTOM, ((WindowManager.LayoutParams) window.getLayoutParams()).gravity);

        // The second close hits an ad that is already closed; it must not throw, and the window
        // must still end detached.
        AdUnityHelper.closeNativeAd();
        AdUnityHelper.closeNativeAd();
        idle();
        assertFalse(window.isAttachedToWindow());
    }

    @Test
    public void closingTheNativeExpressAdTakesItsShownWindowDown() {
        MainActivity activity = TestApp.start();
        AdUnityHelper.loadNativeExpress(1, "native_express", "300", "200");
        idleFor(1000);
        View window = TestApp.adWindow();

        // Same teardown, reached through the factory instead of the Unity helper.
        TTAdFactory.getInstance().closeNativeExpress(activity);
        idle();
        assertFalse(window.isAttachedToWindow());
    }

    @Test
    public void deprecatedInteractionShowsAsSoonAsLoaded() {
        TestApp.start();
        // Loads by code id rather than by position, and the ad is shown as part of loading, so
        // idle() is enough to find the show log line.
        AdUnityHelper.loadInteraction("YOUR_TT_INTERACTION_CODE_ID", "300", "300");
        idle();

        assertTrue(TestApp.logs("TTAdInteraction").contains("广告被展示"));
    }

    @Test
    public void bannerExpressLoadsAndRenders() {
        MainActivity activity = TestApp.start();
        // Goes straight to TTAdBannerExpress with int sizes; 320 by 50 is not zero, so rendering
        // succeeds after 1000 ms.
        TTAdBannerExpress.init(activity).loadExpressAd("YOUR_TT_BANNER_CODE_ID", 320, 50);
        idleFor(1000);

        assertTrue(TestApp.logs("TTAdBannerExpress").contains("渲染成功"));
    }

    @Test
    public void readyAdWaitsForShowAndIsNotShownAgainAfterClose() {
        TestApp.start();
        loadRewardVideo("reward_video");
        AdUnityHelper.loadInteractionExpress(1, "interaction", "300", "450");
        // Both ads are ready well within 5000 ms, yet nothing is reported: a ready ad waits for
        // its show call.
        idleFor(5000);
        assertEquals(List.of(), unity());

        AdUnityHelper.showRewardVideo();
        AdUnityHelper.showInteractionExpress();
        idleFor(5000);
        // A second show after each ad has closed must not replay it, so the list still holds one
        // message per ad.
        AdUnityHelper.showRewardVideo();
        AdUnityHelper.showInteractionExpress();
        idleFor(5000);

        assertEquals(List.of(REWARD_TRUE, "GameManager OnInteractionExCallback true"), unity());
    }

    @Test
    public void rewardIsTrueOnlyWhenTheVideoCompleted() {
        MainActivity activity = TestApp.start();
        loadRewardVideo("reward_video");
        idle();
        AdUnityHelper.showRewardVideo();
        idleFor(1000);
        // Finishing 1000 ms into the 3000 ms playback makes the stub report a skipped video with
        // no onRewardVerify, which must surface as a false reward.
        activity.finish();
        idleFor(5000);

        assertFalse(unity().contains(REWARD_TRUE));
        assertTrue(unity().contains(REWARD_FALSE));
    }
}
