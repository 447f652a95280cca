package io.nn.lpop;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

/** Makes the app's view models (one {@link BrowserViewModel} per screen that asks for it). */
public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private static ViewModelFactory instance;

    /**
     * Every call returns the same factory. The context is not kept.
     */
    public static synchronized ViewModelFactory getInstance(Context context) {
        if (instance == null) {
            instance = new ViewModelFactory();
        }
        return instance;
    }
}
