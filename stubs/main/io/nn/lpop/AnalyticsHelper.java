package io.nn.lpop;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the app's analytics service, which is not rebuilt here: it only logs what the app
 * tracks.
 */
public class AnalyticsHelper {
    private static final String TAG = "AnalyticsHelper";
    private static final AnalyticsHelper INSTANCE = new AnalyticsHelper();

    public static AnalyticsHelper getInstance() {
        return INSTANCE;
    }

    public void trackFragment(Fragment fragment, String name) {
        Log.d(TAG, "fragment " + name + ": " + fragment.getClass().getSimpleName());
    }

    public void trackScreen(String screen, String description) {
        Log.d(TAG, "screen " + screen + ": " + description);
    }

    public static void trackEvent(String event, Context context) {
        Log.d(TAG, "event " + event);
    }
}
