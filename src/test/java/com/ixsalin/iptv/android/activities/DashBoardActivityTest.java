/*
 * Tests of the dashboard reached through a full start, login and playlist pick, driving its menu
 * tiles, the category and menu panels, the movie row and its long-press popup. JUnit makes a new
 * instance for each test, so the field initializer runs TestApp.dashboard again and every test
 * starts from a freshly opened dashboard. Results are checked in the database, in intents recorded
 * by Robolectric, in the POSTs the portal server received and in a cast device object. Every wait
 * goes through TestApp.await, which idles the main looper until its condition holds or fails after
 * ten seconds.
 */
package com.ixsalin.iptv.android.activities;

import static com.ixsalin.iptv.android.TestApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.castsdk.device.ConnectableDevice;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.TestApp;
import com.ixsalin.iptv.android.database.AppDatabase;
import com.ixsalin.iptv.android.fragments.DashboardFifteenFragment;
import com.ixsalin.iptv.android.fragments.DashboardFourteenFragment;
import com.ixsalin.iptv.android.fragments.l19.CategoryAddFragment;
import com.ixsalin.iptv.android.fragments.l19.MenuAddRemoveFragment;
import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.ContentModel;
import com.ixsalin.iptv.android.models.PlayerModel;
import com.premium.services.player.R;

import io.nn.lpop.AppConstants;
import io.nn.lpop.VodSeriesListAdapter2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DashBoardActivityTest {
    /**
     * Field initializers run in order, so the database and the playlist uid below are only read
     * once the dashboard has been opened.
     */
    private final DashBoardActivity dashboard = TestApp.dashboard();
    private final AppDatabase database = AppDatabase.getInstance(dashboard);
    private final long uid = DashBoardActivity.PLAYLIST_ID.getUid();

    /**
     * Titles of the tiles in their on-screen order; a child without the title view is left out.
     */
    private static List<String> menus(DashBoardActivity dashboard) {
        return texts(dashboard.findViewById(R.id.ll_menus), R.id.text_dashboard_mastermind);
    }

    /**
     * The live category names the database returns for this playlist, used to see a hidden
     * category drop out.
     */
    private List<String> liveCategories() {
        List<String> names = new ArrayList<>();
        for (BaseModel category : database.getCategories("live", uid)) {
            names.add(((ContentModel) category).getCategory_name());
        }
        return names;
    }

    /** Long-presses a menu tile and picks an entry of its popup. */
    private static void chooseOnMenu(DashBoardActivity dashboard, int menu, String entry) {
        // The tile index counts the tiles shown now, so it shifts once a tile has been removed.
        TestApp.choose(((ViewGroup) dashboard.findViewById(R.id.ll_menus)).getChildAt(menu), entry);
    }

    @Test
    public void aMenuRemovedFromItsPopupLeavesTheDashboardAndTheMenuPanelAddsItBack() {
        List<String> all = Arrays.asList("Live TV", "Movies", "Series", "Search", "Settings");
        // Before any long-press, the test waits for all five tiles, so index 2 is Series.
        TestApp.await(() -> menus(dashboard).equals(all));
        // Removing Series leaves four tiles; the order of the others is kept.
        chooseOnMenu(dashboard, 2, "Remove menu");
        TestApp.await(() -> menus(dashboard).equals(Arrays.asList("Live TV", "Movies", "Search", "Settings")));

        // The panel then lists only the removed menus, here just Series.
        dashboard.findViewById(R.id.btn_add_menu).performClick();
        TestApp.await(() -> dashboard.getSupportFragmentManager().findFragmentByTag("menus") != null);
        MenuAddRemoveFragment panel = (MenuAddRemoveFragment) dashboard.getSupportFragmentManager().findFragmentByTag("menus");
        TestApp.await(() -> panel.getGridView() != null && panel.getGridView().getAdapter() != null);
        assertEquals(Arrays.asList("Series"), texts(panel.getGridView(), R.id.text_dashboard_mastermind));
        TestApp.click(panel.getGridView(), 0);
        TestApp.await(() -> menus(dashboard).equals(all));
        // Once Series is added back, the panel's list is empty.
        assertEquals(0, panel.getGridView().getAdapter().getItemCount());

        ((ViewGroup) dashboard.findViewById(R.id.ll_menus)).getChildAt(1).performClick();
        // Robolectric records the intent without launching it, so its extras can be read: tile 1
        // is Movies and its screen must get media_type movie and this playlist's connection.
        Intent movies = shadowOf(MyApplication.getInstance()).getNextStartedActivity();
        assertEquals(MovieSeriesActivity.class.getName(), movies.getComponent().getClassName());
        assertEquals("movie", movies.getStringExtra("media_type"));
        assertEquals(uid, movies.<ConnectionInfoModel>getParcelableExtra("connectionInfoModel").getUid());
    }

    @Test
    public void aLiveCategoryHiddenInTheCategoryPanelLeavesTheLiveCategoriesAndComesBack() {
        TestApp.await(() -> menus(dashboard).contains("Live TV"));
        chooseOnMenu(dashboard, 0, "Select category");
        TestApp.await(() -> dashboard.getSupportFragmentManager().findFragmentByTag("categories") != null);
        CategoryAddFragment panel = (CategoryAddFragment) dashboard.getSupportFragmentManager().findFragmentByTag("categories");
        TestApp.await(() -> panel.getGridView() != null && panel.getGridView().getChildCount() == 3);
        assertEquals(Arrays.asList("News", "Sports", "Movies 24/7"), texts(panel.getGridView(), R.id.text_category_name));
        // Counts are the number of items in each category, read from the same grid in the same
        // order as the names.
        assertEquals(Arrays.asList("2", "2", "1"), texts(panel.getGridView(), R.id.text_category_item_size));
        View lock = panel.getGridView().getChildAt(0).findViewById(R.id.frame_archive);
        // The lock frame is gone on a shown category and visible on a hidden one.
        assertEquals(View.GONE, lock.getVisibility());

        // The first click hides News from the live categories; the second one restores it in its
        // earlier place.
        TestApp.click(panel.getGridView(), 0);
        TestApp.await(() -> liveCategories().equals(Arrays.asList("Sports", "Movies 24/7")));
        TestApp.await(() -> lock.getVisibility() == View.VISIBLE);
        TestApp.click(panel.getGridView(), 0);
        TestApp.await(() -> liveCategories().equals(Arrays.asList("News", "Sports", "Movies 24/7")));
        TestApp.await(() -> lock.getVisibility() == View.GONE);
    }

    @Test
    public void theCategoryPanelComesBackWithItsCategoriesWhenTheScreenIsRecreated() {
        // A controller of its own is built from the same intent, so recreate() acts on a screen
        // this test holds.
        ActivityController<DashBoardActivity> screen = Robolectric.buildActivity(DashBoardActivity.class, dashboard.getIntent()).setup();
        TestApp.await(() -> menus(screen.get()).contains("Series"));
        chooseOnMenu(screen.get(), 2, "Select category");
        TestApp.await(() -> screen.get().getSupportFragmentManager().findFragmentByTag("categories") != null);
        // After recreate() the fragment is a new instance, so it is looked up again by its tag
        // rather than kept from before.
        screen.recreate();
        CategoryAddFragment panel = (CategoryAddFragment) screen.get().getSupportFragmentManager().findFragmentByTag("categories");
        // The restored panel must show the Series categories, two of them, not an empty grid.
        TestApp.await(() -> panel.getGridView() != null && panel.getGridView().getChildCount() == 2);
        assertEquals(Arrays.asList("Drama", "Documentary"), texts(panel.getGridView(), R.id.text_category_name));
    }

    /** The dashboard's movie row shows the playlist's movies, and a click plays the movie clicked. */
    private static void rowPlays(DashBoardActivity dashboard) {
        RecyclerView row = dashboard.findViewById(R.id.recycler_vod);
        // Four movies are in the row; they show in name order here.
        TestApp.await(() -> row.getChildCount() == 4);
        assertEquals(Arrays.asList("Fast Track", "Iron Harbor", "Laugh Lines", "The Wrong Wedding"), texts(row, R.id.text_name));
        // Position 2 is Laugh Lines, whose URL carries the portal user, password and stream 503
        // with its own extension.
        TestApp.click(row, 2);
        Intent player = shadowOf(MyApplication.getInstance()).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        PlayerModel playing = player.getParcelableExtra("player_model");
        assertEquals(TestApp.portal().base() + "/movie/demo/demo123/503.mkv", playing.getMedia_url());
    }

    /** The dashboard again, of layout L5. */
    private DashBoardActivity layoutFive() {
        // Swapping the quoted L4 for L5 in the saved DNS JSON and reopening the same intent makes
        // the dashboard build DashboardFifteenFragment.
        MyApplication.getInstance().getPrefManager().saveDnsJson(
                MyApplication.getInstance().getPrefManager().getDnsJson().replace("\"L4\"", "\"L5\""));
        DashBoardActivity layoutFive = (DashBoardActivity) TestApp.open(dashboard.getIntent());
        assertTrue(layoutFive.currentFragment instanceof DashboardFifteenFragment);
        return layoutFive;
    }

    @Test
    public void theDashboardRowOfEachLayoutShowsThePlaylistsMoviesAndAClickedOnePlays() {
        // With the unchanged settings the dashboard uses DashboardFourteenFragment; the same row
        // checks then run on both layouts.
        assertTrue(dashboard.currentFragment instanceof DashboardFourteenFragment);
        rowPlays(dashboard);
        rowPlays(layoutFive());
    }

    @Test
    public void theL5RowsPopupAddsAFavouriteThatReachesThePortalAndPlaysWithCast() {
        // Earlier POSTs are dropped, so awaitPost can only match one made by this test.
        TestApp.portal().posts().clear();
        RecyclerView row = layoutFive().findViewById(R.id.recycler_vod);
        TestApp.await(() -> row.getChildCount() == 4);
        // Child 0 is Fast Track, stream 501, so the favourite goes out as favorite_501.
        TestApp.choose(row.getChildAt(0), "Add to favourites");
        TestApp.awaitPost("/api/cloud", "stream_id=favorite_501", "reqtype=add");
        ConnectableDevice tv = new ConnectableDevice("Living room TV", "10.0.0.20", "DLNA");
        // Setting a device here is what makes the popup offer Play with cast; the URL is checked
        // straight after the click, with no waiting.
        AppConstants.castContext = tv;
        try {
            TestApp.choose(row.getChildAt(0), "Play with cast");
            assertEquals(TestApp.portal().base() + "/movie/demo/demo123/501.mp4", tv.getPlayingUrl());
        } finally {
            // The device is static, so it is cleared even on failure, or later tests would see the
            // cast entry.
            AppConstants.castContext = null;
        }
    }

    /** The header's search field filters the row by name, and an empty one shows it all again, newest first. */
    private static void rowFilters(DashBoardActivity dashboard) {
        RecyclerView row = dashboard.findViewById(R.id.recycler_vod);
        TestApp.await(() -> row.getChildCount() == 4);
        // The header's search button brings up the search field used below.
        dashboard.findViewById(R.id.header_search).performClick();
        EditText search = dashboard.findViewById(R.id.et_search);
        // Wrong in lower case still matches The Wrong Wedding, so the filter ignores case.
        search.setText("wrong");
        TestApp.await(() -> texts(row, R.id.text_name).equals(Arrays.asList("The Wrong Wedding")));
        search.setText("");
        // Clearing the field brings all four back, now newest first rather than in name order.
        TestApp.await(() -> texts(row, R.id.text_name)
                .equals(Arrays.asList("The Wrong Wedding", "Laugh Lines", "Iron Harbor", "Fast Track")));
    }

    @Test
    public void theHeadersSearchFiltersTheRowOfEachLayout() {
        rowFilters(dashboard);
        rowFilters(layoutFive());
    }

    @Test
    public void aMovieCategoryHiddenInTheCategoryPanelTakesItsMoviesOffTheRow() {
        RecyclerView row = dashboard.findViewById(R.id.recycler_vod);
        TestApp.await(() -> row.getChildCount() == 4 && menus(dashboard).contains("Movies"));
        chooseOnMenu(dashboard, 1, "Select category");
        TestApp.await(() -> dashboard.getSupportFragmentManager().findFragmentByTag("categories") != null);
        CategoryAddFragment panel = (CategoryAddFragment) dashboard.getSupportFragmentManager().findFragmentByTag("categories");
        // Hiding the first movie category takes Fast Track and Iron Harbor off the row and keeps
        // the other two in their order.
        TestApp.click(panel.getGridView(), 0);
        TestApp.await(() -> texts(row, R.id.text_name).equals(Arrays.asList("Laugh Lines", "The Wrong Wedding")));
    }

    /** Long-presses the first movie of the dashboard's row; returns the popup's list. */
    static RecyclerView rowPopup(DashBoardActivity dashboard) {
        RecyclerView row = dashboard.findViewById(R.id.recycler_vod);
        TestApp.await(() -> row.getChildCount() == 4);
        row.getChildAt(0).performLongClick();
        VodSeriesListAdapter2 adapter = (VodSeriesListAdapter2) row.getAdapter();
        // The adapter keeps the popup it opened in a field; the test waits until that popup is
        // showing before reading its list.
        TestApp.await(() -> adapter.popupWindow != null && adapter.popupWindow.isShowing());
        return adapter.popupWindow.getContentView().findViewById(R.id.recycler_popup);
    }

    @Test
    public void aFavouriteAddedFromARowsPopupIsSavedAndReachesThePortal() {
        RecyclerView row = dashboard.findViewById(R.id.recycler_vod);
        RecyclerView popup = rowPopup(dashboard);
        TestApp.await(() -> popup.getChildCount() == 4);
        // Without a cast device the popup has these four entries, so position 2 is Add to
        // favourites.
        assertEquals(Arrays.asList("Play", "Movie info", "Add to favourites", "Close"), texts(popup, R.id.text_popup));
        TestApp.click(popup, 2);
        TestApp.awaitPost("/api/cloud", "stream_id=favorite_501", "reqtype=add");
        // The favourite is also saved in the local database for this playlist, besides the POST to
        // the portal.
        assertEquals("Fast Track", ((ContentModel) database.getFavourites("movie", uid).get(0)).getName());
        // The row item's favourite icon shows once the movie is a favourite.
        assertEquals(View.VISIBLE, row.getChildAt(0).findViewById(R.id.img_favourite).getVisibility());
    }

    @Test
    public void aRowsMovieInfoOpensItsDetailsAndPlayWithCastPlaysItOnTheDevice() {
        RecyclerView popup = rowPopup(dashboard);
        TestApp.await(() -> popup.getChildCount() == 4);
        // Movie info, position 1, opens the details screen for Fast Track; its description field
        // shows the genre, Action.
        TestApp.click(popup, 1);
        MovieSeriesActivity details = (MovieSeriesActivity) TestApp.next();
        TestApp.await(() -> details.findViewById(R.id.btn_play) != null);
        assertEquals("Fast Track", ((TextView) details.findViewById(R.id.text_name)).getText().toString());
        assertEquals("Action", ((TextView) details.findViewById(R.id.text_description)).getText().toString());

        ConnectableDevice tv = new ConnectableDevice("Living room TV", "10.0.0.20", "DLNA");
        AppConstants.castContext = tv;
        try {
            RecyclerView castPopup = rowPopup(dashboard);
            TestApp.await(() -> texts(castPopup, R.id.text_popup).contains("Play with cast"));
            // With a device set the popup gains an entry, so Play with cast is found by its text,
            // not a fixed position.
            TestApp.click(castPopup, texts(castPopup, R.id.text_popup).indexOf("Play with cast"));
            assertEquals(TestApp.portal().base() + "/movie/demo/demo123/501.mp4", tv.getPlayingUrl());
        } finally {
            AppConstants.castContext = null;
        }
    }
}
