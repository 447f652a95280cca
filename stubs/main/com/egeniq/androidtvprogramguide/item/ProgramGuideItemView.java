package com.egeniq.androidtvprogramguide.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for a library view that no registry serves: one programme of the TV guide, here a plain frame. */
public class ProgramGuideItemView extends FrameLayout {
    public ProgramGuideItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
