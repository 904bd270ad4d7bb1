/*
 * Receives a native ad as a view built with the init Activity, which the app places itself; a tap
 * on that view reports clicked.
 */
package com.draviza.sdk.nativeads;

import android.view.View;

import com.draviza.sdk.PlaceholderName;

public interface DravizaSdkNativeAdListener {
    void onNativeAdLoaded(PlaceholderName placeholderName, View nativeAdView);
    void onNativeAdFailedToLoad(PlaceholderName placeholderName, String error);
    void onNativeAdClicked(PlaceholderName placeholderName, String network);
}
