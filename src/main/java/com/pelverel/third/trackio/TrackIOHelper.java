/*
 * Passes account, payment, order and event reports to the tracking SDK through static methods.
 * init sets the SDK up with the application, the app key and a channel id. The channel id is read
 * from the app's metadata through CoreAPI under the TRACK_IO_CHANNEL_ID key.
 */
package com.pelverel.third.trackio;

import android.app.Application;

import com.reyun.tracking.sdk.Tracking;
import com.pelverel.core.CoreAPI;
import com.pelverel.data.Constants;

public class TrackIOHelper{

    public static void init(Application app){
        Tracking.initWithKeyAndChannelId(app,Constants.TRACK_IO_APP_KEY,CoreAPI.getInstance().getMetaDataValue(Constants.TRACK_IO_CHANNEL_ID));
    }

    public static void register(String accountId){
        Tracking.setRegisterWithAccountID(accountId);
    }

    public static void login(String accountId){
        Tracking.setLoginSuccessBusiness(accountId);
    }

    public static void payment(String transactionId,String paymentType,String currencyType,float currencyAmount){
        Tracking.setPayment(transactionId,paymentType,currencyType,currencyAmount);
    }

    /**
     * This two-argument form does nothing; only the single-name form below reaches the SDK.
     */
    public static void setEvent(String eventName,String eventId){

    }

    public static void setEvent(String eventName){
        Tracking.setEvent(eventName);
    }

    public static void setOrder(String eventName,String transactionType,float currencyAmount){
        Tracking.setOrder(eventName,transactionType,currencyAmount);
    }

    public static void exit(){
        Tracking.exitSdk();
    }

}
