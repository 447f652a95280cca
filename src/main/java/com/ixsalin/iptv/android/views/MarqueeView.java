/*
 * A TextView whose single line scrolls sideways as an endless marquee, set up entirely in its
 * constructor.
 */
package com.ixsalin.iptv.android.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/** A one-line text that scrolls, for the dashboard's ticker. */
public class MarqueeView extends TextView {
    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        // A marquee scrolls only while its view is selected, so this line starts it.
        setSelected(true);
    }
}
