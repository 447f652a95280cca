package com.ixsalin.iptv.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.ixsalin.iptv.android.database.AppDatabase;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.MenuModel;
import com.ixsalin.iptv.android.models.RemoteConfigModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

/** The app's shared helpers: logging, sizes, URLs, dates and menu lists. */
public final class UtilMethods {
    private UtilMethods() {
    }

    public static void log(String tag, String message) {
        // String.valueOf turns a null message into "null".
        Log.d(tag, String.valueOf(message));
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPixels(int dp) {
        // Uses the system display density, not a context's. At density 2.0, 20 dp gives 40 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** The margin of that many screen edges, 20 dp each, in pixels. */
    public static int getMargin(int edges) {
        // getMargin(2) is 40 dp, which is 80 px at density 2.0.
        return dpToPixels(20 * edges);
    }

    /** The URL without surrounding blanks and trailing slashes. */
    public static String cleanUrl(String url) {
        // "  abc/def//  " becomes "abc/def". A null url throws.
        return url.trim().replaceAll("/+$", "");
    }

    /** A portal date (UTC) in milliseconds, or -1 when it does not match the pattern. */
    public static long parseDate(String value, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Strict parsing rejects a month 13 or day 32 rather than rolling it over. Text after a
        // match is still ignored.
        format.setLenient(false);
        try {
            return format.parse(value).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /** A time shift's start as the portal takes it, in the account's zone. */
    public static String formatCatchupStartTime(long millis, String timeZoneId) {
        // The time part uses dashes, for example 21-05, not colons.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US);
        // A null zone keeps the device zone.
        if (timeZoneId != null) {
            format.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        }
        return format.format(new Date(millis));
    }

    /** A portal date in seconds as "dd-MMM-yyyy HH:mm:ss"; any other value as it is. */
    public static String normalizeDate(String seconds) {
        try {
            // Seconds are multiplied by 1000: "60" is 60000 ms. Month names follow the device
            // language.
            return new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.getDefault())
                    .format(new Date(Long.parseLong(seconds) * 1000));
        } catch (NumberFormatException e) {
            // Non-numeric text, null included, comes back unchanged.
            return seconds;
        }
    }

    public static boolean isChannelReportingEnabled(RemoteConfigModel remoteConfig) {
        return remoteConfig != null && remoteConfig.isChannel_reporting();
    }

    public static boolean isPinSet(String pin) {
        // Only an empty or null PIN counts as unset.
        return pin != null && !pin.isEmpty();
    }

    /** The playlist that the activity was opened with (extra "connectionInfoModel"), or null. */
    public static ConnectionInfoModel getCurrentConnection(Context context) {
        // Only a plain Activity counts. A context that merely wraps one gives null.
        return context instanceof Activity ? ((Activity) context).getIntent().getParcelableExtra("connectionInfoModel") : null;
    }

    /** The given menus and the playlist's menus that are not enabled. */
    public static List<MenuModel> getDisabledMenuList(Context context, ConnectionInfoModel connection, List<MenuModel> menus) {
        // The caller's list is copied and kept first, with disabled menus after it. Duplicates are
        // not removed.
        List<MenuModel> list = new ArrayList<>(menus);
        if (connection != null) {
            list.addAll(AppDatabase.getInstance(context).getMenus(connection.getUid(), false));
        }
        return list;
    }

    /**
     * The names of the menus that the playlist of the panel's screen shows (has launched);
     * {@code kind} 3 is the dashboard's menus, the one kind of menu there is.
     */
    public static Set<String> findLaunchedMenuIDsInAllPlaylist(Context context, Fragment panel, int kind) {
        Set<String> names = new HashSet<>();
        // requireActivity throws once the panel is detached.
        ConnectionInfoModel connection = getCurrentConnection(panel.requireActivity());
        if (connection != null) {
            // A set, so menus with the same name count once.
            for (MenuModel menu : AppDatabase.getInstance(context).getMenus(connection.getUid(), true)) {
                names.add(menu.getName());
            }
        }
        return names;
    }
}
