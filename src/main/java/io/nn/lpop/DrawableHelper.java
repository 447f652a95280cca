/*
 * A static-only wrapper that loads a drawable resource through ContextCompat.
 */
package io.nn.lpop;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Loads drawables of the app's resources. */
public final class DrawableHelper {
    /**
     * This constructor is private, so the class is never instantiated.
     */
    private DrawableHelper() {
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
