package com.pelverel.listener;

/**
 * Function: 广告回调
 */
public interface ADCallback {

    /**
     * 广告消息动作回调
     * @param msg 广告信息
     * @param isSuccess 是否成功
     */
    void onCall(String msg, boolean isSuccess);

    /**
     * 广告加载回调
     * @param isComplete 是否完成
     */
    void onLoad(boolean isComplete);

}
