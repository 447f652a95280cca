package com.ixsalin.iptv.android.models;

/** A dashboard menu of a playlist, shown while it is enabled. */
public class MenuModel {
    private long connection_id;
    private String name;
    private boolean enabled;
}
