/*
 * Holds one WeChat API handle for the process and uses it to ask for a login authorization code.
 * regToWx must run before getWxTokenCode, because the request is sent through the handle it
 * creates. getWxTokenCode stores the caller's callback. wxLoginCallback, called with the code once
 * it comes back, passes the code to that callback.
 */
package com.pelverel.third.wx;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pelverel.listener.LoginCallback;

/**
 * 微信单例工具类
 */

public class WxManager {

    private static WxManager instance;
    private IWXAPI api;
    public static final String APP_ID = "YOUR_WX_APP_ID";
    private LoginCallback mCallback;
    private BroadcastReceiver mRefreshReceiver;

    private WxManager(){

    }

    public static WxManager getInstance(){
        if (instance == null){
            instance = new WxManager();
        }
        return instance;
    }

    /**
     * 向微信注册应用
     */
    public void regToWx(Activity act){
        // Every call makes a new handle and registers the app id. The receiver reads the field
        // when it fires, so it always uses the latest handle.
        api = WXAPIFactory.createWXAPI(act, APP_ID,false);
        api.registerApp(APP_ID);

        // 将该app注册到微信; one receiver for the process, on the application, so no activity is
        // held by it
        if (mRefreshReceiver != null) {
            // Later calls stop here, so at most one refresh receiver is ever registered.
            return;
        }
        mRefreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp(APP_ID);
            }
        };
        act.getApplicationContext().registerReceiver(mRefreshReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }


    /**
     * 向微信平台申请Token code
     */
    public void getWxTokenCode(LoginCallback callback){
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_contact";
        req.state = "DemoFore";
        api.sendReq(req);
        // The callback is only stored here, so wxLoginCallback depends on a prior getWxTokenCode
        // call.
        mCallback = callback;
    }

    /**
     * 发送Token code回调
     */
    public void wxLoginCallback(String code){
        mCallback.onCall(code);

    }

}
