/*
 * Receives a banner's outcome for a placeholder: loaded after the ad view is placed, failed with a
 * reason, or clicked with the network name.
 */
package com.draviza.sdk.bannerads;

import com.draviza.sdk.PlaceholderName;

public interface DravizaSdkBannerAdListener {
    void onBannerAdLoaded(PlaceholderName placeholderName);
    void onBannerAdFailedToLoad(PlaceholderName placeholderName, String error);
    void onBannerAdClicked(PlaceholderName placeholderName, String network);
}
