/*
 * Keeps two static registries of ad factories, one keyed by agency name and one keyed by ad type
 * for showing. registerFactoryMap fills the agency registry with the TT and GDT singletons and
 * must run before getFactory, which returns null for any key not registered.
 */
package com.pelverel.factory;

import com.pelverel.common.IAdFactory;
import com.pelverel.data.UnityJsonKey;

import java.util.HashMap;

public class AdFactoryAdapter {
    private static HashMap<String, IAdFactory> adFactories = new HashMap<>();
    private static HashMap<String, IAdFactory> showAdFactories = new HashMap<>();

    public static void registerFactoryMap() {
        adFactories.put(UnityJsonKey.Agency.TT_AD, TTAdFactory.getInstance());
        adFactories.put(UnityJsonKey.Agency.GDT_AD, GDTFactory.getInstance());
    }

    public static IAdFactory getFactory(String agency){
        return adFactories.get(agency);
    }

    public static void registerFactory(String key,IAdFactory adFactory){
        // Replaces any factory already stored under the key.
        adFactories.put(key,adFactory);
    }

    public static void unRegisterFactory(String key){
        adFactories.remove(key);
    }

    public static void putShowAdFactory(String adType,IAdFactory adFactory){
        showAdFactories.put(adType,adFactory);
    }

    public static IAdFactory getShowAdFactory(String key){
        return showAdFactories.get(key);
    }
}
