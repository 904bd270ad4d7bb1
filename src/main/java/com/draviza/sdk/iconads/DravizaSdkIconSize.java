package com.draviza.sdk.iconads;

/** The size, in dp, that an icon ad is laid out at. */
public enum DravizaSdkIconSize {
    Standard(64, 64);

    public final int widthDp;
    public final int heightDp;

    DravizaSdkIconSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
