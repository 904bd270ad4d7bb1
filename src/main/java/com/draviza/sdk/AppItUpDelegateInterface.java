/*
 * Callbacks through which the plugin reports init, full-screen ads and purchases, each ad event
 * naming the adType it was loaded or shown under. Interstitials split into two groups by creative
 * kind, and rewarded videos add completed with a reward amount.
 */
package com.draviza.sdk;

import com.draviza.sdk.inapp.CAInAppDetails;
import com.draviza.sdk.inapp.CAInAppError;

public interface AppItUpDelegateInterface {
    void initializedStatus(boolean isSuccess);
    void onError(String errorMessage);

    void didLoadedInterstitial(String adType);
    void didFailedToLoadInterstitial(String adType, String error);
    void didDisplayInterstitial(String adType);
    void didFailedToDisplayInterstitial(String adType);
    /**
     * network is the ad's network name, such as TestAdNetwork in test mode.
     */
    void didClickInterstitial(String adType, String network);
    void didCloseInterstitial(String adType);

    void staticInterstitialAdLoaded(String adType);
    void staticInterstitialAdFailedToLoaded(String adType, String reason);
    void staticInterstitialAdShown(String adType);
    void staticInterstitialAdFailedToShown(String adType);
    void staticInterstitialAdClicked(String adType, String network);
    void staticInterstitialAdClosed(String adType);

    void rewardedVideoAdLoaded(String adType);
    void rewardedVideoAdFailed(String adType, String reason);
    void rewardedVideoAdShown(String adType);
    void rewardedVideoAdShownFailed(String adType, String reason);
    void rewardedVideoAdClicked(String adType, String network);
    /**
     * Called on the ad's dismissal, just before rewardedVideoAdClosed, with the ad's reward
     * amount.
     */
    void rewardedVideoAdCompleted(String adType, int rewardAmount);
    void rewardedVideoAdClosed(String adType);

    void nativeAdClicked(String adType, String network);

    /**
     * Called at init once for each purchase the store already lists as owned.
     */
    void onInAppPurchaseRestored(CAInAppDetails caInAppDetails);
    void onInAppPurchaseSuccessed(CAInAppDetails caInAppDetails);
    void onInAppPurchaseFailed(CAInAppError caInAppError);
}
