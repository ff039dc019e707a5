/*
 * String constants naming the reward, full-screen and interaction callbacks.
 */
package com.pelverel.data;

public class AdType {
    public final static String ON_REWARD_CALLBACK = "OnRewardCallback";
    public final static String ON_FULL_SCREEN_CALLBACK = "OnFullScreenCallback";
    public final static String ON_INTERACTION_EX_CALLBACK = "OnInteractionExCallback";
}
