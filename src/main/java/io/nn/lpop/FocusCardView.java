package io.nn.lpop;

import android.content.Context;

/** The focusable card that CardPresenterWO makes for each item of a browse row. */
public class FocusCardView extends NetFlixVodSeriesCardView {
    /**
     * All layout and behaviour come from NetFlixVodSeriesCardView.
     */
    public FocusCardView(Context context, CardPresenterWO presenter) {
        super(context);
    }
}
