package io.nn.lpop;

import android.view.View;

/** Moves one view as its parent screen's percentage goes from 0 to 1. */
public interface ViewTransformer {
    /**
     * At percentage 0 the view is at one end of its move, and at 1 it is at the other.
     */
    void transformPage(View view, float percentage);
}
