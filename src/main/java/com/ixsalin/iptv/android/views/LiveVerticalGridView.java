package com.ixsalin.iptv.android.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.leanback.widget.VerticalGridView;

/** The vertical grid of live TV categories. */
public class LiveVerticalGridView extends VerticalGridView {
    /**
     * Only the two-argument constructor exists, the one that layout inflation calls.
     */
    public LiveVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
