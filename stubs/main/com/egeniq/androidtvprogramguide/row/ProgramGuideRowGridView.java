package com.egeniq.androidtvprogramguide.row;

import android.content.Context;
import android.util.AttributeSet;

import androidx.leanback.widget.HorizontalGridView;

/** Stand-in for a library view that no registry serves: a channel's row of programmes in the TV guide, here a leanback horizontal grid. */
public class ProgramGuideRowGridView extends HorizontalGridView {
    public ProgramGuideRowGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
