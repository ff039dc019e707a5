/*
 * Checks that game tracking calls reach the tracking and UMeng logs in order and with their
 * arguments, under Robolectric. The first test runs the full app start; the second builds
 * MainActivity alone, so its resume and pause show up in the UMeng log around the account calls.
 */
package com.pelverel.third;

import static org.junit.Assert.assertEquals;

import com.pelverel.TestApp;
import com.pelverel.base.MainActivity;
import com.pelverel.third.trackio.TrackIOHelper;
import com.pelverel.third.umeng.UMengHelper;
import com.pelverel.utils.TrackHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

    @Test
    public void gameTrackingIsRecordedWithTheManifestChannelUntilExit() {
        TestApp.start();
        TrackHelper.registerTrack("user-7");
        TrackHelper.loginTrack("user-7");
        TrackHelper.eventTrack("level_up");
        // A float amount of 6 is logged as 6.0 for both the payment and the order.
        TrackIOHelper.payment("tx-1", "alipay", "CNY", 6f);
        TrackIOHelper.setOrder("order-1", "CNY", 6f);
        TrackHelper.exitTrack();
        // After exitTrack an event is not recorded but logged as dropped, since tracking is no
        // longer started.
        TrackHelper.eventTrack("after_exit");

        assertEquals(List.of(
                "[_default_] init appKey=YOUR_TRACK_IO_APP_KEY",
                "[_default_] register account=user-7",
                "[_default_] login account=user-7",
                "[_default_] event level_up",
                "[_default_] payment transaction=tx-1 type=alipay currency=CNY amount=6.0",
                "[_default_] order order-1 type=CNY amount=6.0",
                "[_default_] exit",
                "not started, dropped: event after_exit"), TestApp.logs("Tracking"));
    }

    @Test
    public void umengRecordsAccountsEventsAndTheActivityLifecycle() {
        // setup runs the activity through resume, logged before the account calls;
        // controller.pause adds the last line.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        UMengHelper.collectAccount("user-7", "wechat");
        UMengHelper.collectEvent(controller.get(), "win", Map.of("level", 3));
        UMengHelper.collectAccountOff();
        controller.pause();

        // Page collection is set to AUTO before any lifecycle line, and each line starts with
        // [Official], the UMENG_CHANNEL meta-data value.
        assertEquals(List.of(
                "[Official] pageCollectionMode AUTO",
                "[Official] resume com.pelverel.base.MainActivity",
                "[Official] signIn account=user-7 provider=wechat",
                "[Official] event win {level=3}",
                "[Official] signOff",
                "[Official] pause com.pelverel.base.MainActivity"), TestApp.logs("MobclickAgent"));
    }
}
