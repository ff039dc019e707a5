/*
 * Checks WeChat login end to end under Robolectric: asking for a token code launches WeChat, and a
 * SendAuth response delivered to WXEntryActivity reaches the caller's callback and finishes that
 * activity.
 */
package com.melvalin.bountymatch.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.pelverel.TestApp;
import com.pelverel.third.wx.WxManager;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WxLoginTest {

    @Test
    public void loginSendsAuthRequestAndEntryActivityHandsTheCodeBack() {
        TestApp.start();
        Application app = RuntimeEnvironment.getApplication();
        // Dropping activities started during app start makes the next started activity the one the
        // login request launches.
        shadowOf(app).clearNextStartedActivities();
        List<String> codes = new ArrayList<>();

        // The callback appends each code it receives, so the list shows what arrived and how many
        // times.
        WxManager.getInstance().getWxTokenCode(codes::add);
        assertEquals("com.tencent.mm", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());

        // WeChat answers through the SDK's channel to the app's entry activity.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "auth-code-1";
        resp.state = "DemoFore";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        // The SDK starts an activity for the target class; that intent is taken from the shadow
        // and used to build WXEntryActivity.
        MMessageActV2.send(app, args);
        Intent answer = shadowOf(app).getNextStartedActivity();

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).create().get();

        // Exactly one code, the one in the response, arrives, and the entry activity closes itself
        // after handing it on.
        assertEquals(List.of("auth-code-1"), codes);
        assertTrue(entry.isFinishing());
    }
}
