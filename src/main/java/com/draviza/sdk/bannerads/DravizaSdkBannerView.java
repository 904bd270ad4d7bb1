package com.draviza.sdk.bannerads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The container an app puts in its layout for showBanner to fill. */
public class DravizaSdkBannerView extends FrameLayout {
    public DravizaSdkBannerView(Context context) {
        super(context);
    }

    public DravizaSdkBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
