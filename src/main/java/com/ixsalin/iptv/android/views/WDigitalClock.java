package com.ixsalin.iptv.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextClock;

/** Shows the current time, kept up to date. */
public class WDigitalClock extends TextClock {
    /**
     * This keeps TextClock's default formats, which follow the device's 12 or 24 hour setting.
     */
    public WDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
