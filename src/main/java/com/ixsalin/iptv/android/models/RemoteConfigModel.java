/*
 * The target that the config server's JSON is read into, with each field under the server's own
 * key name. The initialised fields keep their defaults when the JSON lacks the key: enc_level
 * stays -1 and showAds stays true. Several switches, such as multi_profile_auto_login, recording
 * and cloud_recent_fav, are strings rather than booleans and come back as the server sent them.
 */
package com.ixsalin.iptv.android.models;

import java.util.ArrayList;

/** The app's remote config, as the config server's JSON names it. */
public class RemoteConfigModel {
    private String about_name;
    private String main_config_url;
    /**
     * -1 means the config had no enc_level.
     */
    private long enc_level = -1;
    /**
     * There is no getter here; setDnsArray replaces the whole list.
     */
    private ArrayList<DnsModel> app_dns;
    private String onlineAddXstreamList;
    private String multi_profile_auto_login;
    private String cloud_recent_fav;
    private String cloud_recent_fav_url;
    private String recording;
    private String theme_default_layout;
    private boolean default_play;
    private boolean cloudTimeShift;
    private boolean cloudcatchup;
    private boolean channel_reporting;
    private String channel_reporting_url;
    private boolean parent_profile;
    /**
     * True unless the config or setShowAds turns it off.
     */
    private boolean showAds = true;
    private boolean is_subscribed;

    public String getAbout_name() {
        return about_name;
    }

    public String getMain_config_url() {
        return main_config_url;
    }

    public long getEnc_level() {
        return enc_level;
    }

    public void setDnsArray(ArrayList<DnsModel> app_dns) {
        this.app_dns = app_dns;
    }

    public String getOnlineAddXstreamList() {
        return onlineAddXstreamList;
    }

    public String getMulti_profile_auto_login() {
        return multi_profile_auto_login;
    }

    public String getCloud_recent_fav() {
        return cloud_recent_fav;
    }

    public String getCloud_recent_fav_url() {
        return cloud_recent_fav_url;
    }

    public String getRecording() {
        return recording;
    }

    public String getTheme_default_layout() {
        return theme_default_layout;
    }

    public boolean isDefault_play() {
        return default_play;
    }

    public boolean isCloudTimeShift() {
        return cloudTimeShift;
    }

    public boolean isCloudcatchup() {
        return cloudcatchup;
    }

    /**
     * UtilMethods.isChannelReportingEnabled reads this and treats a null config as off.
     */
    public boolean isChannel_reporting() {
        return channel_reporting;
    }

    public String getChannel_reporting_url() {
        return channel_reporting_url;
    }

    public boolean isParent_profile() {
        return parent_profile;
    }

    /**
     * This field and is_subscribed have setters only, so code can change them after the config is
     * read.
     */
    public void setShowAds(boolean showAds) {
        this.showAds = showAds;
    }

    public void setIs_subscribed(boolean is_subscribed) {
        this.is_subscribed = is_subscribed;
    }
}
