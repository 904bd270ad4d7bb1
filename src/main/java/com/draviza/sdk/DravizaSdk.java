/*
 * Presents one facade over an ad and purchase plugin: callers take the shared instance, call init
 * with an activity and app ID, then load, check and show interstitial, rewarded, banner, icon and
 * native ads by placeholder. Every ad call is gated on the init status. That status moves from
 * Idle to Processing when init builds the plugin, then to Success or Failed when the plugin
 * reports back through the delegate methods. Because this object is the plugin's delegate, plugin
 * events return here and are forwarded to whichever listener of their kind is set at that moment.
 * An event arriving while its listener is null is dropped, not queued.
 */
package com.draviza.sdk;

import android.app.Activity;

import androidx.annotation.Keep;

import com.draviza.sdk.bannerads.DravizaSdkBannerAdListener;
import com.draviza.sdk.bannerads.DravizaSdkBannerSize;
import com.draviza.sdk.bannerads.DravizaSdkBannerView;
import com.draviza.sdk.delegates.DravizaSdkInAppPurchaseListener;
import com.draviza.sdk.delegates.DravizaSdkInitializationListener;
import com.draviza.sdk.delegates.DravizaSdkInterstitialAdListener;
import com.draviza.sdk.delegates.DravizaSdkRewardedAdListener;
import com.draviza.sdk.delegates.DravizaSdkStaticInterstitialAdListener;
import com.draviza.sdk.iconads.DravizaSdkIconAdListener;
import com.draviza.sdk.iconads.DravizaSdkIconSize;
import com.draviza.sdk.iconads.IconAdView;
import com.draviza.sdk.inapp.CAInAppDetails;
import com.draviza.sdk.inapp.CAInAppError;
import com.draviza.sdk.nativeads.DravizaSdkNativeAdListener;

@Keep
public class DravizaSdk implements AppItUpDelegateInterface {

    /**
     * The status is Idle before any init call and Processing while the plugin is being set up. It
     * then becomes Success or Failed as reported by initializedStatus or onError, and only Success
     * opens the ad calls.
     */
    @Keep
    public enum DravizaSdkInitStatus{
        Idle,
        Success,
        Failed,
        Processing
    }

    /**
     * Null until the first init call, and rebuilt by each init call that passes its guard; the ad
     * methods dereference it only after the status check.
     */
    private AppItUpAndroidPlugin appItUpAndroidPlugin;
    /**
     * Created on demand by getInstance; the public constructor still allows separate instances,
     * each with its own plugin, listeners and status.
     */
    private static DravizaSdk _instance;
    /**
     * Taken from the latest init call that built a plugin, and told of the outcome by
     * initializedStatus or onError.
     */
    private DravizaSdkInitializationListener sdkInitializationListener;

    private DravizaSdkInterstitialAdListener sdkInterstitialAdListener;

    private DravizaSdkStaticInterstitialAdListener sdkStaticInterstitialAdListener;

    private DravizaSdkRewardedAdListener sdkRewardedAdListener;

    private DravizaSdkInAppPurchaseListener sdkInAppPurchaseListener;

    /**
     * Only init, initializedStatus and onError change this value.
     */
    private DravizaSdkInitStatus dravizaSdkInitStatus = DravizaSdkInitStatus.Idle;

    public DravizaSdk() {
    }

    /**
     * Shortcut for the Default placeholder; the overload does the init check, so this returns
     * false before init succeeds.
     */
    public boolean isInterstitialAvailable() {
        return isInterstitialAvailable(PlaceholderName.Default);
    }

    public boolean isRewardedVideoAvailable() {
        return isRewardedVideoAvailable(PlaceholderName.Default);
    }

    /**
     * Before init succeeds this does nothing, and no load-failure callback follows either.
     */
    public void loadInterstitial() {
        if(isInitSuccess())
            loadInterstitial(PlaceholderName.Default);
    }

    public void loadRewardedVideoAd() {
        if(isInitSuccess())
            loadRewardedVideoAd(PlaceholderName.Default);
    }
    /**
     * Has no status check of its own; the placeholder overload drops the call until init succeeds,
     * and then the listener hears nothing.
     */
    public void showBanner(Activity mActivity, DravizaSdkBannerSize bannerSize, DravizaSdkBannerView dravizaBannerView, DravizaSdkBannerAdListener sdkBannerAdListener) {
        showBanner(PlaceholderName.Default,mActivity,bannerSize,dravizaBannerView,sdkBannerAdListener);
    }

    /**
     * Like showBanner, the init check happens in the placeholder overload, so an icon request
     * before success is silently dropped.
     */
    public void showIconAd(Activity mActivity, IconAdView dravizaIconBannerView, DravizaSdkIconAdListener sdkIconAdListener, DravizaSdkIconSize iconSize) {
        showIconAd(PlaceholderName.Default,mActivity,dravizaIconBannerView,sdkIconAdListener,iconSize);
    }


    /**
     * Before init succeeds this returns false, the same value as a failed show, so the result
     * alone cannot tell the two apart.
     */
    public boolean showInterstitial(Activity activity) {
        if(isInitSuccess())
            return showInterstitial(PlaceholderName.Default,activity);
        else
            return false;
    }
    /**
     * Placeholder values are turned into strings by concatenation before they reach the plugin.
     * Availability checks pass the raw value instead. Nothing happens until init succeeds, and
     * the listener is never called.
     */
    public void showNative(PlaceholderName placeholderName,DravizaSdkNativeAdListener nativeAdListener) {
        if(isInitSuccess())
        appItUpAndroidPlugin.showNative(""+placeholderName.getValue(),nativeAdListener);
    }

    public void showNative(DravizaSdkNativeAdListener nativeAdListener) {
        showNative(PlaceholderName.Default,nativeAdListener);
    }

    /**
     * Same gate as showInterstitial: false before success, otherwise the plugin's own result for
     * the Default placeholder.
     */
    public boolean showRewardedVideoAd(Activity activity) {
        if(isInitSuccess())
            return showRewardedVideoAd(PlaceholderName.Default,activity);
        else
            return false;
    }

    /**
     * This returns false until init succeeds, so "not available" can also mean "init never
     * started".
     */
    public boolean isInterstitialAvailable(PlaceholderName placeholderName) {
        if(isInitSuccess())
            return appItUpAndroidPlugin.isInterstitialLoaded(placeholderName.getValue());
        else
            return false;
    }

    /**
     * Like isInterstitialAvailable, this hands the plugin the placeholder's raw value rather than
     * its string form.
     */
    public boolean isRewardedVideoAvailable(PlaceholderName placeholderName) {
        if(isInitSuccess())
            return appItUpAndroidPlugin.isRewardedVideoAvailable(placeholderName.getValue());
        else
            return false;
    }

    /**
     * Appending an empty string turns the placeholder value into a String whatever its type, which
     * is the form the load, show and native calls all use.
     */
    public void loadInterstitial(PlaceholderName placeholderName) {
        if(isInitSuccess())
            appItUpAndroidPlugin.loadInterstitial(placeholderName.getValue()+"");
    }

    public void loadRewardedVideoAd(PlaceholderName placeholderName) {
        if(isInitSuccess())
            appItUpAndroidPlugin.loadRewardedVideoAd(placeholderName.getValue()+"");
    }
    /**
     * The view and listener go to the plugin with the call; no banner listener is stored in this
     * class, so banner events do not pass through the delegate methods here.
     */
    public void showBanner(PlaceholderName placeholderName,Activity mActivity, DravizaSdkBannerSize bannerSize, DravizaSdkBannerView dravizaBannerView, DravizaSdkBannerAdListener sdkBannerAdListener) {
        if(isInitSuccess())
            appItUpAndroidPlugin.showBanner(placeholderName.getValue()+"",mActivity,bannerSize,dravizaBannerView,sdkBannerAdListener);
    }

    /**
     * Icon ads follow the banner pattern: the size and listener travel with the call and nothing
     * is kept here.
     */
    public void showIconAd(PlaceholderName placeholderName,Activity mActivity, IconAdView dravizaIconBannerView, DravizaSdkIconAdListener sdkIconAdListener, DravizaSdkIconSize iconSize) {
        if(isInitSuccess())
            appItUpAndroidPlugin.showIconAd(placeholderName.getValue()+"",mActivity,dravizaIconBannerView,sdkIconAdListener,iconSize);
    }

    /**
     * This returns false until init succeeds. Then it returns whatever the plugin reports
     * for the show attempt.
     */
    public boolean showInterstitial(PlaceholderName placeholderName,Activity activity) {
        if(isInitSuccess())
            return appItUpAndroidPlugin.showInterstitial(placeholderName.getValue()+"",activity);
        else
            return false;
    }

    /**
     * Returns false before success, otherwise the plugin's answer for this placeholder's show
     * attempt.
     */
    public boolean showRewardedVideoAd(PlaceholderName placeholderName,Activity activity) {
        if(isInitSuccess())
            return appItUpAndroidPlugin.showRewardedVideoAd(placeholderName.getValue()+"",activity);
        else
            return false;
    }

    //Singleton instance getter
    public static DravizaSdk getInstance() {
        // The first call creates the instance; every later call returns that same object together
        // with its current init state and listeners.
        if (_instance==null) {
            _instance = new DravizaSdk();
        }
        return _instance;
    }

    //Starts initialization unless it is already processing or has succeeded
    @Keep
    public void init(Activity mActivity, String appID, Boolean isInfoCapturedByCs,boolean isTestMode, SDKPlatform sdkType, DravizaSdkInitializationListener sdkInitializationListener){
        // A new plugin is built when none exists yet or when the status is Idle or Failed. A call
        // made while Processing or after Success is ignored as long as a plugin exists, and so is
        // its listener argument.
        if(appItUpAndroidPlugin == null || dravizaSdkInitStatus == DravizaSdkInitStatus.Idle || dravizaSdkInitStatus == DravizaSdkInitStatus.Failed) {
            appItUpAndroidPlugin = null;
            // Status and listener are set before the plugin is built, so a result reported even
            // during construction lands after Processing and is not overwritten by it. If the
            // constructor throws, the field stays null, and the null check lets the next init call
            // retry.
            dravizaSdkInitStatus = DravizaSdkInitStatus.Processing;
            this.sdkInitializationListener = sdkInitializationListener;
            // Passing this as the delegate routes the init result to initializedStatus or onError
            // and all later ad and purchase events to the methods below.
            appItUpAndroidPlugin = new AppItUpAndroidPlugin(mActivity,appID,this,isInfoCapturedByCs,isTestMode,sdkType);
        }
    }


    /**
     * Each interstitial event turns the plugin's adType string back into a placeholder with
     * PlaceholderName.fromString and is skipped when no interstitial listener is set.
     */
    @Override
    public void didClickInterstitial(String adType, String network) {
        if(sdkInterstitialAdListener !=null)
            sdkInterstitialAdListener.onInterstitialAdClicked(PlaceholderName.fromString(adType),network);
    }

    @Override
    public void didCloseInterstitial(String adType) {
        if(sdkInterstitialAdListener !=null)
            sdkInterstitialAdListener.onInterstitialAdClosed(PlaceholderName.fromString(adType));
    }

    @Override
    public void didDisplayInterstitial(String adType) {
        if(sdkInterstitialAdListener !=null)
        sdkInterstitialAdListener.onInterstitialAdShown(PlaceholderName.fromString(adType));
    }

    @Override
    public void didFailedToDisplayInterstitial(String adType) {
        if(sdkInterstitialAdListener !=null)
        sdkInterstitialAdListener.onInterstitialAdFailedToShow(PlaceholderName.fromString(adType));
    }

    /**
     * The error text from the plugin reaches the listener unchanged.
     */
    @Override
    public void didFailedToLoadInterstitial(String adType, String error) {
        if(sdkInterstitialAdListener !=null)
        sdkInterstitialAdListener.onInterstitialAdFailedToLoad(PlaceholderName.fromString(adType),error);
    }

    @Override
    public void didLoadedInterstitial(String adType) {
        if(sdkInterstitialAdListener !=null)
        sdkInterstitialAdListener.onInterstitialAdLoaded(PlaceholderName.fromString(adType));
    }


    /**
     * Reads Processing from the moment an init call passes its guard until the plugin reports
     * success or failure.
     */
    public DravizaSdkInitStatus getDravizaSdkInitStatus() {
        return dravizaSdkInitStatus;
    }

    @Override
    public void initializedStatus(boolean isSuccess) {
        // The status changes whether or not an init listener is set.
            if(isSuccess)
            {
                // Setting Success here is what lets every gated ad method start reaching the
                // plugin.
                dravizaSdkInitStatus = DravizaSdkInitStatus.Success;
                if(sdkInitializationListener !=null)
                sdkInitializationListener.onInitializationSuccess();
            }
            else {
                // Failed re-enables init, and the listener gets a fixed message rather than any
                // detail from the plugin.
                dravizaSdkInitStatus = DravizaSdkInitStatus.Failed;
                if(sdkInitializationListener !=null)
                sdkInitializationListener.onInitializationError("Sdk Internal Error");
            }
    }

    /**
     * True only once init has succeeded, so ad calls reach the plugin only then.
     */
    public boolean isInitSuccess() {
        return dravizaSdkInitStatus == DravizaSdkInitStatus.Success;
    }

    @Override
    public void nativeAdClicked(String adType, String network) {

    }

    @Override
    public void onError(String errorMessage) {
        // As in initializedStatus, Failed is recorded whatever the listener. Failed lets a later
        // init call build a new plugin.
        dravizaSdkInitStatus = DravizaSdkInitStatus.Failed;
        // Unlike initializedStatus, the plugin's own error message is passed through.
        if(sdkInitializationListener !=null){
            sdkInitializationListener.onInitializationError(errorMessage);
        }
    }

    /**
     * Rewarded events follow the interstitial pattern: the adType is mapped to a placeholder and
     * the event is dropped when no rewarded listener is set.
     */
    @Override
    public void rewardedVideoAdClicked(String adType, String network) {
        if(sdkRewardedAdListener !=null)
        sdkRewardedAdListener.onRewardedVideoAdClicked(PlaceholderName.fromString(adType),network);
    }

    @Override
    public void rewardedVideoAdClosed(String adType) {
        if(sdkRewardedAdListener !=null)
        sdkRewardedAdListener.onRewardedVideoAdClosed(PlaceholderName.fromString(adType));
    }

    /**
     * The reward amount is forwarded exactly as the plugin reports it, with no scaling or
     * validation here.
     */
    @Override
    public void rewardedVideoAdCompleted(String adType, int rewardAmount) {
        if(sdkRewardedAdListener !=null)
        sdkRewardedAdListener.onRewardedVideoAdCompleted(PlaceholderName.fromString(adType),rewardAmount);
    }

    /**
     * A failure from the plugin under this name reaches the listener as a load failure, carrying
     * the same reason text.
     */
    @Override
    public void rewardedVideoAdFailed(String adType, String reason) {
        if(sdkRewardedAdListener !=null)
         sdkRewardedAdListener.onRewardedVideoAdFailedToLoad(PlaceholderName.fromString(adType),reason);
    }

    @Override
    public void rewardedVideoAdLoaded(String adType) {
        if(sdkRewardedAdListener !=null)
        sdkRewardedAdListener.onRewardedVideoAdLoaded(PlaceholderName.fromString(adType));
    }

    @Override
    public void rewardedVideoAdShown(String adType) {
        if(sdkRewardedAdListener !=null)
        sdkRewardedAdListener.onRewardedVideoAdShown(PlaceholderName.fromString(adType));
    }

    /**
     * Show failures reach a separate listener method from load failures, so callers can react to
     * each one differently.
     */
    @Override
    public void rewardedVideoAdShownFailed(String adType, String reason) {
        if(sdkRewardedAdListener !=null)
        sdkRewardedAdListener.onRewardedVideoAdFailedToShow(PlaceholderName.fromString(adType),reason);
    }


    /**
     * Purchase events pass the plugin's error and details objects straight through, with no
     * placeholder mapping and no init check.
     */
    @Override
    public void onInAppPurchaseFailed(CAInAppError caInAppError) {
        if(sdkInAppPurchaseListener !=null)
            sdkInAppPurchaseListener.onInAppPurchaseFailed(caInAppError);
    }

    @Override
    public void onInAppPurchaseRestored(CAInAppDetails caInAppDetails) {
        if(sdkInAppPurchaseListener !=null)
            sdkInAppPurchaseListener.onInAppPurchaseRestored(caInAppDetails);
    }

    @Override
    public void onInAppPurchaseSuccessed(CAInAppDetails caInAppDetails) {
        if(sdkInAppPurchaseListener !=null)
            sdkInAppPurchaseListener.onInAppPurchaseSuccessed(caInAppDetails);
    }

    /**
     * Each setter replaces any earlier listener of its kind; passing null stops those events, and
     * events fired before a listener is set are not replayed.
     */
    public void setSdkInterstitialAdListener(DravizaSdkInterstitialAdListener sdkInterstitialAdListener) {
        this.sdkInterstitialAdListener = sdkInterstitialAdListener;
    }

    public void setSdkStaticInterstitialAdListener(DravizaSdkStaticInterstitialAdListener sdkStaticInterstitialAdListener) {
        this.sdkStaticInterstitialAdListener = sdkStaticInterstitialAdListener;
    }

    public void setSdkRewardedAdListener(DravizaSdkRewardedAdListener sdkRewardedAdListener) {
        this.sdkRewardedAdListener = sdkRewardedAdListener;
    }

    public void setSdkInAppPurchaseListener(DravizaSdkInAppPurchaseListener sdkInAppPurchaseListener) {
        this.sdkInAppPurchaseListener = sdkInAppPurchaseListener;
    }

    /**
     * Static interstitial events go to their own listener, separate from regular interstitials,
     * using the same placeholder mapping and null check.
     */
    @Override
    public void staticInterstitialAdClicked(String adType, String network) {
        if(sdkStaticInterstitialAdListener !=null)
            sdkStaticInterstitialAdListener.onStaticInterstitialAdClicked(PlaceholderName.fromString(adType),network);
    }

    @Override
    public void staticInterstitialAdClosed(String adType) {
        if(sdkStaticInterstitialAdListener !=null)
            sdkStaticInterstitialAdListener.onStaticInterstitialAdClosed(PlaceholderName.fromString(adType));
    }

    /**
     * A load failure carries the plugin's reason, whereas a show failure further below carries
     * only the placeholder.
     */
    @Override
    public void staticInterstitialAdFailedToLoaded(String adType, String reason) {
        if(sdkStaticInterstitialAdListener !=null)
            sdkStaticInterstitialAdListener.onStaticInterstitialAdFailedToLoad(PlaceholderName.fromString(adType),reason);
    }

    @Override
    public void staticInterstitialAdFailedToShown(String adType) {
        if(sdkStaticInterstitialAdListener !=null)
            sdkStaticInterstitialAdListener.onStaticInterstitialAdFailedToShow(PlaceholderName.fromString(adType));
    }

    @Override
    public void staticInterstitialAdLoaded(String adType) {
        if(sdkStaticInterstitialAdListener !=null)
            sdkStaticInterstitialAdListener.onStaticInterstitialAdLoaded(PlaceholderName.fromString(adType));
    }

    @Override
    public void staticInterstitialAdShown(String adType) {
        if(sdkStaticInterstitialAdListener !=null)
            sdkStaticInterstitialAdListener.onStaticInterstitialAdShown(PlaceholderName.fromString(adType));
    }
}
