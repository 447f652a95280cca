package com.ixsalin.iptv.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The title text of a movie or series card. */
public class l19BtnTextView extends TextView {
    /**
     * Only the two-argument constructor exists, the one that layout inflation calls.
     */
    public l19BtnTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
