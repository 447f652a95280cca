package com.ixsalin.iptv.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** The search field of the page header. */
public class SearchEditTextView extends EditText {
    /**
     * Only the two-argument constructor exists, the one that layout inflation calls.
     */
    public SearchEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
