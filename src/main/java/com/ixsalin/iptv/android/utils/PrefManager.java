package com.ixsalin.iptv.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.google.gson.Gson;
import com.premium.services.player.R;
import com.ixsalin.iptv.android.models.OnlineUserModel;

import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

import io.nn.lpop.PlayerConstants;

/** The app's settings, in SharedPreferences; a getter whose value callers use gives a default. */
public class PrefManager {
    private final SharedPreferences prefs;
    private final String defaultConfigUrl;

    public PrefManager(Context context) {
        // One app-private file holds every key below. A misspelt key silently reads its default.
        prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // The default URL is read once, when this object is built.
        defaultConfigUrl = context.getString(R.string.main_config_url);
    }

    /** Where the remote config is loaded from at start. */
    public String getMainConfigUrl() {
        return prefs.getString("main_config_url", defaultConfigUrl);
    }

    /** The remote config as it came, still encoded. */
    public void saveRawConfig(String config) {
        // apply() writes in the background, but reads in this process see the new value at once.
        prefs.edit().putString("raw_config", config).apply();
    }

    /** The remote config's JSON, or null when none is saved. */
    public String getDnsJson() {
        return prefs.getString("dns_json", null);
    }

    public void saveDnsJson(String json) {
        prefs.edit().putString("dns_json", json).apply();
    }

    /** The user signed in to the online playlist list, or null. */
    public OnlineUserModel getOnlineUser() {
        // With nothing saved, fromJson gets null and returns null.
        return new Gson().fromJson(prefs.getString("online_user", null), OnlineUserModel.class);
    }

    public String getLanguageCode() {
        return prefs.getString("language_code", "en");
    }

    public void setLanguageCode(String code) {
        prefs.edit().putString("language_code", code).apply();
    }

    /** Whether the user has chosen a language; until then the app follows the device's. */
    public boolean isLanguageSelected() {
        return prefs.getBoolean("language_selected", false);
    }

    public void setLanguageSelected(boolean selected) {
        prefs.edit().putBoolean("language_selected", selected).apply();
    }

    /** The zone that programme times show in. */
    public String getTimeZoneId() {
        // Until a zone is saved, this follows the device zone at each call.
        return prefs.getString("time_zone_id", TimeZone.getDefault().getID());
    }

    /** The names of the recordings under way. */
    public Set<String> getRecordingNames() {
        // The returned set must not be changed in place. Copy it, change the copy and save that.
        return prefs.getStringSet("recording_names", new HashSet<>());
    }

    /** The folder recordings go to. */
    public String getRecordingPath() {
        // Until a path is saved, recordings go to the root of external storage.
        return prefs.getString("recording_path", Environment.getExternalStorageDirectory().getAbsolutePath());
    }

    public void setRecordingPath(String path) {
        prefs.edit().putString("recording_path", path).apply();
    }

    /** The tree URI of the storage chosen for recordings, or null. */
    public String getExternalStorageUri() {
        return prefs.getString("external_storage_uri", null);
    }

    public boolean isPluginWarningShown() {
        return prefs.getBoolean("plugin_warning_shown", false);
    }

    public void setPluginWarningShown(boolean shown) {
        prefs.edit().putBoolean("plugin_warning_shown", shown).apply();
    }

    /** The player of catch-up and time shift: a PlayerConstants player or an app's package. */
    public String getCatchupPlayer() {
        return prefs.getString("catchup_player", PlayerConstants.PLAYER_DEFAULT);
    }

    /** The package of the player app chosen for live channels, or "". */
    public String getSelectedExternalPlayer() {
        // Unlike the other player getters, the empty string here means no app chosen.
        return prefs.getString("external_player", "");
    }

    /** The player of movies: a PlayerConstants player or an app's package. */
    public String getVodPlayerPackage() {
        return prefs.getString("vod_player", PlayerConstants.PLAYER_DEFAULT);
    }

    /** The player of episodes: a PlayerConstants player or an app's package. */
    public String getSeriesPlayerPackage() {
        return prefs.getString("series_player", PlayerConstants.PLAYER_DEFAULT);
    }

    /** The PIN that locked items ask for. */
    public String getParentalPin() {
        // With no PIN saved this is "0000", which isPinSet counts as set.
        return prefs.getString("parental_pin", "0000");
    }

    /** 1 by number, 2 newest first, 3 A to Z, 4 Z to A. */
    public int getVodSortMode() {
        // Defaults to 2, newest first.
        return prefs.getInt("vod_sort_mode", 2);
    }

    /** As {@link #getVodSortMode()}. */
    public int getSeriesSortMode() {
        return prefs.getInt("series_sort_mode", 2);
    }
}
