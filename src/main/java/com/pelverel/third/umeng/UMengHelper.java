package com.pelverel.third.umeng;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public class UMengHelper {

    /**
     * 初始化
     * @param ctx
     */
    public static void init(Context ctx){
        UMConfigure.init(ctx, UMConfigure.DEVICE_TYPE_PHONE, "");
        // AUTO lets the SDK record Activity pages by itself; collectOnResume and collectOnPause
        // supply the session lifecycle.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * 统计账号ID
     * @param accountId
     * @param provider
     */
    public static void collectAccount(String accountId, String provider){
        MobclickAgent.onProfileSignIn(accountId,provider);
    }

    /**
     * 统计账号登出
     */
    public static void collectAccountOff(){
        MobclickAgent.onProfileSignOff();
    }

    /**
     * 统计事件
     * @param ctx
     * @param event
     * @param obj
     */
    public static void collectEvent(Context ctx, String event, Map obj){
        MobclickAgent.onEventObject(ctx,event,obj);
    }

    /**
     * OnResume 统计
     * @param ctx
     */
    public static void collectOnResume(Context ctx){
        // Call from every Activity's onResume, paired with collectOnPause in onPause.
        MobclickAgent.onResume(ctx);
    }

    /**
     * OnPause 统计
     * @param ctx
     */
    public static void collectOnPause(Context ctx){
        MobclickAgent.onPause(ctx);
    }

}
