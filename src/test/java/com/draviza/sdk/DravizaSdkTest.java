package com.draviza.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draviza.sdk.DravizaSdk.DravizaSdkInitStatus;
import com.draviza.sdk.delegates.DravizaSdkInitializationListener;
import com.draviza.sdk.delegates.DravizaSdkInterstitialAdListener;
import com.draviza.sdk.delegates.DravizaSdkRewardedAdListener;
import com.draviza.sdk.delegates.DravizaSdkStaticInterstitialAdListener;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DravizaSdkTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();

    /** A listener of the given type that records each call as "method[args]". */
    private <T> T recorder(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            events.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
            return null;
        }));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DravizaSdk initializedSdk(boolean isTestMode) {
        DravizaSdk sdk = new DravizaSdk();
        sdk.init(activity, "app-1", false, isTestMode, SDKPlatform.Android, null);
        idle();
        return sdk;
    }

    /** Taps the creative of the full-screen ad on show, closes the ad and returns the creative's text. */
    private static CharSequence tapAndClose() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView creative = (TextView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        creative.performClick();
        dialog.dismiss();
        idle();
        return creative.getText();
    }

    @Test
    public void initFailsOnEmptyAppIdThenSucceedsWhenCalledAgain() {
        DravizaSdk sdk = DravizaSdk.getInstance();
        sdk.init(activity, "", false, true, SDKPlatform.Android, recorder(DravizaSdkInitializationListener.class));
        assertEquals(DravizaSdkInitStatus.Processing, sdk.getDravizaSdkInitStatus());
        assertFalse(sdk.isInitSuccess());
        idle();
        assertEquals(DravizaSdkInitStatus.Failed, sdk.getDravizaSdkInitStatus());
        assertFalse(sdk.isInitSuccess());
        assertEquals(List.of("onInitializationError[App id is missing]"), events);

        sdk.init(activity, "app-1", false, true, SDKPlatform.Android, null);
        idle();
        assertEquals(DravizaSdkInitStatus.Success, sdk.getDravizaSdkInitStatus());
        assertTrue(sdk.isInitSuccess());
    }

    @Test
    public void interstitialLoadsShowsOnceAndReportsClickAndClose() {
        DravizaSdk sdk = initializedSdk(true);
        sdk.setSdkInterstitialAdListener(recorder(DravizaSdkInterstitialAdListener.class));
        sdk.loadInterstitial();
        assertTrue(sdk.isInterstitialAvailable());
        assertTrue(sdk.showInterstitial(activity));
        assertFalse(sdk.isInterstitialAvailable());
        assertEquals("Test interstitial ad for app-1", tapAndClose().toString());
        assertEquals(List.of("onInterstitialAdLoaded[Default]", "onInterstitialAdShown[Default]",
                "onInterstitialAdClicked[Default, TestAdNetwork]", "onInterstitialAdClosed[Default]"), events);
    }

    @Test
    public void staticInterstitialIsReportedToTheStaticListenerOnly() {
        DravizaSdk sdk = initializedSdk(true);
        sdk.setSdkInterstitialAdListener(recorder(DravizaSdkInterstitialAdListener.class));
        sdk.setSdkStaticInterstitialAdListener(recorder(DravizaSdkStaticInterstitialAdListener.class));
        sdk.loadInterstitial();
        sdk.loadInterstitial();
        assertTrue(sdk.showInterstitial(activity));
        assertEquals("Test static interstitial ad for app-1", tapAndClose().toString());
        assertEquals(List.of("onInterstitialAdLoaded[Default]", "onStaticInterstitialAdLoaded[Default]",
                "onStaticInterstitialAdShown[Default]", "onStaticInterstitialAdClicked[Default, TestAdNetwork]",
                "onStaticInterstitialAdClosed[Default]"), events);
    }

    @Test
    public void rewardedVideoReportsCompletedWithRewardBeforeClosed() {
        DravizaSdk sdk = initializedSdk(true);
        sdk.setSdkRewardedAdListener(recorder(DravizaSdkRewardedAdListener.class));
        sdk.loadRewardedVideoAd();
        assertTrue(sdk.isRewardedVideoAvailable());
        assertTrue(sdk.showRewardedVideoAd(activity));
        tapAndClose();
        assertEquals(List.of("onRewardedVideoAdLoaded[Default]", "onRewardedVideoAdShown[Default]",
                "onRewardedVideoAdClicked[Default, TestAdNetwork]", "onRewardedVideoAdCompleted[Default, 10]",
                "onRewardedVideoAdClosed[Default]"), events);
    }

    @Test
    public void fullScreenAdsFailToLoadWithoutFillAndFailToShowWithNothingLoaded() {
        DravizaSdk sdk = initializedSdk(false);
        sdk.setSdkInterstitialAdListener(recorder(DravizaSdkInterstitialAdListener.class));
        sdk.setSdkRewardedAdListener(recorder(DravizaSdkRewardedAdListener.class));
        sdk.loadInterstitial();
        sdk.loadRewardedVideoAd();
        assertFalse(sdk.isInterstitialAvailable());
        assertFalse(sdk.isRewardedVideoAvailable());
        assertFalse(sdk.showInterstitial(activity));
        assertFalse(sdk.showRewardedVideoAd(activity));
        String noFill = "No fill for app app-1 outside test mode";
        assertEquals(List.of("onInterstitialAdFailedToLoad[Default, " + noFill + "]",
                "onRewardedVideoAdFailedToLoad[Default, " + noFill + "]", "onInterstitialAdFailedToShow[Default]",
                "onRewardedVideoAdFailedToShow[Default, No rewarded video loaded]"), events);
    }
}
