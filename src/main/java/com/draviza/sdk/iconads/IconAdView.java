/*
 * FrameLayout that hosts an icon ad; showing one replaces its children with the ad view at the
 * icon size.
 */
package com.draviza.sdk.iconads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class IconAdView extends FrameLayout {
    public IconAdView(Context context) {
        super(context);
    }

    public IconAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
