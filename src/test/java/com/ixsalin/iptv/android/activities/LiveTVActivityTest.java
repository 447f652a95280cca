/*
 * Drives the Live TV screen, opened from the dashboard's first tile, and checks what it lists,
 * plays, stores in the database and posts to the test portal. JUnit builds a new instance for each
 * test, so the field initialisers give every test its own dashboard, database handle, playlist
 * uid, portal base URL and Live TV activity. The helpers list and news wait for the current
 * fragment's view before they read its RecyclerViews. choose long-presses a channel row and picks
 * a popup option by its text. played takes the next started activity, checks that it is the video
 * player and returns its PlayerModel.
 */
package com.ixsalin.iptv.android.activities;

import static com.ixsalin.iptv.android.TestApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.TestApp;
import com.ixsalin.iptv.android.database.AppDatabase;
import com.ixsalin.iptv.android.fragments.LiveCatchupFragment;
import com.ixsalin.iptv.android.models.ContentModel;
import com.ixsalin.iptv.android.models.LiveChannelModel;
import com.ixsalin.iptv.android.models.PlayerModel;
import com.ixsalin.iptv.android.utils.UtilMethods;
import com.premium.services.player.R;

import io.nn.lpop.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LiveTVActivityTest {
    private final DashBoardActivity dashboard = TestApp.dashboard();
    private final AppDatabase database = AppDatabase.getInstance(dashboard);
    /**
     * The playlist uid is the key for every database lookup below (recents, favourites, content,
     * default channel, recording state).
     */
    private final long uid = DashBoardActivity.PLAYLIST_ID.getUid();
    private final String base = TestApp.portal().base();
    /**
     * Tile index 0 of the dashboard is Live TV, so each test starts on that screen.
     */
    private final LiveTVActivity live = (LiveTVActivity) TestApp.menu(dashboard, 0);

    /** A list of the tab that shows, once it is there. */
    private RecyclerView list(int id) {
        // The current fragment can be replaced (full screen mode, catch-up), so each call reads
        // live.currentFragment again after waiting; calling requireView before the view exists
        // would throw.
        TestApp.await(() -> live.currentFragment.getView() != null);
        return live.currentFragment.requireView().findViewById(id);
    }

    /** The channels of the first category, News. */
    private RecyclerView news() {
        RecyclerView channels = list(R.id.recycler_detail);
        // Waiting for exactly these two names makes sure News has loaded, not just some list; the
        // tests rely on position 0 being World News (stream 101) and position 1 being City News
        // (stream 102).
        TestApp.await(() -> texts(channels, R.id.text_channel_name).equals(Arrays.asList("World News", "City News")));
        return channels;
    }

    /** Long-presses a channel and picks an option of its popup. */
    static void choose(RecyclerView channels, int position, String option) {
        // findViewHolderForAdapterPosition gives null for a row that isn't laid out, so position
        // must be a row on screen.
        TestApp.choose(channels.findViewHolderForAdapterPosition(position).itemView, option);
    }

    private static PlayerModel played() {
        // getNextStartedActivity removes the intent from Robolectric's queue, so a second call
        // sees the following start.
        Intent player = shadowOf(MyApplication.getInstance()).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        return player.getParcelableExtra("player_model");
    }

    @Test
    public void liveTvListsTheCategoriesAndAPickedOnesChannelsWithTheirProgrammeAndATapPlaysOne() {
        // The left-hand list holds the categories; the right-hand recycler_detail holds the
        // channels of the picked one.
        RecyclerView categories = list(R.id.recycler_list);
        // Favourites comes first, before the portal's categories, so the indexes are Favourites 0,
        // News 1, Sports 2.
        TestApp.await(() -> texts(categories, R.id.text_category_name).equals(Arrays.asList("Favourites", "News", "Sports", "Movies 24/7")));
        RecyclerView channels = news();
        // The programme block of the first channel turns visible only once its EPG data has
        // loaded.
        TestApp.await(() -> channels.getChildAt(0).findViewById(R.id.relative_epg_detail).getVisibility() == View.VISIBLE);
        // Full screen mode shows its own fragment, which reuses the recycler_detail id, so list
        // reads it again.
        live.findViewById(R.id.btn_full_screen).performClick();
        RecyclerView fullScreen = list(R.id.recycler_detail);
        // In full screen each row shows the programme on air: Headlines for World News and City
        // Desk for City News.
        TestApp.await(() -> texts(fullScreen, R.id.text_current_epg_programme).equals(Arrays.asList("Headlines", "City Desk")));
        // Tapping a channel in full screen leaves full screen mode, which the next wait checks.
        TestApp.click(fullScreen, 0);
        TestApp.await(() -> !live.isFullScreenMode());

        // Index 2 is Sports, as in the category order checked above.
        TestApp.click(list(R.id.recycler_list), 2);
        RecyclerView sports = list(R.id.recycler_detail);
        TestApp.await(() -> texts(sports, R.id.text_channel_name).equals(Arrays.asList("Football One", "Tennis Live")));
        TestApp.click(sports, 0);
        // The live URL is built as base + /live/<user>/<password>/<stream id>.m3u8; Football One
        // is stream 201.
        assertEquals(base + "/live/demo/demo123/201.m3u8", played().getMedia_url());
        // Playing a channel also makes it the newest "live" recent of this playlist.
        assertEquals("Football One", ((ContentModel) database.getRecents("live", uid).get(0)).getName());
    }

    @Test
    public void aFavouriteAddedFromThePopupShowsInFavouritesAndReachesThePortalAndRemovedLeavesIt() {
        RecyclerView channels = news();
        RecyclerView categories = list(R.id.recycler_list);
        choose(channels, 0, "Add to favourites");
        // A favourite is sent to /api/cloud with the stream id prefixed "favorite_" and
        // reqtype=add.
        TestApp.awaitPost("/api/cloud", "stream_id=favorite_101", "reqtype=add");
        // The first item-size text belongs to Favourites, and its count goes from 0 to 1.
        TestApp.await(() -> texts(categories, R.id.text_category_item_size).get(0).equals("1"));
        TestApp.click(categories, 0);
        TestApp.await(() -> texts(channels, R.id.text_channel_name).equals(Arrays.asList("World News")));
        // The favourite is removed from inside Favourites, so the visible list itself must empty.
        choose(channels, 0, "Remove from favourites");
        TestApp.awaitPost("/api/cloud", "stream_id=favorite_101", "reqtype=del");
        // Both the screen and the favourites table must be empty, so the row can't linger in
        // either one.
        TestApp.await(() -> channels.getChildCount() == 0 && database.getFavourites("live", uid).isEmpty());
        TestApp.await(() -> texts(categories, R.id.text_category_item_size).get(0).equals("0"));
    }

    @Test
    public void anArchivedChannelShowsItsMarkAndArchiveChangesLeaveNoStaleRow() {
        RecyclerView channels = news();
        // Position 1 is City News.
        choose(channels, 1, "Add to archive");
        TestApp.await(() -> channels.findViewHolderForAdapterPosition(1) != null
                && channels.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_archive).getVisibility() == View.VISIBLE);
        // Index 1 of category "1" content is the same channel as row 1, and its stored archive
        // flag must now be set.
        assertEquals(true, ((LiveChannelModel) database.getContent("live", uid, "1").get(1)).isChannelarchive());
        choose(channels, 1, "Remove from archive");
        TestApp.await(() -> !((LiveChannelModel) database.getContent("live", uid, "1").get(1)).isChannelarchive());
        // Switching to Sports after the archive changes must show only Sports channels, with no
        // News row left over.
        TestApp.click(list(R.id.recycler_list), 2);
        TestApp.await(() -> texts(channels, R.id.text_channel_name).equals(Arrays.asList("Football One", "Tennis Live")));
    }

    @Test
    public void setAsDefaultChannelKeepsTheLastChannelSet() {
        RecyclerView channels = news();
        choose(channels, 0, "Set as default channel");
        // The default channel is stored by stream id, and setting a second one replaces the first.
        TestApp.await(() -> "101".equals(database.getDefaultLiveChannel(uid)));
        choose(channels, 1, "Set as default channel");
        TestApp.await(() -> "102".equals(database.getDefaultLiveChannel(uid)));
        // Only the last choice is checked on the portal, posted as stream_id=defaultplay_<id>.
        TestApp.awaitPost("/api/cloud", "stream_id=defaultplay_102", "reqtype=add");
    }

    @Test
    public void aChannelReportReachesThePortal() {
        choose(news(), 1, "Report channel");
        // The report option opens a dialog with a description field and an OK button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_des)).setText("Frozen");
        dialog.findViewById(R.id.btn_ok).performClick();
        // The report reaches /api/report with City News's stream id and the typed description.
        TestApp.awaitPost("/api/report", "stream_id=102", "description=Frozen");
    }

    /** Installs the recording plugin, which recording asks for. */
    static void installRecordingPlugin(Context context) {
        // Registers a package under the plugin's name with Robolectric's package manager, so the
        // app's lookups find it installed.
        PackageInfo plugin = new PackageInfo();
        plugin.packageName = AppConstants.RECORDING_PLUGIN_PACKAGE;
        plugin.applicationInfo = new ApplicationInfo();
        plugin.applicationInfo.packageName = plugin.packageName;
        shadowOf(context.getPackageManager()).installPackage(plugin);
    }

    @Test
    public void aRecordingOpensOneChooserOfThePluginsAndWritesTheStreamIntoTheRecordingFolder() throws IOException {
        installRecordingPlugin(live);
        // Three share targets are registered: the plugin itself, an unrelated app, and a package
        // whose name only begins with the plugin's name.
        for (String app : new String[] {AppConstants.RECORDING_PLUGIN_PACKAGE, "com.example.share", AppConstants.RECORDING_PLUGIN_PACKAGE + ".pro"}) {
            ResolveInfo share = new ResolveInfo();
            share.activityInfo = new ActivityInfo();
            share.activityInfo.packageName = app;
            share.activityInfo.name = app + ".Share";
            // Each ResolveInfo answers ACTION_SEND intents of any type, which is how the chooser
            // finds share targets.
            shadowOf(live.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("*/*"), share);
        }
        choose(news(), 0, "Start recording");
        Intent chooser = shadowOf(MyApplication.getInstance()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Only one of the three targets ends up as an initial intent of the chooser, so neither
        // the unrelated app nor the ".pro" package is offered there.
        assertEquals(1, chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS).length);
        // No second activity starts after the chooser.
        assertNull(shadowOf(MyApplication.getInstance()).getNextStartedActivity());
        // The same stream is fetched from the portal so the recorded bytes can be compared with
        // it.
        byte[] stream = new URL(base + "/live/demo/demo123/101.m3u8").openStream().readAllBytes();
        File folder = new File(MyApplication.getInstance().getPrefManager().getRecordingPath());
        // Waits until the folder holds exactly one file of the stream's length and the database no
        // longer marks World News as recording.
        TestApp.await(() -> folder.listFiles() != null && folder.listFiles().length == 1
                && folder.listFiles()[0].length() == stream.length && !database.isRecording(uid, "World News"));
        assertEquals(new String(stream), new String(Files.readAllBytes(folder.listFiles()[0].toPath())));
    }

    @Test
    public void timeShiftPlaysTheProgrammeOnAirFromItsStart() {
        choose(news(), 0, "Cloud time shift");
        // This cancel button comes from the player library's resources, and pressing it still
        // leads to playback.
        ShadowDialog.getLatestDialog().findViewById(com.fof.android.vlcplayer.R.id.btn_cancel).performClick();
        // peek leaves the intent in the queue for played to consume.
        TestApp.await(() -> shadowOf(MyApplication.getInstance()).peekNextStartedActivity() != null);
        // The third EPG entry of world.news (index 2) is the programme on air, so its start time
        // is the time-shift start.
        long start = database.getEpgList("world.news", -1, -1).get(2).getStart_time();
        // The time-shift URL formats the start in the account's timezone and, for this programme,
        // uses duration=60.
        assertEquals(base + "/streaming/timeshift.php?username=demo&password=demo123&stream=101&start="
                + UtilMethods.formatCatchupStartTime(start, database.getXstreamUserInfo(uid).getTimezone()) + "&duration=60",
                played().getMedia_url());
    }

    @Test
    public void catchUpListsTheArchivedChannelsAndPlaysAPastProgrammeOfOne() {
        choose(news(), 0, "Cloud catch-up");
        // Catch-up replaces the current fragment, so the lists below belong to
        // LiveCatchupFragment.
        TestApp.await(() -> live.currentFragment instanceof LiveCatchupFragment);
        RecyclerView channels = list(R.id.recycler_list);
        // Only channels with an archive are listed, here World News and Football One.
        TestApp.await(() -> texts(channels, R.id.text_channel_name).equals(Arrays.asList("World News", "Football One")));
        TestApp.click(channels, 1);
        RecyclerView programmes = list(R.id.recycler_detail);
        // Football One has two past programmes.
        TestApp.await(() -> programmes.getChildCount() == 2);
        // Each programme row ends with its title after a leading part.
        assertEquals(true, texts(programmes, R.id.text_popup).get(0).endsWith(" Match of the Week"));
        TestApp.click(programmes, 0);
        // The intent is peeked before played consumes it, so its extras can still be read
        // afterwards.
        Intent player = shadowOf(MyApplication.getInstance()).peekNextStartedActivity();
        long start = database.getEpgList("football.one", -1, -1).get(0).getStart_time();
        // The URL has the same time-shift form, with stream 201 and duration=120 for this
        // programme.
        assertEquals(base + "/streaming/timeshift.php?username=demo&password=demo123&stream=201&start="
                + UtilMethods.formatCatchupStartTime(start, database.getXstreamUserInfo(uid).getTimezone()) + "&duration=120",
                played().getMedia_url());
        // The "whatfrom" extra tells the player that it was started from catch-up.
        assertEquals("catchup", player.getStringExtra("whatfrom"));
    }
}
