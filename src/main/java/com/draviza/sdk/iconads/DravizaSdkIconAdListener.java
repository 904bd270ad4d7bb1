/*
 * Receives an icon ad's outcome for a placeholder: loaded after placement, failed with a reason,
 * or clicked with the network name.
 */
package com.draviza.sdk.iconads;

import com.draviza.sdk.PlaceholderName;

public interface DravizaSdkIconAdListener {
    void onIconAdLoaded(PlaceholderName placeholderName);
    void onIconAdFailedToLoad(PlaceholderName placeholderName, String error);
    void onIconAdClicked(PlaceholderName placeholderName, String network);
}
