package com.draviza.sdk.inapp;

/** A purchase that the app store reports as paid or owned. */
public class CAInAppDetails {
    public final String productId;
    public final String orderId;

    /**
     * productId is the key the store holds the purchase under, and orderId the order behind it.
     */
    public CAInAppDetails(String productId, String orderId) {
        this.productId = productId;
        this.orderId = orderId;
    }
}
