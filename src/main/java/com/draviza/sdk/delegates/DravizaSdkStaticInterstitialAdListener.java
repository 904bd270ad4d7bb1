/*
 * Receives interstitial events when the loaded creative is static; in test mode every second
 * interstitial request of a plugin gives one, and the listener then sees shown, clicked and
 * closed.
 */
package com.draviza.sdk.delegates;

import com.draviza.sdk.PlaceholderName;

public interface DravizaSdkStaticInterstitialAdListener {
    void onStaticInterstitialAdLoaded(PlaceholderName placeholderName);
    void onStaticInterstitialAdFailedToLoad(PlaceholderName placeholderName, String reason);
    void onStaticInterstitialAdShown(PlaceholderName placeholderName);
    void onStaticInterstitialAdFailedToShow(PlaceholderName placeholderName);
    void onStaticInterstitialAdClicked(PlaceholderName placeholderName, String network);
    void onStaticInterstitialAdClosed(PlaceholderName placeholderName);
}
