/*
 * Holds the single Application instance in a static field set during onCreate, creates the shared
 * PrefManager and applies a saved language choice at start. Static getters hand out the instance,
 * its Context, and the remote config parsed from the JSON that PrefManager keeps.
 */
package com.ixsalin.iptv.android;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.ixsalin.iptv.android.models.RemoteConfigModel;
import com.ixsalin.iptv.android.utils.PrefManager;

import io.nn.lpop.AppUtils;

/** The app's Application: one instance, reachable from anywhere through {@link #getInstance()}. */
public class MyApplication extends Application {
    /**
     * Assigned only in onCreate, so every static getter here returns null, or fails, if it is
     * called before the Application is created.
     */
    private static MyApplication instance;
    private PrefManager prefManager;

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /** The remote config saved in the settings ({@link PrefManager#saveDnsJson}), or null. */
    public static RemoteConfigModel getRemoteConfig() {
        return new Gson().fromJson(instance.getPrefManager().getDnsJson(), RemoteConfigModel.class);
    }

    public PrefManager getPrefManager() {
        return prefManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so getInstance() and getContext() already work for anything that runs
        // later in this method.
        instance = this;
        prefManager = new PrefManager(this);
        // The locale is applied only when a language was picked in settings; otherwise the system
        // locale stays.
        if (prefManager.isLanguageSelected()) {
            AppUtils.setLocale(this, prefManager.getLanguageCode());
        }
    }
}
