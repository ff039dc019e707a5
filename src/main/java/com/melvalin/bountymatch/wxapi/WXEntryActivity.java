/*
 * An Activity that receives login results from the IWXAPI SDK. onCreate builds an IWXAPI with
 * WxManager.APP_ID and passes the launching intent to handleIntent, which calls back into onReq or
 * onResp on this same object. An auth response hands its code to WxManager.wxLoginCallback, and
 * every response then closes the activity. The nested CommonWxHandler turns a JSON token result
 * into extras on an intent that opens MainActivity.
 */
package com.melvalin.bountymatch.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pelverel.base.MainActivity;
import com.pelverel.third.wx.WxManager;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = WXEntryActivity.class.getSimpleName();

    private IWXAPI api;
    private CommonWxHandler handler;


    @Override
    public void onResp(BaseResp resp) {
        // errCode is only logged; the switch below chooses its case by response type alone.
        Log.v(TAG, "ErrCode:" + resp.errCode);
        switch(resp.getType()){
            case ConstantsAPI.COMMAND_SENDAUTH:
                // The cast is valid because the case matched COMMAND_SENDAUTH, the type that
                // SendAuth.Resp reports.
                String code = ((SendAuth.Resp)resp).code;
                WxManager.getInstance().wxLoginCallback(code);
                Log.v(TAG, "TokenCode received");
        }
        // Runs for every response type, so the activity closes as soon as the SDK has delivered
        // its result.
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WxManager.APP_ID, false);
        handler = new CommonWxHandler(this);
        try {
            // handleIntent parses the intent and dispatches to onReq or onResp. An exception is
            // only printed, and in that case finish is never reached.
            api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A static class holding a WeakReference does not keep the activity reachable while messages
     * wait in the queue.
     */
    private static class CommonWxHandler extends Handler {

        private final WeakReference<WXEntryActivity> wxEntryActivityWeakReference;

        public CommonWxHandler(WXEntryActivity wxEntryActivity) {
            this.wxEntryActivityWeakReference = new WeakReference<>(wxEntryActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only messages with what == 1 are handled; any other value is ignored.
            if (msg.what == 1) {
                Bundle bundle = msg.getData();
                try {
                    // Expects a JSON string under "result" holding openid, access_token,
                    // refresh_token and scope. If any key is missing, getString throws
                    // JSONException, which is logged, and no activity is started.
                    JSONObject object = new JSONObject(bundle.getString("result"));
                    String openId = object.getString("openid");
                    String accessToken = object.getString("access_token");
                    String refreshToken = object.getString("refresh_token");
                    String scope = object.getString("scope");

                    Intent intent = new Intent(wxEntryActivityWeakReference.get(), MainActivity.class);
                    intent.putExtra("openId", openId);
                    intent.putExtra("accessToken", accessToken);
                    intent.putExtra("refreshToken", refreshToken);
                    intent.putExtra("scope", scope);
                    wxEntryActivityWeakReference.get().startActivity(intent);
                } catch (JSONException exception) {
                    Log.e(TAG, exception.getMessage());
                }
            }
        }
    }
}
