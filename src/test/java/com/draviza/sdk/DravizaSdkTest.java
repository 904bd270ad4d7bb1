/*
 * Robolectric tests that drive the SDK end to end against the ad network in and out of test mode
 * and against the app store, checking the exact sequence of listener calls. Listeners are dynamic
 * proxies that append each call to events as method name plus arguments, so a test compares one
 * ordered list. Posted work, such as init results and dialog dismissal, runs only when idle drains
 * the main looper, so tests call it before asserting. Full-screen ads are checked by reaching into
 * the latest dialog to tap and close the creative.
 */
package com.draviza.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draviza.sdk.DravizaSdk.DravizaSdkInitStatus;
import com.draviza.sdk.bannerads.*;
import com.draviza.sdk.delegates.*;
import com.draviza.sdk.iconads.*;
import com.draviza.sdk.inapp.*;
import com.draviza.sdk.nativeads.DravizaSdkNativeAdListener;

import java.lang.reflect.Proxy;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.AppStore;

@RunWith(RobolectricTestRunner.class)
public class DravizaSdkTest {
    /**
     * A fresh Activity and fresh lists for each test, as JUnit builds a new instance of the class
     * for each test method.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();
    private final List<Object[]> arguments = new ArrayList<>();

    /** A listener of the given type that records each call as "method[args]", and its arguments. */
    private <T> T recorder(Class<T> type) {
        // Returning null fits because every listener method here returns void; Arrays.toString
        // shows an enum by name, giving entries like onBannerAdClicked[Default, TestAdNetwork].
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            events.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
            arguments.add(args);
            return null;
        }));
    }

    private static void idle() {
        // Runs the tasks waiting on the main looper, such as the plugin's posted init result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DravizaSdk initializedSdk(boolean isTestMode) {
        // The app id app-1 is what later appears in creative texts and no-fill reasons.
        DravizaSdk sdk = new DravizaSdk();
        sdk.init(activity, "app-1", false, isTestMode, SDKPlatform.Android, null);
        idle();
        return sdk;
    }

    /** Taps the creative of the full-screen ad on show, closes the ad and returns the creative's text. */
    private static String tapAndClose() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // setContentView made the creative TextView the sole child of the content frame.
        TextView creative = (TextView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // Clicking before dismissing puts clicked ahead of closed in the events.
        creative.performClick();
        dialog.dismiss();
        // The dialog delivers its dismiss listener through the main looper, so close events need
        // this idle.
        idle();
        return creative.getText().toString();
    }

    /** Checks that the container holds the ad alone, at the size in pixels, and taps it. */
    private static void tapPlacedAd(ViewGroup container, int width, int height) {
        // Width and height are in pixels, after scaling from dp.
        assertEquals(1, container.getChildCount());
        View ad = container.getChildAt(0);
        assertEquals(width, ad.getLayoutParams().width);
        assertEquals(height, ad.getLayoutParams().height);
        ad.performClick();
    }

    @Test
    public void initFailsOnEmptyAppIdThenSucceedsWhenCalledAgain() {
        DravizaSdk sdk = DravizaSdk.getInstance();
        // With no listener, the failure shows only in the status.
        sdk.init(activity, "", false, true, SDKPlatform.Android, null);
        idle();
        assertEquals(DravizaSdkInitStatus.Failed, sdk.getDravizaSdkInitStatus());
        sdk.init(activity, "", false, true, SDKPlatform.Android, recorder(DravizaSdkInitializationListener.class));
        // Status stays Processing until the posted init result runs.
        assertEquals(DravizaSdkInitStatus.Processing, sdk.getDravizaSdkInitStatus());
        assertFalse(sdk.isInitSuccess());
        idle();
        assertEquals(DravizaSdkInitStatus.Failed, sdk.getDravizaSdkInitStatus());
        assertFalse(sdk.isInitSuccess());
        assertEquals(List.of("onInitializationError[App id is missing]"), events);

        // A valid id on the same instance after a failure still succeeds.
        sdk.init(activity, "app-1", false, true, SDKPlatform.Android, null);
        idle();
        assertEquals(DravizaSdkInitStatus.Success, sdk.getDravizaSdkInitStatus());
        assertTrue(sdk.isInitSuccess());
    }

    @Test
    public void interstitialsAlternateVideoAndStaticEachToItsOwnListener() {
        DravizaSdk sdk = initializedSdk(true);
        sdk.setSdkInterstitialAdListener(recorder(DravizaSdkInterstitialAdListener.class));
        sdk.setSdkStaticInterstitialAdListener(recorder(DravizaSdkStaticInterstitialAdListener.class));
        // The first interstitial request of this plugin is video and the second static, so two
        // loads cover both listeners.
        sdk.loadInterstitial();
        assertTrue(sdk.isInterstitialAvailable());
        assertTrue(sdk.showInterstitial(activity));
        // Showing removed the ad, so nothing is available until the next load.
        assertFalse(sdk.isInterstitialAvailable());
        assertEquals("Test interstitial ad for app-1", tapAndClose());
        sdk.loadInterstitial();
        assertTrue(sdk.showInterstitial(activity));
        assertEquals("Test static interstitial ad for app-1", tapAndClose());
        assertEquals(List.of("onInterstitialAdLoaded[Default]", "onInterstitialAdShown[Default]",
                "onInterstitialAdClicked[Default, TestAdNetwork]", "onInterstitialAdClosed[Default]",
                "onStaticInterstitialAdLoaded[Default]", "onStaticInterstitialAdShown[Default]",
                "onStaticInterstitialAdClicked[Default, TestAdNetwork]", "onStaticInterstitialAdClosed[Default]"), events);
    }

    @Test
    public void rewardedVideoReportsCompletedWithRewardBeforeClosed() {
        DravizaSdk sdk = initializedSdk(true);
        sdk.setSdkRewardedAdListener(recorder(DravizaSdkRewardedAdListener.class));
        sdk.loadRewardedVideoAd();
        assertTrue(sdk.isRewardedVideoAvailable());
        assertTrue(sdk.showRewardedVideoAd(activity));
        // Reward 10 is the test network's amount for rewarded ads, and completed must come before
        // closed.
        tapAndClose();
        assertEquals(List.of("onRewardedVideoAdLoaded[Default]", "onRewardedVideoAdShown[Default]",
                "onRewardedVideoAdClicked[Default, TestAdNetwork]", "onRewardedVideoAdCompleted[Default, 10]",
                "onRewardedVideoAdClosed[Default]"), events);
    }

    @Test
    public void adsFailToLoadWithoutFillAndFullScreenAdsFailToShowWithNothingLoaded() {
        // Test mode off, so every ad request has no fill.
        DravizaSdk sdk = initializedSdk(false);
        sdk.setSdkInterstitialAdListener(recorder(DravizaSdkInterstitialAdListener.class));
        sdk.setSdkRewardedAdListener(recorder(DravizaSdkRewardedAdListener.class));
        DravizaSdkBannerView bannerView = new DravizaSdkBannerView(activity);
        sdk.showBanner(activity, DravizaSdkBannerSize.Standard, bannerView, recorder(DravizaSdkBannerAdListener.class));
        // A failed banner leaves its view untouched.
        assertEquals(0, bannerView.getChildCount());
        sdk.loadInterstitial();
        sdk.loadRewardedVideoAd();
        // Both shows fail because the failed loads stored nothing.
        assertFalse(sdk.showInterstitial(activity));
        assertFalse(sdk.showRewardedVideoAd(activity));
        String noFill = "[Default, No fill for app app-1 outside test mode]";
        assertEquals(List.of("onBannerAdFailedToLoad" + noFill, "onInterstitialAdFailedToLoad" + noFill,
                "onRewardedVideoAdFailedToLoad" + noFill, "onInterstitialAdFailedToShow[Default]",
                "onRewardedVideoAdFailedToShow[Default, No rewarded video loaded]"), events);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void bannerTakesThePlaceOfWhatItsViewHeldAtItsSizeInDp() {
        DravizaSdkBannerView bannerView = new DravizaSdkBannerView(activity);
        // Placing the banner must remove this child and leave the ad alone.
        bannerView.addView(new View(activity));
        initializedSdk(true).showBanner(activity, DravizaSdkBannerSize.Standard, bannerView, recorder(DravizaSdkBannerAdListener.class));
        tapPlacedAd(bannerView, 640, 100);
        assertEquals(List.of("onBannerAdLoaded[Default]", "onBannerAdClicked[Default, TestAdNetwork]"), events);
    }

    @Test
    public void iconAdFillsItsView() {
        IconAdView iconAdView = new IconAdView(activity);
        initializedSdk(true).showIconAd(activity, iconAdView, recorder(DravizaSdkIconAdListener.class), DravizaSdkIconSize.Standard);
        // The default density here is 1, so 64 dp stays 64 pixels.
        tapPlacedAd(iconAdView, 64, 64);
        assertEquals(List.of("onIconAdLoaded[Default]", "onIconAdClicked[Default, TestAdNetwork]"), events);
    }

    @Test
    public void nativeAdViewIsHandedToTheListener() {
        initializedSdk(true).showNative(recorder(DravizaSdkNativeAdListener.class));
        // Argument 1 of the first call, onNativeAdLoaded, is the ad's view.
        View nativeAdView = (View) arguments.get(0)[1];
        // The native view uses the init Activity, since showNative takes no Activity.
        assertEquals(activity, nativeAdView.getContext());
        nativeAdView.performClick();
        // Event 0 is the load, so event 1 must be the tap.
        assertEquals("onNativeAdClicked[Default, TestAdNetwork]", events.get(1));
    }

    @Test
    public void ownedPurchasesAreRestoredAtInitThenLaterPurchasesReported() {
        // Bought before init, so it is owned when init runs and must come back as restored.
        AppStore.purchase("coins", "order-1", null);
        DravizaSdk sdk = new DravizaSdk();
        // Set before init, so the restores made during init reach it.
        sdk.setSdkInAppPurchaseListener(new DravizaSdkInAppPurchaseListener() {
            public void onInAppPurchaseRestored(CAInAppDetails details) {
                events.add("restored " + details.productId + " " + details.orderId);
            }

            public void onInAppPurchaseSuccessed(CAInAppDetails details) {
                events.add("paid " + details.productId + " " + details.orderId);
            }

            public void onInAppPurchaseFailed(CAInAppError error) {
                events.add("failed " + error.productId + " " + error.message);
            }
        });
        sdk.init(activity, "app-1", false, true, SDKPlatform.Android, null);
        idle();
        // After init, purchases reach the store listener straight away: paid when the error is
        // null, failed otherwise.
        AppStore.purchase("gems", "order-2", null);
        AppStore.purchase("gold", "order-3", "Card declined");
        assertEquals(List.of("restored coins order-1", "paid gems order-2", "failed gold Card declined"), events);
    }
}
