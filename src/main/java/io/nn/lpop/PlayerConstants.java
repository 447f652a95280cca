package io.nn.lpop;

/** The in-app players, by the names the popups show and the settings keep, and settings requests. */
public final class PlayerConstants {
    /**
     * openPlayer compares these exact strings with equals. A changed label would be taken as a
     * package name.
     */
    public static final String PLAYER_DEFAULT = "Default Player";
    public static final String PLAYER_VLC = "VLC Player";
    public static final String PLAYER_MX = "MX Player";
    /** The "req_name" of a request to the settings screen. */
    public static final String SETTINGS_REQUEST = "settings";

    private PlayerConstants() {
    }
}
