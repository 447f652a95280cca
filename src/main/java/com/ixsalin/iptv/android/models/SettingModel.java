package com.ixsalin.iptv.android.models;

/** An item of the settings menu: its name and its icon. */
public class SettingModel {
    private String settingname;
    private int setingic;

    /**
     * Both values are fixed once built, since there are no setters.
     */
    public SettingModel(String settingname, int setingic) {
        this.settingname = settingname;
        this.setingic = setingic;
    }

    public String getSettingname() {
        return settingname;
    }

    public int getSetingic() {
        return setingic;
    }
}
