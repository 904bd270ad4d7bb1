package com.draviza.sdk.inapp;

/** A purchase that the app store reports as failed, with its reason. */
public class CAInAppError {
    public final String productId;
    public final String message;

    /**
     * The plugin builds one only for a non-null reason, so message is then never null.
     */
    public CAInAppError(String productId, String message) {
        this.productId = productId;
        this.message = message;
    }
}
