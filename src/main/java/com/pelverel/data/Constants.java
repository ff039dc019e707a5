/*
 * Shared keys and app id values; UMENG_CHANNEL is the meta-data key AdDataCore reads to choose the
 * channel's ad ids.
 */
package com.pelverel.data;

public class Constants {
    public final static String TRACK_IO_CHANNEL_ID = "REYUN_CHANNEL_ID";
    public final static String TRACK_IO_APP_KEY = "YOUR_TRACK_IO_APP_KEY";
    public final static String UMENG_CHANNEL = "UMENG_CHANNEL";
    public final static String TT_APP_ID = "YOUR_TT_APP_ID";
    public final static String WX_APP_ID = "YOUR_WX_APP_ID";
    public final static String GDT_APP_ID = "YOUR_GDT_APP_ID";
}
