package com.ixsalin.iptv.android.models;

/** An installed player app that the popups offer, by its package name. */
public class ExternalPlayerModel {
    /**
     * Filled only from JSON. There is no setter or constructor for it.
     */
    private String player_package_name;

    public String getPlayer_package_name() {
        return player_package_name;
    }
}
