/*
 * Checks the universal search screen, opened from dashboard tile 3, with its Live TV, Movies and
 * Series tabs. tab clicks a tab and waits until the shared recycler_list shows the given names.
 * The tests search, add favourites that must reach the portal, and play items that then show in
 * the history until each is removed from recent.
 */
package com.ixsalin.iptv.android.activities;

import static com.ixsalin.iptv.android.TestApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.TestApp;
import com.ixsalin.iptv.android.database.AppDatabase;
import com.premium.services.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UniversalSearchHistoryLiveActivityTest {
    private final DashBoardActivity dashboard = TestApp.dashboard();
    /**
     * Dashboard tile index 3 opens the search screen.
     */
    private final UniversalSearchHistoryLiveActivity screen = (UniversalSearchHistoryLiveActivity) TestApp.menu(dashboard, 3);

    /** Picks a tab and waits for the grid to show these names (in the views of this id). */
    private RecyclerView tab(int tab, int name, String... names) {
        screen.findViewById(tab).performClick();
        RecyclerView grid = screen.findViewById(R.id.recycler_list);
        // Each tab reuses the same grid, so the names checked tell which tab's content has loaded.
        TestApp.await(() -> texts(grid, name).equals(Arrays.asList(names)));
        return grid;
    }

    private static void played() {
        assertEquals(VideoPlayerActivity.class.getName(),
                shadowOf(MyApplication.getInstance()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Picks "Remove from recent" in the popup of the grid's first card, and waits for the grid to empty. */
    private static void removeFromRecent(RecyclerView grid) {
        // Each history tab holds a single card here, so removing it must leave the grid empty.
        TestApp.choose(grid.getChildAt(0), "Remove from recent");
        TestApp.await(() -> grid.getChildCount() == 0);
    }

    @Test
    public void aSearchFindsTheChannelsMoviesAndSeriesWhoseNameHoldsIt() {
        ((EditText) screen.findViewById(R.id.et_search)).setText("OR");
        tab(R.id.btn_live_tv, R.id.text_channel_name, "World News");
        tab(R.id.btn_movies, R.id.text_name, "Iron Harbor");
        tab(R.id.btn_series, R.id.text_name, "Harbor Lights");
    }

    @Test
    public void aMovieAndASeriesAddedToFavouritesFromTheSearchReachThePortal() {
        // Clearing the recorded posts first means awaitPost can only match posts sent in this
        // test.
        TestApp.portal().posts().clear();
        ((EditText) screen.findViewById(R.id.et_search)).setText("or");
        TestApp.choose(tab(R.id.btn_movies, R.id.text_name, "Iron Harbor").getChildAt(0), "Add to favourites");
        TestApp.awaitPost("/api/cloud", "reqtype=add", "stream_type=movie", "favorite_502");
        TestApp.choose(tab(R.id.btn_series, R.id.text_name, "Harbor Lights").getChildAt(0), "Add to favourites");
        TestApp.awaitPost("/api/cloud", "reqtype=add", "stream_type=series", "favorite_701");
    }

    @Test
    public void whatPlaysShowsInTheHistoryUnderItsKindTillRemovedFromRecent() {
        ((EditText) screen.findViewById(R.id.et_search)).setText("or");
        TestApp.click(tab(R.id.btn_live_tv, R.id.text_channel_name, "World News"), 0);
        played();
        TestApp.click(tab(R.id.btn_movies, R.id.text_name, "Iron Harbor"), 0);
        played();
        TestApp.click(tab(R.id.btn_series, R.id.text_name, "Harbor Lights"), 0);
        // A series opens the Movies and Series screen at its episodes instead of playing at once.
        MovieSeriesActivity series = (MovieSeriesActivity) TestApp.next();
        RecyclerView episodes = series.findViewById(R.id.recycler_vod_grid);
        TestApp.await(() -> texts(episodes, R.id.text_name).size() == 2);
        TestApp.click(episodes, 0);
        played();

        // The back button clears the search and the tabs show the history.
        screen.findViewById(R.id.iv_search_back).performClick();
        removeFromRecent(tab(R.id.btn_live_tv, R.id.text_channel_name, "World News"));
        removeFromRecent(tab(R.id.btn_movies, R.id.text_name, "Iron Harbor"));
        removeFromRecent(tab(R.id.btn_series, R.id.text_name, "Harbor Lights"));
        for (String type : new String[]{"live", "movie", "series"}) {
            // After removal no recents of any kind are left in the database for this playlist.
            assertTrue(AppDatabase.getInstance(screen).getRecents(type, screen.connectionInfo.getUid()).isEmpty());
        }
    }
}
