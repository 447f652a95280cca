package com.ixsalin.iptv.android.models;

/** A dashboard menu of a playlist, shown while it is enabled. */
public class MenuModel {
    private long connection_id;
    /**
     * A menu is matched by name. The panel compares names, not objects, with the launched set.
     */
    private String name;
    private boolean enabled;

    public MenuModel() {
    }

    public MenuModel(long connection_id, String name, boolean enabled) {
        this.connection_id = connection_id;
        this.name = name;
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
