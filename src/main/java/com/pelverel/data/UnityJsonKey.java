/*
 * Holds the string keys for ad agencies, formats and positions, and turns numeric or random picks
 * into an agency name. ConvertAgency keeps agency names and their enabled flags as parallel
 * arrays. convertToAgency, randomAgency and fixAgency all pass their index through
 * agencyValidIndex, so they return an enabled agency whenever at least one flag is true.
 */
package com.pelverel.data;

import android.util.Log;

import com.pelverel.core.ad.AdDataCore;

public class UnityJsonKey {
    private static final String TAG = UnityJsonKey.class.getSimpleName();

    public static class Agency{
        public final static String TT_AD = "tt";
        public final static String GDT_AD = "gdt";
    }

    public static class ConvertAgency{
        /**
         * 广告代理商转换需要与Agency类配合使用
         */
        private final static String[] mAgencies = new String[]{Agency.TT_AD, Agency.GDT_AD};
        /**
         * Must match mAgencies in length and order, because the indices found here are used to
         * read that array.
         */
        private final static boolean[] mAgenciesValid = {true, false};//无效的代理不会加载或显示在随机和固定渠道的显示或加载中

        /**
         * agency is 1-based, so 1 to length maps to index agency-1 and any other value picks at
         * random; for example, 2 gives index 1, which is disabled, and the search falls back to
         * index 0, "tt".
         */
        public static String convertToAgency(int agency){
            if(agency>0&&agency<=mAgencies.length){
                return mAgencies[agencyValidIndex(agency-1)];
            }else{
                return AdDataCore.randomAgency();
            }
        }

        public static String randomAgency(){
            double val = Math.random();
            // Math.random is in [0,1), so with two agencies the index is 0 or 1; for example, 0.7
            // gives 1, which agencyValidIndex moves to 0 because gdt is disabled.
            int index = (int) (val * mAgencies.length);
            Log.v(TAG, "Random: " + val + "|index:" + index);
            return mAgencies[agencyValidIndex(index)];
        }
        public static String[] getAgencies(){
            return mAgencies;
        }

        /**
         * position is 1-based with no range check of its own; 0 becomes -1 and picks the first
         * enabled agency, and 5 becomes 4 and picks the last enabled one.
         */
        public static String fixAgency(int position){
            return mAgencies[agencyValidIndex(position-1)];
        }

        /**
         * 自动填补空缺数组下标，返回离给定下标最近的已启用代理下标，没有则返回0
         */
        private static int agencyValidIndex(int index){
            int validIndex = 0;
            if(index<0){
                for(int i=0;i<mAgenciesValid.length;i++){
                    if(mAgenciesValid[i]){
                        validIndex = i;
                        break;
                    }
                }
            }else if(index<mAgenciesValid.length){
                boolean isOk = false;
                for(int i=index;i<mAgenciesValid.length;i++){
                    if(mAgenciesValid[i]){
                        validIndex = i;
                        isOk = true;
                        break;
                    }
                }
                // The downward search runs only when nothing at or after index is enabled.
                if(!isOk){
                    for(int i=index;i>-1;i--){
                        if(mAgenciesValid[i]){
                            validIndex = i;
                            break;
                        }
                    }
                }
            }else{//溢出重置到最后一个开启的下标
                for(int i=mAgenciesValid.length-1;i>-1;i--){
                    if(mAgenciesValid[i]){
                        validIndex = i;
                        break;
                    }
                }
            }
            return validIndex;
        }
    }


    public static class AdFactory{
        public final static String FULL_SCREEN = "full_screen";
        public final static String NATIVE_EXPRESS = "native_express";
        public final static String INTERACTION = "interaction";
        public final static String REWARD_VIDEO = "reward_video";
    }

    public static class AdPosition{
        public final static String SPLASH = "splash";
    }
}
