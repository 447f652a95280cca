package com.ixsalin.iptv.android.views.viewpagerdotsindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The row of page dots under the theme pager. */
public class DotsIndicator extends LinearLayout {
    /**
     * Only the two-argument constructor exists, the one that layout inflation calls.
     */
    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
