package io.nn.lpop;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.text.format.DateFormat;

import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.RemoteConfigModel;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** Helpers about the device, the installed apps and stream URLs. */
public final class AppUtils {
    private AppUtils() {
    }

    /** A large screen: a tablet or a TV. */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether a playlist's account is read from its parent profile. */
    public static boolean isParentProfileEnabled(RemoteConfigModel remoteConfig) {
        return remoteConfig != null && remoteConfig.isParent_profile();
    }

    /** A new format for programme times, in the device's 12 or 24 hour style. */
    public static SimpleDateFormat getDateFormat(Context context) {
        return new SimpleDateFormat(DateFormat.is24HourFormat(context) ? "HH:mm" : "hh:mm a", Locale.getDefault());
    }

    /**
     * The URL of a stream: its own link for that extension when it has one, else the portal's
     * {@code <domain>/<type>/<username>/<password>/<id>.<extension>}.
     */
    public static String buildStreamUrl(Context context, ConnectionInfoModel connection, String type, String streamId,
                                        String extension, String linkTs, String linkM3u8) {
        String link = "m3u8".equals(extension) ? linkM3u8 : linkTs;
        if (link != null && !link.isEmpty()) {
            return link;
        }
        return connection.getDomain_url() + "/" + type + "/" + connection.getUsername() + "/"
                + connection.getPassword() + "/" + streamId + "." + extension;
    }
}
