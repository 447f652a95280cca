package com.ixsalin.iptv.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text button of the refresh-data screen. */
public class SplashSubBtnTextView extends TextView {
    /**
     * Only the two-argument constructor exists, the one that layout inflation calls.
     */
    public SplashSubBtnTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
