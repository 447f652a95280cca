/*
 * Exercises the settings screen opened from dashboard tile 4: its seven entries, the language
 * choice, the recording folder picker, external players, cast devices, the premium purchase and
 * the plugin store link. open clicks an entry and returns the list page in frame_setting_page, or
 * null when the entry puts nothing there. The cast tests change static state in Util and
 * AppConstants, which the @After method clears so that no device carries over to the next test.
 * Some tests go on into Live TV or a dashboard popup through helpers of the other test classes.
 */
package com.ixsalin.iptv.android.activities;

import static com.ixsalin.iptv.android.TestApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.castsdk.core.Util;
import com.castsdk.device.ConnectableDevice;
import com.google.gson.Gson;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.TestApp;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.utils.PrefManager;
import com.premium.services.player.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import io.nn.lpop.AppConstants;
import io.nn.lpop.BillingHelper;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentActivityTest {
    private final DashBoardActivity dashboard = TestApp.dashboard();
    private final PrefManager prefs = MyApplication.getInstance().getPrefManager();

    @After
    public void forgetCastDevices() {
        // The device list, the current device and the cast context are static, so they would
        // outlive this test without the reset.
        Util.devices.clear();
        Util.mCurrentDevice = null;
        AppConstants.castContext = null;
    }

    /** The dashboard's Settings tile opens the settings; their list shows. */
    private SettingsFragmentActivity settings() {
        SettingsFragmentActivity settings = (SettingsFragmentActivity) TestApp.menu(dashboard, 4);
        RecyclerView list = settings.findViewById(R.id.recycler_settings);
        // Waits for all seven entries, whose order the tests below use as positions.
        TestApp.await(() -> list.getChildCount() == 7);
        return settings;
    }

    /** Opens the setting at this position; a list page returns its list. */
    private static RecyclerView open(SettingsFragmentActivity settings, int position) {
        TestApp.click(settings.findViewById(R.id.recycler_settings), position);
        ViewGroup page = settings.findViewById(R.id.frame_setting_page);
        // Entries that open a dialog, show a list elsewhere or start another activity leave the
        // frame empty, so null comes back.
        return page.getChildCount() == 0 ? null : (RecyclerView) page.getChildAt(0);
    }

    private static boolean showsAds() {
        // The remote config is serialised with Gson and its showAds field read directly from the
        // JSON.
        return new Gson().toJsonTree(MyApplication.getRemoteConfig()).getAsJsonObject().get("showAds").getAsBoolean();
    }

    @Test
    public void theSettingsShowTheirItemsAndALanguageChosenIsSavedAndTheNextScreenShowsIt() {
        SettingsFragmentActivity settings = settings();
        assertEquals(Arrays.asList("Language", "Recording folder", "External players", "Cast devices",
                "Upgrade to premium", "Recording Plugin", "Purple MX Plugin"),
                texts(settings.findViewById(R.id.recycler_settings), R.id.txt_setting_name));
        RecyclerView languages = open(settings, 0);
        TestApp.await(() -> languages.getChildCount() > 2);
        // Before any choice the first language is the selected one.
        assertTrue(languages.getChildAt(0).isSelected());
        assertEquals("Deutsch", texts(languages, R.id.language_text).get(2));
        TestApp.click(languages, 2);
        // The choice is saved as its code "de" and also switches the app's locale.
        assertEquals("de", prefs.getLanguageCode());
        assertEquals("de", MyApplication.getInstance().getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(languages.getChildAt(2).isSelected() && !languages.getChildAt(0).isSelected());
        // A new settings screen shows German labels; the plugin names stay as they are.
        assertEquals(Arrays.asList("Sprache", "Aufnahmeordner", "Externe Player", "Wiedergabegeräte",
                "Auf Premium upgraden", "Recording Plugin", "Purple MX Plugin"),
                texts(settings().findViewById(R.id.recycler_settings), R.id.txt_setting_name));
    }

    /** From the dashboard, Live TV's channels of its first category. */
    private RecyclerView liveChannels() {
        ((ViewGroup) dashboard.findViewById(R.id.ll_menus)).getChildAt(0).performClick();
        LiveTVActivity live = (LiveTVActivity) TestApp.next();
        TestApp.await(() -> live.currentFragment.getView() != null);
        RecyclerView channels = live.currentFragment.requireView().findViewById(R.id.recycler_detail);
        // The first category has two channels.
        TestApp.await(() -> channels.getChildCount() == 2);
        return channels;
    }

    @Test
    public void aRecordingFolderChosenInTheFolderPickerIsSavedAndARecordingGoesThere() {
        // The device's own storage, as on a phone or a TV box.
        File storage = new File(RuntimeEnvironment.getTempDirectory().create("storage").toFile(), "emulated/0");
        File folder = new File(storage, "Shows");
        assertTrue(folder.mkdirs());
        // The external storage root is pointed at this folder so the picker lists Shows.
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        open(settings(), 1);
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView entries = picker.findViewById(R.id.recycler_storage);
        // The picker lists ".." for the parent and then each subfolder.
        TestApp.await(() -> texts(entries, R.id.folder_name).equals(Arrays.asList("..", "Shows")));
        TestApp.click(entries, 1);
        // Shows has no subfolders, so after entering it only ".." is left.
        TestApp.await(() -> texts(entries, R.id.folder_name).equals(Arrays.asList("..")));
        picker.findViewById(R.id.btn_ok).performClick();
        // OK saves the folder the picker is in.
        assertEquals(folder.getAbsolutePath(), prefs.getRecordingPath());

        LiveTVActivityTest.installRecordingPlugin(dashboard);
        LiveTVActivityTest.choose(liveChannels(), 0, "Start recording");
        // The recording's file name begins with the channel name.
        TestApp.await(() -> folder.list().length == 1 && folder.list()[0].startsWith("World News"));
    }

    @Test
    public void anExternalPlayerAddedIsOfferedByThePopups() {
        ResolveInfo player = new ResolveInfo();
        player.activityInfo = new ActivityInfo();
        player.activityInfo.packageName = "com.example.player";
        player.nonLocalizedLabel = "Example Player";
        // Registers an app that answers VIEW intents for http video, which the external-players
        // page lists by its label.
        shadowOf(dashboard.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("http://"), "video/*"), player);
        SettingsFragmentActivity settings = settings();
        TestApp.click(settings.findViewById(R.id.recycler_settings), 2);
        RecyclerView players = settings.findViewById(R.id.recycler_external_player);
        TestApp.await(() -> texts(players, R.id.text_popup).equals(Arrays.asList("Example Player")));
        TestApp.click(players, 0);
        // Clicking the player marks it selected.
        assertTrue(players.getChildAt(0).isSelected());
        RecyclerView popup = DashBoardActivityTest.rowPopup(dashboard);
        // The dashboard row popup then offers the player, listed by package name.
        TestApp.await(() -> texts(popup, R.id.text_popup).contains("com.example.player"));
        TestApp.click(popup, texts(popup, R.id.text_popup).indexOf("com.example.player"));
        Intent played = shadowOf(MyApplication.getInstance()).getNextStartedActivity();
        // Playback goes to the chosen package with the movie's URL as data, here movie 501.
        assertEquals("com.example.player", played.getPackage());
        assertEquals(TestApp.portal().base() + "/movie/demo/demo123/501.mp4", played.getDataString());
    }

    @Test
    public void aReportedCastDevicePickedBecomesTheCurrentOneAndAChannelCastPlaysOnIt() {
        // A device without a name is listed by its address.
        ConnectableDevice unnamed = new ConnectableDevice(null, "10.0.0.21", "DLNA");
        ConnectableDevice tv = new ConnectableDevice("Living room TV", "10.0.0.20", "DLNA");
        Util.devices.addAll(Arrays.asList(unnamed, tv));
        RecyclerView devices = open(settings(), 3);
        TestApp.await(() -> devices.getChildCount() == 2);
        assertEquals(Arrays.asList("10.0.0.21", "Living room TV"), texts(devices, R.id.device_name));
        TestApp.click(devices, 1);
        // Picking a device makes it both the current device and the cast context.
        assertSame(tv, Util.mCurrentDevice);
        assertSame(tv, AppConstants.castContext);
        TestApp.await(() -> devices.getChildAt(1).findViewById(R.id.ivSelected).getVisibility() == View.VISIBLE);
        // The tick of the other device is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, devices.getChildAt(0).findViewById(R.id.ivSelected).getVisibility());

        LiveTVActivityTest.choose(liveChannels(), 0, "Play with cast");
        // Casting a channel hands the device the channel's live URL, here stream 101.
        assertEquals(TestApp.portal().base() + "/live/demo/demo123/101.m3u8", tv.getPlayingUrl());
    }

    @Test
    public void aPurchaseWithTheStoreUnpaidLeavesTheAdsOn() {
        SettingsFragmentActivity settings = settings();
        open(settings, 4);
        // Without the store app the purchase stops with an error toast, the ads stay on and
        // nothing starts.
        assertEquals(settings.getString(R.string.str_error_installed_play_store), ShadowToast.getTextOfLatestToast());
        assertTrue(showsAds());
        assertNull(shadowOf(MyApplication.getInstance()).getNextStartedActivity());
    }

    @Test
    public void aPurchaseThatGoesThroughTurnsTheAdsOffAndOpensTheDashboard() {
        SettingsFragmentActivity settings = settings();
        // This BillingHelper hook lets the next purchase complete in the test.
        BillingHelper.letNextPurchaseThroughForTest();
        open(settings, 4);
        assertTrue(!showsAds() && settings.isFinishing());
        DashBoardActivity opened = (DashBoardActivity) TestApp.next();
        // The dashboard opens again with the same playlist's connection info.
        assertEquals(DashBoardActivity.PLAYLIST_ID.getUid(), opened.getIntent().<ConnectionInfoModel>getParcelableExtra("connectionInfoModel").getUid());
    }

    @Test
    public void anAdapterSentForAPluginOpensTheStoreAtThatPlugin() {
        // A "reqfor" extra naming a plugin opens the store page of that plugin.
        TestApp.open(new Intent(dashboard, SettingsFragmentActivity.class).putExtra("reqfor", "Recording Plugin"));
        Intent store = shadowOf(MyApplication.getInstance()).getNextStartedActivity();
        assertEquals("market://details?id=" + AppConstants.RECORDING_PLUGIN_PACKAGE, store.getDataString());
    }
}
