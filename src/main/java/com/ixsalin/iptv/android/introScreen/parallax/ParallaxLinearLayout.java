package com.ixsalin.iptv.android.introScreen.parallax;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import io.nn.lpop.ViewTransformer;

/**
 * An intro screen's layout: as the screen's percentage goes from 0 to 1, each child that has a
 * {@link ViewTransformer} as its tag is moved by it.
 */
public class ParallaxLinearLayout extends LinearLayout {
    public ParallaxLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only direct children are looked at, and a child with no ViewTransformer tag stays put. The
     * percentage is passed on unchanged.
     */
    public void setPercentage(float percentage) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTag() instanceof ViewTransformer) {
                ((ViewTransformer) child.getTag()).transformPage(child, percentage);
            }
        }
    }
}
