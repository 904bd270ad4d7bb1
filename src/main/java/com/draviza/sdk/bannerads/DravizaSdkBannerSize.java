/*
 * Banner sizes in dp; Standard is 320 by 50, scaled to pixels by screen density when placed.
 */
package com.draviza.sdk.bannerads;

public enum DravizaSdkBannerSize {
    Standard(320, 50);

    public final int widthDp;
    public final int heightDp;

    DravizaSdkBannerSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
