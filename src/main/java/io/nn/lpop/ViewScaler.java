package io.nn.lpop;

import android.view.View;

/** Grows a focused card and shrinks it back. */
public final class ViewScaler {
    private ViewScaler() {
    }

    /**
     * A scale of 1 is the view's own size.
     */
    public static void scaleX(View view, float scale) {
        view.setScaleX(scale);
    }

    public static void scaleY(View view, float scale) {
        view.setScaleY(scale);
    }
}
