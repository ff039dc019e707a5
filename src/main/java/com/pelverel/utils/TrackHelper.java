/*
 * Passes register, login, event and exit reports on to TrackIOHelper through four static calls.
 * Those reports go to the tracking SDK that TrackIOHelper.init sets up.
 */
package com.pelverel.utils;

import com.pelverel.third.trackio.TrackIOHelper;

public class TrackHelper {

    public static void registerTrack(String accountId){
        TrackIOHelper.register(accountId);
    }

    public static void loginTrack(String accountId){
        TrackIOHelper.login(accountId);
    }

    public static void eventTrack(String eventName){
        TrackIOHelper.setEvent(eventName);
    }

    public static void exitTrack(){
        TrackIOHelper.exit();
    }

}
