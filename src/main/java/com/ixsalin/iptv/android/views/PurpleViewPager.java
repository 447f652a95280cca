/*
 * A ViewPager that adds nothing of its own and keeps only the constructor that layout inflation
 * calls.
 */
package com.ixsalin.iptv.android.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The pager of the theme settings. */
public class PurpleViewPager extends ViewPager {
    public PurpleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
