package com.pelverel.manager;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.pelverel.base.MainActivity;
import com.pelverel.common.IAdFactory;
import com.pelverel.core.ad.AdDataCore;
import com.pelverel.data.UnityJsonKey;
import com.pelverel.factory.AdFactoryAdapter;
import com.pelverel.internal.UnityWindowView;
import com.pelverel.listener.ADCallback;
import com.pelverel.third.bytedance.TTAdInteraction;

/**
 * @Function: Unity 广告管理入口
 */
public class AdFactoryManager {
    /**
     * Set only by init(); every load method except loadSplashAd checks it and throws before use.
     */
    private static Activity mActivity;
    /**
     * Created lazily by createSplashView and reused while it is up; removeAdView drops it, so the
     * next splash load builds and attaches a new one.
     */
    private static FrameLayout mSplashAdContainer;
    /**
     * Stays null unless init() received a MainActivity; without it no splash is shown.
     */
    private static FrameLayout mParentContainer;

    /**
     * unity 获取 MainActivity
     */
    public static void init(Activity activity) {
        mActivity = activity;
        // Any other Activity still initialises the data store and factories but leaves no parent
        // for the splash view.
        if (activity instanceof MainActivity) {
            mParentContainer = ((MainActivity) activity).getUnityPlayer();
        }
        /* 初始化广告数据仓库 */
        AdDataCore.init();
        /** 添加广告工厂列表 */
        AdFactoryAdapter.registerFactoryMap();
    }

    /**
     * 加载信息流
     *
     * @param agency 代理
     * @param position 广告位置
     * @param width 广告期望宽
     * @param height 广告期望高
     */
    public static void loadNativeExpress(int agency, String position, String width, String height) {
        if (mActivity == null) {
            throw new NullPointerException("AdManager has not be initial, please invoke init().");
        }
        String convertAgency = UnityJsonKey.ConvertAgency.convertToAgency(agency);
        String codeId = AdDataCore.getAdCodeId(convertAgency, position);
        IAdFactory factory = AdFactoryAdapter.getFactory(convertAgency);
        // Remembers which factory loaded under "native_express" so closeNativeAd reaches the same
        // agency; a later load overwrites it.
        AdFactoryAdapter.putShowAdFactory(UnityJsonKey.AdFactory.NATIVE_EXPRESS, factory);
        factory.loadNativeExpress(mActivity, codeId, width, height);
    }

    /**
     * 加载奖励类型视频 参数
     * @param agency 代理
     * @param position 位置
     * @param rewardName 奖励名称
     * @param rewardAmount 奖励数量
     * @param width 宽 可空
     * @param height 高 可空
     * @param ad_user_id 用户ID 可空
     * @param ad_extra_data 数据 可空
     * @param callback 回调
     */

    public static void loadRewardVideo(int agency, String position, String rewardName, String rewardAmount,
                                       String width, String height, String ad_user_id, String ad_extra_data, ADCallback callback) {
        if (mActivity == null) {
            throw new NullPointerException("AdManager has not be initial, please invoke init().");
        }
        String convertAgency = UnityJsonKey.ConvertAgency.convertToAgency(agency);
        String codeId = AdDataCore.getAdCodeId(convertAgency, position);
        IAdFactory factory = AdFactoryAdapter.getFactory(convertAgency);
        // The show step looks the factory up under this same key, so a load must come before
        // showRewardVideo.
        AdFactoryAdapter.putShowAdFactory(UnityJsonKey.AdFactory.REWARD_VIDEO, factory);
        factory.loadRewardVideo(mActivity, codeId, rewardName, rewardAmount, width, height, ad_user_id, ad_extra_data, callback);
    }

    /**
     * 显示奖励类型视频
     */
    public static void showRewardVideo() {
        // Uses whichever factory the last loadRewardVideo stored; with no prior load the lookup
        // result is used unchecked.
        IAdFactory factory = AdFactoryAdapter.getShowAdFactory(UnityJsonKey.AdFactory.REWARD_VIDEO);
        factory.showRewardVideo(mActivity);
    }

    /**
     * 加载全屏视频 参数
     * @param agency 代理
     * @param position 位置
     * @param callback 回调
     */
    public static void loadFullScreenVideo(int agency, String position, ADCallback callback) {
        if (mActivity == null) {
            throw new NullPointerException("AdManager has not be initial, please invoke init().");
        }
        String convertAgency = UnityJsonKey.ConvertAgency.convertToAgency(agency);
        String codeId = AdDataCore.getAdCodeId(convertAgency, position);
        IAdFactory factory = AdFactoryAdapter.getFactory(convertAgency);
        // Key "full_screen" pairs this load with showFullScreenVideo.
        AdFactoryAdapter.putShowAdFactory(UnityJsonKey.AdFactory.FULL_SCREEN, factory);
        factory.loadFullScreen(mActivity, codeId, callback);
    }

    /**
     * 显示全屏视频
     */
    public static void showFullScreenVideo() {
        IAdFactory factory = AdFactoryAdapter.getShowAdFactory(UnityJsonKey.AdFactory.FULL_SCREEN);
        factory.showFullScreen(mActivity);
    }

    /**
     * 加载开屏 开屏内置数据
     */
    public static void loadSplashAd() {
        // Splash picks its agency from the data store rather than from Unity, and it skips the
        // init check the other loads make.
        if (mParentContainer == null) {
            return;
        }
        String convertAgency = AdDataCore.randomAgency();
        String codeId = AdDataCore.getAdCodeId(convertAgency, UnityJsonKey.AdPosition.SPLASH);
        IAdFactory factory = AdFactoryAdapter.getFactory(convertAgency);
        factory.splash(mActivity, codeId, createSplashView(mActivity));
    }

    /**
     * 加载插屏 信息
     * @param agency 代理
     * @param position 位置
     * @param width 宽
     * @param height 高
     * @param unityCallback 回调
     */
    public static void loadInteractionExpress(int agency, String position, String width, String height, ADCallback unityCallback) {
        if (mActivity == null) {
            throw new NullPointerException("AdManager has not be initial, please invoke init().");
        }
        String convertAgency = UnityJsonKey.ConvertAgency.convertToAgency(agency);
        String codeId = AdDataCore.getAdCodeId(convertAgency, position);
        IAdFactory factory = AdFactoryAdapter.getFactory(convertAgency);
        // Key "interaction" pairs this load with showInteractionExpress.
        AdFactoryAdapter.putShowAdFactory(UnityJsonKey.AdFactory.INTERACTION, factory);
        factory.loadInteractionExpress(mActivity, codeId, width, height, unityCallback);
    }

    /**
     * 显示插屏 信息
     */
    public static void showInteractionExpress() {
        IAdFactory factory = AdFactoryAdapter.getShowAdFactory(UnityJsonKey.AdFactory.INTERACTION);
        factory.showInteractionExpress(mActivity);
    }


    /**
     * 加载插屏 信息
     */
    @Deprecated
    public static void loadInteraction(String position, String width, String height) {
        if (mActivity == null) {
            throw new NullPointerException("AdManager has not be initial, please invoke init().");
        }
        // Passes position straight through as the code id, bypassing AdDataCore and the factory
        // registry.
        TTAdInteraction.init(mActivity).loadInteractionAd(position, width, height);
    }

    /**
     * 添加广告
     */
    private static FrameLayout createSplashView(Activity activity) {
        // Only the first call while a splash is up builds and attaches the container, so repeated
        // splash loads never add a second view to the parent.
        if (null == mSplashAdContainer) {
            mSplashAdContainer = new FrameLayout(activity);
            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            mSplashAdContainer.setLayoutParams(containerParams);
            FrameLayout.LayoutParams parentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            parentParams.gravity = Gravity.CENTER;
            mParentContainer.addView(mSplashAdContainer, parentParams);
        }
        return mSplashAdContainer;
    }

    /**
     * 移除广告
     */
    public static void removeAdView() {
        mParentContainer.removeView(mSplashAdContainer);
        mSplashAdContainer = null;
    }

    /**
     * 关闭广告
     */
    public static void closeNativeAd() {
        if (mActivity == null) {
            throw new NullPointerException("AdManager has not be initial, please invoke init().");
        }
        // Closes through the factory remembered by the last loadNativeExpress, then also closes
        // the Unity window view.
        IAdFactory factory = AdFactoryAdapter.getShowAdFactory(UnityJsonKey.AdFactory.NATIVE_EXPRESS);
        factory.closeNativeExpress(mActivity);
        UnityWindowView.getInstance(mActivity).closeAd();
    }

}
