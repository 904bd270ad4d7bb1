/*
 * Receives interstitial events for video creatives, in the order loaded, shown, clicked, closed.
 * Load and show failures arrive here whatever the creative kind, since no creative exists yet when
 * they happen.
 */
package com.draviza.sdk.delegates;

import com.draviza.sdk.PlaceholderName;

public interface DravizaSdkInterstitialAdListener {
    void onInterstitialAdLoaded(PlaceholderName placeholderName);
    void onInterstitialAdFailedToLoad(PlaceholderName placeholderName, String error);
    void onInterstitialAdShown(PlaceholderName placeholderName);
    void onInterstitialAdFailedToShow(PlaceholderName placeholderName);
    void onInterstitialAdClicked(PlaceholderName placeholderName, String network);
    void onInterstitialAdClosed(PlaceholderName placeholderName);
}
