/*
 * Checks what the bridge sends to Unity, as read from the Unity log through TestApp.unity: which
 * game object, which method, and the message text for account and ad callbacks.
 */
package com.pelverel.core;

import static org.junit.Assert.assertEquals;

import com.pelverel.TestApp;
import com.pelverel.manager.UnityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityBridgeMessageTest {

    @Test
    public void callbacksReachUnityAsMethodAndDataOrRawAdMessages() {
        UnityManager.initUnity("GameManager");
        UnityBridgeMessage bridge = UnityBridgeMessage.instance();
        // Account callbacks go to OnMessage as JSON with a method name and a data string, while ad
        // callbacks name the Unity method directly and pass the result as text.
        bridge.onLoginCallback("token-1");
        // Two arguments are joined with a comma, so 2 and ok become 2,ok.
        bridge.onBindAccountCallback(2, "ok");
        bridge.onAdLoad(false);
        bridge.onAdCallback("OnRewardCallback", true);

        assertEquals(List.of(
                "GameManager OnMessage {\"method\":\"onLogin\",\"data\":\"token-1\"}",
                "GameManager OnMessage {\"method\":\"onBindAccount\",\"data\":\"2,ok\"}",
                "GameManager onAdLoad false",
                "GameManager OnRewardCallback true"), TestApp.unity());
    }

    @Test
    public void dataJoinsArgumentsAndIsOneSpaceWithoutAny() {
        UnityManager.initUnity("GameManager");
        UnityOnMessage.instance().onSendUnityMessage("onPay", new Object[]{"order-9", 600, true});
        // An empty array and a null array each give a single space as data, not an empty string.
        UnityOnMessage.instance().onSendUnityMessage("onLogout", new Object[0]);
        UnityOnMessage.instance().onSendUnityMessage("onSwitch", null);

        assertEquals(List.of(
                "GameManager OnMessage {\"method\":\"onPay\",\"data\":\"order-9,600,true\"}",
                "GameManager OnMessage {\"method\":\"onLogout\",\"data\":\" \"}",
                "GameManager OnMessage {\"method\":\"onSwitch\",\"data\":\" \"}"), TestApp.unity());
    }

    @Test
    public void emptyGameObjectNameKeepsTheTarget() {
        UnityManager.initUnity("GameManager");
        // Neither an empty name nor null changes the target set before.
        UnityManager.initUnity("");
        UnityBridgeMessage.instance().initGameMessageObject(null);
        UnityBridgeMessage.instance().onAdLoad(true);

        assertEquals(List.of("GameManager onAdLoad true"), TestApp.unity());
    }
}
