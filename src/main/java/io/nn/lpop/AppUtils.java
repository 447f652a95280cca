package io.nn.lpop;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.text.format.DateFormat;

import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.activities.VideoPlayerActivity;
import com.ixsalin.iptv.android.database.AppDatabase;
import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.EPGModel;
import com.ixsalin.iptv.android.models.LiveChannelModel;
import com.ixsalin.iptv.android.models.LiveChannelWithEpgModel;
import com.ixsalin.iptv.android.models.PlayerModel;
import com.ixsalin.iptv.android.models.RemoteConfigModel;
import com.ixsalin.iptv.android.models.SeriesInfoModel;
import com.ixsalin.iptv.android.models.VodModel;
import com.ixsalin.iptv.android.models.XstreamUserInfoModel;
import com.ixsalin.iptv.android.utils.UtilMethods;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** Helpers about the device, the installed apps and stream URLs. */
public final class AppUtils {
    private AppUtils() {
    }

    /** A large screen: a tablet or a TV. */
    public static boolean isTablet(Context context) {
        // screenLayout packs the size together with other flags, so the mask keeps only the size
        // bits. LARGE and XLARGE both count.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags 0 ask for no extra details, because only whether the lookup succeeds matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether a playlist's account is read from its parent profile. */
    public static boolean isParentProfileEnabled(RemoteConfigModel remoteConfig) {
        // A missing remote config counts as no parent profile.
        return remoteConfig != null && remoteConfig.isParent_profile();
    }

    /** A new format for programme times, in the device's 12 or 24 hour style. */
    public static SimpleDateFormat getDateFormat(Context context) {
        // Each call returns a new instance because SimpleDateFormat keeps state and is not
        // thread-safe. E.g. 20:05 shows as "20:05" or "08:05 PM".
        return new SimpleDateFormat(DateFormat.is24HourFormat(context) ? "HH:mm" : "hh:mm a", Locale.getDefault());
    }

    /**
     * The URL of a stream: its own link for that extension when it has one, else the portal's
     * {@code <domain>/<type>/<username>/<password>/<id>.<extension>}.
     */
    public static String buildStreamUrl(Context context, ConnectionInfoModel connection, String type, String streamId,
                                        String extension, String linkTs, String linkM3u8) {
        // Only the exact extension "m3u8" picks the m3u8 link. Every other extension, null
        // included, picks the TS link.
        String link = "m3u8".equals(extension) ? linkM3u8 : linkTs;
        // A null or empty link falls back to the built URL, e.g. <domain>/movie/u/p/42.mkv.
        if (link != null && !link.isEmpty()) {
            return link;
        }
        return connection.getDomain_url() + "/" + type + "/" + connection.getUsername() + "/"
                + connection.getPassword() + "/" + streamId + "." + extension;
    }

    /**
     * Plays a movie, an episode or a channel of a playlist in a player: the app's own (a {@link PlayerConstants}
     * player, in {@link VideoPlayerActivity}) or the app of that package; with the stream's user
     * agent, if it needs one, and whether it is a catch-up: a channel with a programme of its guide
     * ({@link LiveChannelWithEpgModel}) plays from the portal's archive, from that programme's
     * start. What plays becomes the latest of the playlist's recents (an episode: its series).
     */
    public static void openPlayer(Context context, ConnectionInfoModel connection, BaseModel model, String player,
                                  String userAgent, boolean catchup) {
        String name;
        String url;
        String id;
        if (model instanceof LiveChannelWithEpgModel) {
            LiveChannelModel channel = ((LiveChannelWithEpgModel) model).getLiveTVModel();
            // Only the first programme of the guide list is played, and an empty list throws.
            EPGModel programme = ((LiveChannelWithEpgModel) model).getEpg_list().get(0);
            // The stored account supplies the timezone for the start time. With no stored account,
            // null is passed in its place.
            XstreamUserInfoModel account = AppDatabase.getInstance(context).getXstreamUserInfo(
                    isParentProfileEnabled(MyApplication.getRemoteConfig()) ? connection.getParent_profile_id() : connection.getUid());
            name = channel.getName();
            id = channel.getStream_id();
            // The duration is in whole minutes, cut down by integer division. A 90-minute
            // programme spans 5,400,000 ms, and 5,400,000 / 60000 = 90.
            url = connection.getDomain_url() + "/streaming/timeshift.php?username=" + connection.getUsername()
                    + "&password=" + connection.getPassword() + "&stream=" + id + "&start="
                    + UtilMethods.formatCatchupStartTime(programme.getStart_time(), account == null ? null : account.getTimezone())
                    + "&duration=" + (programme.getEnd_time() - programme.getStart_time()) / 60000;
        } else if (model instanceof LiveChannelModel) {
            LiveChannelModel channel = (LiveChannelModel) model;
            name = channel.getName();
            id = channel.getStream_id();
            url = streamUrl(context, connection, model);
        } else if (model instanceof SeriesInfoModel.Episodes) {
            SeriesInfoModel.Episodes episode = (SeriesInfoModel.Episodes) model;
            name = episode.getTitle();
            // An episode is recorded by its series id, so the recents list the series. The URL
            // still uses the episode's own id.
            id = episode.getSeries_id();
            url = streamUrl(context, connection, model);
        } else {
            // Any other model is taken to be a movie, and a model of another type throws
            // ClassCastException here.
            VodModel movie = (VodModel) model;
            name = movie.getName();
            url = streamUrl(context, connection, model);
            id = movie.getStream_id();
        }
        // The recent is recorded before any player starts, whichever player it is. A catch-up
        // counts as "live".
        AppDatabase.getInstance(context).addRecent(connection.getUid(), id, model instanceof VodModel ? "movie"
                : model instanceof SeriesInfoModel.Episodes ? "series" : "live");
        // Only these three exact names open the in-app player. Any other value is taken as a
        // package name.
        if (player.equals(PlayerConstants.PLAYER_DEFAULT) || player.equals(PlayerConstants.PLAYER_VLC)
                || player.equals(PlayerConstants.PLAYER_MX)) {
            PlayerModel playerModel = new PlayerModel();
            playerModel.setMedia_name(name);
            playerModel.setMedia_url(url);
            playerModel.setWhat(player);
            playerModel.setUser_agent(userAgent);
            Intent intent = new Intent(context, VideoPlayerActivity.class).putExtra("player_model", playerModel);
            // A catch-up carries the extra whatfrom=catchup, and other plays carry no such extra.
            context.startActivity(catchup ? intent.putExtra("whatfrom", "catchup") : intent);
        } else {
            openInExternalPlayer(context, player, url);
        }
    }

    /** Opens a stream in the player app of that package. */
    public static void openInExternalPlayer(Context context, String packageName, String url) {
        // setPackage limits the intent to that app. startActivity throws ActivityNotFoundException
        // when the app is missing or cannot take it.
        context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "video/*").setPackage(packageName));
    }

    /** The URL of a channel, an episode or a movie of a playlist. */
    private static String streamUrl(Context context, ConnectionInfoModel connection, BaseModel model) {
        // Live channels always ask for the m3u8 link. Episodes and movies have no link of their
        // own, so their URL is always built.
        if (model instanceof LiveChannelModel) {
            LiveChannelModel channel = (LiveChannelModel) model;
            return buildStreamUrl(context, connection, "live", channel.getStream_id(), "m3u8", channel.getLinkTS(), channel.getLinkM3u8());
        } else if (model instanceof SeriesInfoModel.Episodes) {
            SeriesInfoModel.Episodes episode = (SeriesInfoModel.Episodes) model;
            return buildStreamUrl(context, connection, "series", episode.getId(), episode.getContainer_extension(), null, null);
        }
        VodModel movie = (VodModel) model;
        return buildStreamUrl(context, connection, "movie", movie.getStream_id(), movie.getContainer_extension(), null, null);
    }

    /**
     * Plays a channel, an episode or a movie on the open cast session ({@link AppConstants#castContext});
     * the popups offer it only while there is one, and the cast devices of the settings open it.
     */
    public static void playWithCast(Context context, ConnectionInfoModel connection, BaseModel model) {
        // castContext must be set here, because a null session throws NullPointerException.
        AppConstants.castContext.playMedia(streamUrl(context, connection, model));
    }

    /** Shows the app in the language of this code from now on. */
    public static void setLocale(Context context, String code) {
        // E.g. "fr" gives French. Locale.setDefault also changes the locale of default-locale
        // formats such as getDateFormat's.
        Locale locale = new Locale(code);
        Locale.setDefault(locale);
        Resources resources = context.getApplicationContext().getResources();
        // The current configuration is copied so that only its locale changes.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        // This applies to the application context's resources, not to the given context's own.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
