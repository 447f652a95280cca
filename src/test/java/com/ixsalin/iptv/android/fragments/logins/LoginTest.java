/*
 * Drives the playlist login form through the portal that TestApp serves, asserting on the toast
 * each action shows and on what AppDatabase holds afterwards. A successful login saves one
 * connection that the saved-playlists list then shows. Refusals cover an empty name, wrong
 * credentials, expired or non-expiring accounts, and a duplicate name; none of them adds a row.
 * Other tests cover refreshing the DNS list from the remote config, a playlist the online list
 * refuses, picking a playlist to reach the dashboard, and a default profile that opens its
 * dashboard on the next start.
 */
package com.ixsalin.iptv.android.fragments.logins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.TestApp;
import com.ixsalin.iptv.android.activities.DashBoardActivity;
import com.ixsalin.iptv.android.activities.PlaylistLoginActivity;
import com.ixsalin.iptv.android.database.AppDatabase;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.LiveChannelModel;
import com.ixsalin.iptv.android.utils.PrefManager;
import com.premium.services.player.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh login form and the
     * database opened from it.
     */
    private final PlaylistLoginActivity form = TestApp.loginForm();
    private final AppDatabase database = AppDatabase.getInstance(form);

    /**
     * Toasts are reset first, so the await below stops on this login's toast rather than on one
     * left from an earlier step.
     */
    private void logIn(String name, String username, String password) {
        ShadowToast.reset();
        TestApp.logIn(form, name, username, password);
        TestApp.await(() -> ShadowToast.getLatestToast() != null);
    }

    @Test
    public void loginSavesTheConnectionAndTheSavedPlaylistsShowIt() {
        logIn("Home", "demo", "demo123");
        assertEquals("Playlist added successfully.", ShadowToast.getTextOfLatestToast());
        List<ConnectionInfoModel> saved = database.getAllConnections();
        assertEquals(1, saved.size());
        // The saved URL is the portal's base, and findConnectionId finds the row by name and that
        // URL.
        assertEquals(TestApp.portal().base(), saved.get(0).getDomain_url());
        assertEquals(saved.get(0).getUid(), database.findConnectionId("Home", TestApp.portal().base()));
        RecyclerView playlists = form.findViewById(R.id.recycler_playlists);
        // The list fills in asynchronously, so the test waits for row 0 before reading its text.
        TestApp.await(() -> playlists.findViewHolderForAdapterPosition(0) != null);
        assertTrue(((TextView) playlists.findViewHolderForAdapterPosition(0).itemView).getText().toString().startsWith("Home"));
    }

    @Test
    public void refusedLoginsSayWhyAndSaveNothing() {
        // This call does not go through logIn and waits for no toast, because an empty name is
        // refused on the name field itself.
        TestApp.logIn(form, "", "demo", "demo123");
        assertEquals(form.getString(R.string.login_enter_friendly_name),
                ((EditText) form.findViewById(R.id.et_xstream_name)).getError().toString());
        logIn("Home", "demo", "wrong");
        assertEquals(form.getString(R.string.str_error_unknown), ShadowToast.getTextOfLatestToast());
        logIn("Old", "expired", "expired1");
        assertEquals(form.getString(R.string.str_error_account_no_longer_active), ShadowToast.getTextOfLatestToast());
        // A login with no expiry is refused with the same unknown-error message as a wrong
        // password.
        logIn("Open", "noexpiry", "noexpiry1");
        assertEquals(form.getString(R.string.str_error_unknown), ShadowToast.getTextOfLatestToast());
        assertTrue(database.getAllConnections().isEmpty());

        logIn("Home", "demo", "demo123");
        // The form moves to screen 1 and the transaction runs at once, so the next login finds the
        // views of that screen.
        form.navigateTo(1);
        form.getSupportFragmentManager().executePendingTransactions();
        // A second "Home" is refused as already existing even though the credentials differ, so
        // the count stays at 1.
        logIn("Home", "lifetime", "forever");
        assertEquals(form.getString(R.string.already_playlist_exist_error), ShadowToast.getTextOfLatestToast());
        assertEquals(1, database.getAllConnections().size());
    }

    @Test
    public void refreshDnsStoresThePortalsDnsList() throws Exception {
        JSONObject config = new JSONObject(MyApplication.getInstance().getPrefManager().getDnsJson());
        // Without app_dns in the saved config, the list checked below can only have come from the
        // refresh.
        config.remove("app_dns");
        MyApplication.getInstance().getPrefManager().saveDnsJson(config.toString());
        form.navigateTo(1);
        form.getSupportFragmentManager().executePendingTransactions();
        ShadowToast.reset();
        form.findViewById(R.id.btnRefreshDns).performClick();
        TestApp.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("DNS Refreshed Successfully", ShadowToast.getTextOfLatestToast());
        JSONObject saved = new JSONObject(MyApplication.getInstance().getPrefManager().getDnsJson());
        // Entry 1 of the refreshed list must be the portal's /backup URL.
        assertEquals(TestApp.portal().base() + "/backup", saved.getJSONArray("app_dns").getJSONObject(1).getString("url"));
    }

    @Test
    public void aFailedDnsRefreshSaysSoKeepsTheConfigAndFreesTheButton() throws Exception {
        PrefManager prefs = MyApplication.getInstance().getPrefManager();
        // A config URL that the portal doesn't serve, then one that answers with no config.
        for (String url : new String[] {"/missing", "/live/demo/demo123/101.ts"}) {
            // The remote config URL is pointed at each failing path, and the config is recorded
            // before the click.
            prefs.saveDnsJson(new JSONObject(prefs.getDnsJson()).put("main_config_url", TestApp.portal().base() + url).toString());
            String config = prefs.getDnsJson();
            form.navigateTo(1);
            form.getSupportFragmentManager().executePendingTransactions();
            ShadowToast.reset();
            View refresh = form.findViewById(R.id.btnRefreshDns);
            refresh.performClick();
            TestApp.await(() -> ShadowToast.getLatestToast() != null);
            assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
            // After a failure the button is focusable again, and the saved config is unchanged.
            assertTrue(refresh.isFocusable());
            assertEquals(config, prefs.getDnsJson());
        }
    }

    @Test
    public void aPlaylistThatTheOnlineListRefusesIsKeptHereAndTheUserIsTold() {
        // This marks an online user with id 8, whose login makes the form also post the playlist
        // to the online list.
        form.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("online_user", "{\"userId\":\"8\"}").apply();
        form.navigateTo(1);
        form.getSupportFragmentManager().executePendingTransactions();
        logIn("Home", "demo", "demo123");
        assertEquals(form.getString(R.string.str_can_not_add_to_online_server), ShadowToast.getTextOfLatestToast());
        // The post to the online add endpoint carried userid=8, was refused, and the connection
        // was still saved locally.
        assertTrue(TestApp.portal().posts().stream().anyMatch(post -> post.startsWith("/api/online/add ") && post.contains("userid=8")));
        assertEquals(1, database.getAllConnections().size());
    }

    @Test
    public void pickingAPlaylistFillsTheDatabaseAndOpensTheDashboard() {
        // TestApp.dashboard() leads to a dashboard opened for the Demo playlist, whose connection
        // arrives as an intent extra.
        DashBoardActivity dashboard = TestApp.dashboard();
        ConnectionInfoModel connection = dashboard.getIntent().getParcelableExtra("connectionInfoModel");
        assertEquals("Demo", connection.getFriendly_name());
        // Picking the playlist filled the database: live category 1 starts with World News, there
        // are 2 movie categories, and the EPG holds entries for world.news.
        List<?> news = database.getContent("live", connection.getUid(), "1");
        assertEquals("World News", ((LiveChannelModel) news.get(0)).getName());
        assertEquals(2, database.getCategories("movie", connection.getUid()).size());
        assertFalse(database.getEpgList("world.news", -1, -1).isEmpty());
    }

    @Test
    public void aPlaylistSavedAsTheDefaultProfileOpensItsDashboardAtTheNextStart() {
        // sf_linear is clicked before login, and the saved connection comes out marked as the
        // default profile.
        form.findViewById(R.id.sf_linear).performClick();
        logIn("Home", "demo", "demo123");
        assertTrue(database.getAllConnections().get(0).isIs_default_login_profile());
        // On restart, the login activity comes first and then forwards to a dashboard for Home.
        TestApp.start();
        assertTrue(TestApp.next() instanceof PlaylistLoginActivity);
        DashBoardActivity dashboard = (DashBoardActivity) TestApp.next();
        assertEquals("Home", dashboard.getIntent().<ConnectionInfoModel>getParcelableExtra("connectionInfoModel").getFriendly_name());
    }
}
