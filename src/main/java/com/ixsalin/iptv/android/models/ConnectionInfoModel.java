/*
 * A saved playlist that goes between screens as a Parcelable: JsonParcelable writes the whole
 * object as Gson JSON, and CREATOR reads it back by field name. Every field therefore travels,
 * including those with only a setter here, such as the EPG settings, the expiry, the time zone and
 * the token. The getters and setters just read and write the fields, with no checks.
 */
package com.ixsalin.iptv.android.models;

/** A saved playlist: the portal it logs in to, its account and its EPG settings. */
public class ConnectionInfoModel extends JsonParcelable {
    /**
     * Android looks up a Parcelable's creator by this static field name; it rebuilds the object
     * from the JSON rather than through a constructor.
     */
    public static final Creator<ConnectionInfoModel> CREATOR = creator(ConnectionInfoModel.class);

    /**
     * UtilMethods passes this id to AppDatabase.getMenus to find the playlist's menus.
     */
    private long uid;
    private long parent_profile_id;
    private String friendly_name;
    /**
     * This is the portal address the playlist logs in to; it is stored as it is given, with no
     * trimming.
     */
    private String domain_url;
    private String username;
    private String password;
    private String type;
    private String epg_mode;
    private String epg_offset;
    private String group_channel_numbering;
    private boolean online;
    /**
     * A long, with no unit set here; a value the JSON lacks stays 0.
     */
    private long expire_date;
    private boolean oneStream;
    private String xstreamTimeZone;
    private String oneStreamToken;
    /**
     * The getter and setter keep the field's is_ prefix, so they read isIs_ and setIs_.
     */
    private boolean is_default_login_profile;

    public long getUid() {
        return uid;
    }

    public long getParent_profile_id() {
        return parent_profile_id;
    }

    public String getFriendly_name() {
        return friendly_name;
    }

    public void setFriendly_name(String friendly_name) {
        this.friendly_name = friendly_name;
    }

    public String getDomain_url() {
        return domain_url;
    }

    public void setDomain_url(String domain_url) {
        this.domain_url = domain_url;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setEpg_mode(String epg_mode) {
        this.epg_mode = epg_mode;
    }

    public void setEpg_offset(String epg_offset) {
        this.epg_offset = epg_offset;
    }

    public void setGroup_channel_numbering(String group_channel_numbering) {
        this.group_channel_numbering = group_channel_numbering;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setExpire_date(long expire_date) {
        this.expire_date = expire_date;
    }

    public void setOneStream(boolean oneStream) {
        this.oneStream = oneStream;
    }

    public void setXstreamTimeZone(String xstreamTimeZone) {
        this.xstreamTimeZone = xstreamTimeZone;
    }

    public void setOneStreamToken(String oneStreamToken) {
        this.oneStreamToken = oneStreamToken;
    }

    public boolean isIs_default_login_profile() {
        return is_default_login_profile;
    }

    public void setIs_default_login_profile(boolean is_default_login_profile) {
        this.is_default_login_profile = is_default_login_profile;
    }
}
