/*
 * Builds a static map from each agency to its ad code ids by position, read from the bundled
 * ywl_ad_info_list.json through CoreAPI. init picks the entry for the current channel, named
 * "channel_" plus the lowercased UMENG_CHANNEL meta-data value, then calls putAgencyAdIds once for
 * each agency from ConvertAgency. getAdCodeId reads from that map, and the two agency helpers pass
 * the choice of agency on to ConvertAgency.
 */
package com.pelverel.core.ad;

import com.pelverel.core.CoreAPI;
import com.pelverel.data.Constants;
import com.pelverel.data.UnityJsonKey;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class AdDataCore {
    private static String[] mAgencies;
    private static String TAG = AdDataCore.class.getSimpleName();
    /**
     * Agency name to a map of position to code id; only putAgencyAdIds writes to it.
     */
    private static HashMap<String, HashMap<String,String>> ads = new HashMap<>();

    public static void init() {
        mAgencies = UnityJsonKey.ConvertAgency.getAgencies();
        String jsonString = CoreAPI.getInstance().getJsonFromAssets("ywl_ad_info_list.json");
        String channelKey = "channel_" + CoreAPI.getInstance().getMetaDataValue(Constants.UMENG_CHANNEL).toLowerCase();
        try {
            JSONObject adInfoList = new JSONObject(jsonString);
            // The channel entry is itself a JSON string, so it is parsed a second time inside
            // putAgencyAdIds.
            String channelAds = adInfoList.getString(channelKey);
            for (int i = 0; i < mAgencies.length; i++) {
                putAgencyAdIds(mAgencies[i], channelAds);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void putAgencyAdIds(String agency, String channelAds) {
        try {
            JSONObject jsonObject = new JSONObject(channelAds);
            // A missing or malformed agency entry throws here, so that agency gets no map at all
            // and the other agencies are still loaded.
            String adString = jsonObject.getString(agency);
            jsonObject = new JSONObject(adString);
            HashMap<String,String> hashMap = new HashMap<>();
            Iterator<String> iterator = jsonObject.keys();
            for (int i = 0; i < jsonObject.length(); i++) {
                String key = iterator.next();
                hashMap.put(key, jsonObject.getString(key));
            }
            ads.put(agency,hashMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static String getAdCodeId(String agency,String position) {
        if(ads == null){
            init();
        }
        // A missing position gives null, but an agency that init never stored leaves the outer get
        // null, so init must run and succeed first.
        return ads.get(agency).get(position);
    }

    public static String randomAgency(){
        return UnityJsonKey.ConvertAgency.randomAgency();
    }

    public static String fixedAgency(int position){
        return UnityJsonKey.ConvertAgency.fixAgency(position);
    }
}
