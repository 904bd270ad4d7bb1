/*
 * FrameLayout that hosts a banner; showing a banner clears its children and adds the ad view at
 * the banner size.
 */
package com.draviza.sdk.bannerads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DravizaSdkBannerView extends FrameLayout {
    public DravizaSdkBannerView(Context context) {
        super(context);
    }

    public DravizaSdkBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
