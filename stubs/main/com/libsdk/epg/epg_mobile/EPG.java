package com.libsdk.epg.epg_mobile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for a library view that no registry serves: the phone's programme guide, here an empty view. */
public class EPG extends View {
    public EPG(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
