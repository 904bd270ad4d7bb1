/*
 * Icon sizes in dp; Standard is 64 by 64, so at density 1 it stays 64 by 64 pixels.
 */
package com.draviza.sdk.iconads;

public enum DravizaSdkIconSize {
    Standard(64, 64);

    public final int widthDp;
    public final int heightDp;

    DravizaSdkIconSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
