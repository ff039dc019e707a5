/*
 * Callback interface whose single method receives a login message string.
 */
package com.pelverel.listener;

/**
 * Function: 登陆回调
 */
public interface LoginCallback {

    void onCall(String message);

}
