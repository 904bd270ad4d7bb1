/*
 * Receives purchase outcomes: restored for each owned purchase at init, then succeeded or failed
 * for each purchase reported later.
 */
package com.draviza.sdk.delegates;

import com.draviza.sdk.inapp.CAInAppDetails;
import com.draviza.sdk.inapp.CAInAppError;

public interface DravizaSdkInAppPurchaseListener {
    void onInAppPurchaseRestored(CAInAppDetails caInAppDetails);
    void onInAppPurchaseSuccessed(CAInAppDetails caInAppDetails);
    void onInAppPurchaseFailed(CAInAppError caInAppError);
}
