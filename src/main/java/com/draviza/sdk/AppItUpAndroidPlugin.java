/*
 * Turns each ad call into a request to the ad network and reports the outcome through the
 * delegate; for banners, icons and native ads it reports through a listener passed with each call.
 * Full-screen ads take two steps. A load stores the ad in the map for its kind under adType, and a
 * show removes it and opens it in a full-screen Dialog, whose click and dismiss fire the remaining
 * events. Banner and icon ads go straight into the caller's container, and a native ad's view is
 * handed to its listener. Init results and store purchases reach the delegate from a task posted
 * to the main looper.
 */
package com.draviza.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.draviza.sdk.bannerads.DravizaSdkBannerAdListener;
import com.draviza.sdk.bannerads.DravizaSdkBannerSize;
import com.draviza.sdk.bannerads.DravizaSdkBannerView;
import com.draviza.sdk.iconads.DravizaSdkIconAdListener;
import com.draviza.sdk.iconads.DravizaSdkIconSize;
import com.draviza.sdk.iconads.IconAdView;
import com.draviza.sdk.inapp.CAInAppDetails;
import com.draviza.sdk.inapp.CAInAppError;
import com.draviza.sdk.nativeads.DravizaSdkNativeAdListener;

import java.util.HashMap;
import java.util.Map;

import stubs.AdNetwork;
import stubs.AppStore;

/**
 * The SDK's engine: it initializes, loads and shows the ads, and reports every result to its
 * delegate. adType is the PlaceholderName's value as text.
 */
public class AppItUpAndroidPlugin {
    /**
     * Context for native ad views; full-screen, banner and icon ads use the Activity passed to
     * each call instead.
     */
    private final Activity activity;
    private final AppItUpDelegateInterface delegate;
    /**
     * Created at once, not in the posted task, so its interstitial counter lives as long as this
     * plugin; with test mode off every request comes back null.
     */
    private final AdNetwork adNetwork;
    /** Full-screen ads loaded per adType, each kept until it is shown once. */
    private final Map<String, AdNetwork.Ad> interstitials = new HashMap<>();
    /**
     * Same rule as interstitials: a second load for the same adType replaces the ad still stored
     * under it.
     */
    private final Map<String, AdNetwork.Ad> rewardedVideos = new HashMap<>();

    public AppItUpAndroidPlugin(Activity activity, String appID, AppItUpDelegateInterface delegate, Boolean isInfoCapturedByCs, boolean isTestMode, SDKPlatform sdkType) {
        this.activity = activity;
        this.delegate = delegate;
        adNetwork = new AdNetwork(appID, isTestMode);
        // Posted, since the delegate keeps this plugin only once the constructor has returned.
        new Handler(Looper.getMainLooper()).post(() -> {
            // A null or empty id stops here, with no initialized status and no store listener.
            if (appID == null || appID.isEmpty())
                delegate.onError("App id is missing");
            else {
                delegate.initializedStatus(true);
                listenToStore();
            }
        });
    }

    /** Reports each purchase the store says is owned as restored, then each purchase it reports later. */
    private void listenToStore() {
        // Restores come first, from the store's owned list at this moment; only then is the
        // listener added, so later purchases arrive as paid or failed, not as restored.
        for (Map.Entry<String, String> purchase : AppStore.ownedPurchases().entrySet())
            delegate.onInAppPurchaseRestored(new CAInAppDetails(purchase.getKey(), purchase.getValue()));
        AppStore.addPurchaseListener((productId, orderId, error) -> {
            // A null error means paid; any other value is the failure reason, passed on as is.
            if (error == null)
                delegate.onInAppPurchaseSuccessed(new CAInAppDetails(productId, orderId));
            else
                delegate.onInAppPurchaseFailed(new CAInAppError(productId, error));
        });
    }

    /** A static creative is reported to the delegate's static interstitial calls, a video one to the others. */
    public void loadInterstitial(String adType) {
        // In test mode interstitials alternate per plugin: the first request gives a video
        // creative, the second a static one, the third video again.
        AdNetwork.Ad ad = adNetwork.request("interstitial");
        if (ad == null) {
            delegate.didFailedToLoadInterstitial(adType, adNetwork.noFillReason());
        } else {
            // put replaces any ad already waiting under this adType.
            interstitials.put(adType, ad);
            if (ad.isStatic) delegate.staticInterstitialAdLoaded(adType);
            else delegate.didLoadedInterstitial(adType);
        }
    }

    public boolean isInterstitialLoaded(int adType) {
        // The int is matched as text: 0 finds an ad loaded under "0".
        return interstitials.containsKey("" + adType);
    }

    public boolean showInterstitial(String adType, Activity activity) {
        // Removing before showing makes each ad show once; a second show without a new load fails.
        AdNetwork.Ad ad = interstitials.remove(adType);
        if (ad == null) {
            // This failure goes to the video call whatever the ad's kind, as no ad is left to tell
            // static from video.
            delegate.didFailedToDisplayInterstitial(adType);
            return false;
        }
        if (ad.isStatic) {
            show(ad, activity, v -> delegate.staticInterstitialAdClicked(adType, ad.network), d -> delegate.staticInterstitialAdClosed(adType));
            // Shown is reported right after the dialog opens; click and close come later, from the
            // dialog.
            delegate.staticInterstitialAdShown(adType);
        } else {
            show(ad, activity, v -> delegate.didClickInterstitial(adType, ad.network), d -> delegate.didCloseInterstitial(adType));
            delegate.didDisplayInterstitial(adType);
        }
        return true;
    }

    public void loadRewardedVideoAd(String adType) {
        AdNetwork.Ad ad = adNetwork.request("rewarded");
        if (ad == null) {
            delegate.rewardedVideoAdFailed(adType, adNetwork.noFillReason());
        } else {
            rewardedVideos.put(adType, ad);
            delegate.rewardedVideoAdLoaded(adType);
        }
    }

    public boolean isRewardedVideoAvailable(int adType) {
        return rewardedVideos.containsKey("" + adType);
    }

    public boolean showRewardedVideoAd(String adType, Activity activity) {
        AdNetwork.Ad ad = rewardedVideos.remove(adType);
        if (ad == null) {
            delegate.rewardedVideoAdShownFailed(adType, "No rewarded video loaded");
            return false;
        }
        // On dismissal, completed with the ad's reward (10 in test mode) is reported before
        // closed; the reward is reported on every dismissal, clicked or not.
        show(ad, activity, v -> delegate.rewardedVideoAdClicked(adType, ad.network), d -> {
            delegate.rewardedVideoAdCompleted(adType, ad.reward);
            delegate.rewardedVideoAdClosed(adType);
        });
        delegate.rewardedVideoAdShown(adType);
        return true;
    }

    /** Shows a full-screen ad: a tap on the creative is a click, dismissing it is a close. */
    private static void show(AdNetwork.Ad ad, Activity activity, View.OnClickListener onClick, DialogInterface.OnDismissListener onClose) {
        // The fullscreen theme lets the ad cover the screen with no title bar.
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(adView(ad, activity, onClick));
        // This listener runs however the dialog is closed, and it alone reports close.
        dialog.setOnDismissListener(onClose);
        dialog.show();
    }

    private static View adView(AdNetwork.Ad ad, Context context, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setText(ad.creative);
        view.setOnClickListener(onClick);
        return view;
    }

    public void showBanner(String adType, Activity activity, DravizaSdkBannerSize bannerSize, DravizaSdkBannerView bannerView, DravizaSdkBannerAdListener listener) {
        // fromString gives null for any adType other than "0", and that null is what the listener
        // receives.
        PlaceholderName placeholderName = PlaceholderName.fromString(adType);
        // Nothing is stored: each call requests and places a fresh banner.
        AdNetwork.Ad ad = adNetwork.request("banner");
        if (ad == null) {
            listener.onBannerAdFailedToLoad(placeholderName, adNetwork.noFillReason());
        } else {
            // The view is built with the Activity passed in and placed, and only then is loaded
            // reported.
            place(bannerView, adView(ad, activity, v -> listener.onBannerAdClicked(placeholderName, ad.network)), bannerSize.widthDp, bannerSize.heightDp);
            listener.onBannerAdLoaded(placeholderName);
        }
    }

    public void showIconAd(String adType, Activity activity, IconAdView iconAdView, DravizaSdkIconAdListener listener, DravizaSdkIconSize iconSize) {
        PlaceholderName placeholderName = PlaceholderName.fromString(adType);
        AdNetwork.Ad ad = adNetwork.request("icon");
        if (ad == null) {
            listener.onIconAdFailedToLoad(placeholderName, adNetwork.noFillReason());
        } else {
            place(iconAdView, adView(ad, activity, v -> listener.onIconAdClicked(placeholderName, ad.network)), iconSize.widthDp, iconSize.heightDp);
            listener.onIconAdLoaded(placeholderName);
        }
    }

    /** The ad's view is built with the Activity given at init. */
    public void showNative(String adType, DravizaSdkNativeAdListener listener) {
        PlaceholderName placeholderName = PlaceholderName.fromString(adType);
        AdNetwork.Ad ad = adNetwork.request("native");
        if (ad == null)
            listener.onNativeAdFailedToLoad(placeholderName, adNetwork.noFillReason());
        else
            listener.onNativeAdLoaded(placeholderName, adView(ad, activity, v -> listener.onNativeAdClicked(placeholderName, ad.network)));
    }

    /** Puts the ad's view into the container at the size in dp, in place of what the container held. */
    private static void place(ViewGroup container, View adView, int widthDp, int heightDp) {
        // density turns dp into pixels: 320 by 50 dp at density 2 gives 640 by 100.
        float density = container.getResources().getDisplayMetrics().density;
        // Clearing first leaves the ad as the container's only child.
        container.removeAllViews();
        // FrameLayout params fit both containers used here, which are FrameLayouts; sizes round to
        // the nearest pixel.
        container.addView(adView, new FrameLayout.LayoutParams(Math.round(widthDp * density), Math.round(heightDp * density)));
    }
}
