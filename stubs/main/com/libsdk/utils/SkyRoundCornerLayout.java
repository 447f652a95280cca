package com.libsdk.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for a library view that no registry serves: a frame with round corners, here a plain frame. */
public class SkyRoundCornerLayout extends FrameLayout {
    public SkyRoundCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
