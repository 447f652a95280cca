package com.ixsalin.iptv.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import io.nn.lpop.HeaderViewBinding;

/** A page's header (layout_header_view): title, date and time, search and cast. */
public class PageHeaderView extends FrameLayout {
    public PageHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        HeaderViewBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
