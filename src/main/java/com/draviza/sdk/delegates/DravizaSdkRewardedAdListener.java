/*
 * Receives rewarded video events for a placeholder. On dismissal, completed comes with the reward
 * amount (10 in test mode) just before closed, whether or not the ad was clicked.
 */
package com.draviza.sdk.delegates;

import com.draviza.sdk.PlaceholderName;

public interface DravizaSdkRewardedAdListener {
    void onRewardedVideoAdLoaded(PlaceholderName placeholderName);
    void onRewardedVideoAdFailedToLoad(PlaceholderName placeholderName, String reason);
    void onRewardedVideoAdShown(PlaceholderName placeholderName);
    void onRewardedVideoAdFailedToShow(PlaceholderName placeholderName, String reason);
    void onRewardedVideoAdClicked(PlaceholderName placeholderName, String network);
    void onRewardedVideoAdCompleted(PlaceholderName placeholderName, int rewardAmount);
    void onRewardedVideoAdClosed(PlaceholderName placeholderName);
}
