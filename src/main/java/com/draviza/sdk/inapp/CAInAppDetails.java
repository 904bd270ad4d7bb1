package com.draviza.sdk.inapp;

/** A purchase that the app store reports as paid or owned. */
public class CAInAppDetails {
    private final String productId;
    private final String orderId;

    public CAInAppDetails(String productId, String orderId) {
        this.productId = productId;
        this.orderId = orderId;
    }

    public String getProductId() {
        return productId;
    }

    public String getOrderId() {
        return orderId;
    }
}
