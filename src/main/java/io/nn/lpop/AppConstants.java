package io.nn.lpop;

import com.castsdk.device.ConnectableDevice;

/** Packages of the plugin apps that the app works with. */
public final class AppConstants {
    /**
     * Package names of the plugin apps.
     */
    public static final String RECORDING_PLUGIN_PACKAGE = "com.premium.services.player.recording";
    public static final String MX_PLUGIN_PACKAGE = "com.premium.services.player.mx";
    /**
     * The open cast session: the device picked among the cast devices of the settings, or null; the
     * popups offer "Play with cast" only while there is one.
     */
    public static ConnectableDevice castContext;

    /**
     * Holds only static state and is never instantiated.
     */
    private AppConstants() {
    }
}
