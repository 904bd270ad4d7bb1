package com.draviza.sdk.inapp;

/** A purchase that the app store reports as failed, with its reason. */
public class CAInAppError {
    private final String productId;
    private final String message;

    public CAInAppError(String productId, String message) {
        this.productId = productId;
        this.message = message;
    }

    public String getProductId() {
        return productId;
    }

    public String getMessage() {
        return message;
    }
}
