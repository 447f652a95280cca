/*
 * Shifts a view vertically by the y_offset dimension scaled by (1 - percentage), so at an offset
 * of 40 px, 0.25 gives 30 px and 1 gives 0.
 */
package io.nn.lpop;

import android.view.View;

import androidx.annotation.FloatRange;

import com.premium.services.player.R;

public class TranslateYTransformer implements ViewTransformer {
    @Override
    public void transformPage(View view, @FloatRange(from = 0f, to = 1f) float percentage) {
        int offset = view.getResources().getDimensionPixelOffset(R.dimen.y_offset);
        view.setTranslationY(offset * (1 - percentage));
    }
}
