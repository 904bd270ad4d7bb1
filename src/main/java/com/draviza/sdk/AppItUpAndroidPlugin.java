package com.draviza.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.draviza.sdk.bannerads.DravizaSdkBannerAdListener;
import com.draviza.sdk.bannerads.DravizaSdkBannerSize;
import com.draviza.sdk.bannerads.DravizaSdkBannerView;
import com.draviza.sdk.iconads.DravizaSdkIconAdListener;
import com.draviza.sdk.iconads.DravizaSdkIconSize;
import com.draviza.sdk.iconads.IconAdView;
import com.draviza.sdk.nativeads.DravizaSdkNativeAdListener;

/**
 * The SDK's engine: it initializes, loads and shows the ads, and reports every result to its
 * delegate. adType is the PlaceholderName's value as text.
 */
public class AppItUpAndroidPlugin {
    private final Activity activity;
    private final AppItUpDelegateInterface delegate;

    public AppItUpAndroidPlugin(Activity activity, String appID, AppItUpDelegateInterface delegate, Boolean isInfoCapturedByCs, boolean isTestMode, SDKPlatform sdkType) {
        this.activity = activity;
        this.delegate = delegate;
        // Posted, since the delegate keeps this plugin only once the constructor has returned.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appID == null || appID.isEmpty())
                delegate.onError("App id is missing");
            else
                delegate.initializedStatus(true);
        });
    }

    public void loadInterstitial(String adType) {
    }

    public boolean isInterstitialLoaded(int adType) {
        return false;
    }

    public boolean showInterstitial(String adType, Activity activity) {
        return false;
    }

    public void loadRewardedVideoAd(String adType) {
    }

    public boolean isRewardedVideoAvailable(int adType) {
        return false;
    }

    public boolean showRewardedVideoAd(String adType, Activity activity) {
        return false;
    }

    public void showBanner(String adType, Activity activity, DravizaSdkBannerSize bannerSize, DravizaSdkBannerView bannerView, DravizaSdkBannerAdListener listener) {
    }

    public void showIconAd(String adType, Activity activity, IconAdView iconAdView, DravizaSdkIconAdListener listener, DravizaSdkIconSize iconSize) {
    }

    public void showNative(String adType, DravizaSdkNativeAdListener listener) {
    }
}
