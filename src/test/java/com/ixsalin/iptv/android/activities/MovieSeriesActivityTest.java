/*
 * Checks the Movies and Series screens, opened from dashboard tiles 1 and 2: their category lists,
 * poster grids, detail pages, seasons and episodes, the header search, the favourites popup and
 * the browse rows. texts walks the view tree and collects the text of every view with a given id
 * in layout order, so a test can compare the visible names with a plain list. open and pick wait
 * for the categories and the grid before returning them, and played consumes the next started
 * activity and returns the player's media URL.
 */
package com.ixsalin.iptv.android.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.TestApp;
import com.ixsalin.iptv.android.database.AppDatabase;
import com.ixsalin.iptv.android.models.ContentModel;
import com.ixsalin.iptv.android.models.PlayerModel;
import com.premium.services.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MovieSeriesActivityTest {
    private final DashBoardActivity dashboard = TestApp.dashboard();

    /** The texts of the views of this id under a view, in layout order. */
    private static List<String> texts(View view, int id) {
        List<String> texts = new ArrayList<>();
        // A matching view is taken as a TextView and isn't searched further; a matching view of
        // another type would throw ClassCastException.
        if (view.getId() == id) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            // Children are visited in index order, so for a grid with two cards the result is
            // their two names, first card first.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return texts;
    }

    /** Opens a menu of the dashboard (1 Movies, 2 Series) and waits for its categories. */
    private MovieSeriesActivity open(int menu, List<String> categories) {
        MovieSeriesActivity screen = (MovieSeriesActivity) TestApp.menu(dashboard, menu);
        // Waiting for the exact category list makes sure the screen has loaded before any click.
        TestApp.await(() -> texts(screen.findViewById(R.id.recycler_category), R.id.text_category_name).equals(categories));
        return screen;
    }

    /** Clicks a category and waits for its grid. */
    private static RecyclerView pick(MovieSeriesActivity screen, int category, List<String> names) {
        TestApp.click(screen.findViewById(R.id.recycler_category), category);
        RecyclerView grid = screen.findViewById(R.id.recycler_vod_grid);
        // Waits for exactly these names, so a grid still showing another category doesn't pass.
        TestApp.await(() -> texts(grid, R.id.text_name).equals(names));
        return grid;
    }

    private static String played() {
        Intent player = shadowOf(MyApplication.getInstance()).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The explicit type argument is needed because the result is used directly, with no
        // variable to infer PlayerModel from.
        return player.<PlayerModel>getParcelableExtra("player_model").getMedia_url();
    }

    @Test
    public void moviesListTheCategoriesAndACategorysPostersAndAClickedOneShowsItsDetailsAndPlays() {
        // All and Favourites come before the portal's categories, so index 2 is Action and index 3
        // is Comedy.
        MovieSeriesActivity movies = open(1, Arrays.asList("All", "Favourites", "Action", "Comedy"));
        TestApp.click(pick(movies, 2, Arrays.asList("Fast Track", "Iron Harbor")), 1);
        // The play button exists only once the detail page of the clicked movie shows.
        TestApp.await(() -> movies.findViewById(R.id.btn_play) != null);
        assertEquals("Iron Harbor", ((TextView) movies.findViewById(R.id.text_name)).getText().toString());
        movies.findViewById(R.id.btn_play).performClick();
        // The movie URL is built as base + /movie/<user>/<password>/<id>.mp4; Iron Harbor is 502.
        assertEquals(TestApp.portal().base() + "/movie/demo/demo123/502.mp4", played());
    }

    @Test
    public void aSeriesShowsItsSeasonsAndEpisodesAndAnEpisodePlays() {
        MovieSeriesActivity series = open(2, Arrays.asList("All", "Favourites", "Drama", "Documentary"));
        TestApp.click(pick(series, 2, Arrays.asList("Harbor Lights")), 0);
        // Opening a series reuses the category list for its seasons.
        TestApp.await(() -> texts(series.findViewById(R.id.recycler_category), R.id.text_category_name)
                .equals(Arrays.asList("Season 1", "Season 2")));
        // The item-size texts count episodes per season: 2 in Season 1 and 1 in Season 2.
        assertEquals(Arrays.asList("2", "1"), texts(series.findViewById(R.id.recycler_category), R.id.text_category_item_size));
        // Season 1's episodes show first without a click.
        TestApp.await(() -> texts(series.findViewById(R.id.recycler_vod_grid), R.id.text_name)
                .equals(Arrays.asList("Harbor Lights S01E01 - Arrival", "Harbor Lights S01E02 - Storm")));
        // Index 1 in the season list is Season 2.
        RecyclerView episodes = pick(series, 1, Arrays.asList("Harbor Lights S02E01 - Return"));
        TestApp.click(episodes, 0);
        // Episodes play from /series/... with the episode id, here 7021.
        assertEquals(TestApp.portal().base() + "/series/demo/demo123/7021.mp4", played());
        // The recent entry holds the series name, not the episode title.
        assertEquals("Harbor Lights", ((ContentModel) AppDatabase.getInstance(series)
                .getRecents("series", series.connectionInfo.getUid()).get(0)).getName());
    }

    @Test
    public void theHeadersSearchFiltersTheGridByNameAndAnEmptyOneShowsItAllNewestFirst() {
        MovieSeriesActivity movies = open(1, Arrays.asList("All", "Favourites", "Action", "Comedy"));
        RecyclerView grid = pick(movies, 2, Arrays.asList("Fast Track", "Iron Harbor"));
        movies.findViewById(R.id.header_search).performClick();
        EditText search = movies.findViewById(R.id.et_search);
        search.setText("TRACK");
        // The filter ignores case: "TRACK" keeps only Fast Track.
        TestApp.await(() -> texts(grid, R.id.text_name).equals(Arrays.asList("Fast Track")));
        search.setText("");
        // An empty search shows everything again, but with Iron Harbor ahead of Fast Track, the
        // reverse of the category's order.
        TestApp.await(() -> texts(grid, R.id.text_name).equals(Arrays.asList("Iron Harbor", "Fast Track")));
    }

    @Test
    public void aFavouriteAddedFromThePopupShowsUnderFavouritesAndReachesThePortal() {
        MovieSeriesActivity movies = open(1, Arrays.asList("All", "Favourites", "Action", "Comedy"));
        // The first card under Comedy is Laugh Lines; long-pressing it opens its popup.
        pick(movies, 3, Arrays.asList("Laugh Lines", "The Wrong Wedding")).getChildAt(0).performLongClick();
        PopupWindow[] popup = new PopupWindow[1];
        // The one-element array lets the lambda hand the popup it found back to the test.
        TestApp.await(() -> (popup[0] = shadowOf(MyApplication.getInstance()).getLatestPopupWindow()) != null);
        RecyclerView entries = popup[0].getContentView().findViewById(R.id.recycler_popup);
        TestApp.await(() -> texts(entries, R.id.text_popup).equals(Arrays.asList("Play", "Movie info", "Add to favourites", "Close")));
        // Index 2 is "Add to favourites" in the popup order checked above.
        TestApp.click(entries, 2);
        TestApp.awaitPost("/api/cloud", "stream_type=movie", "stream_id=favorite_503", "reqtype=add");
        // The counts become All 4, Favourites 1, Action 2, Comedy 2.
        TestApp.await(() -> texts(movies.findViewById(R.id.recycler_category), R.id.text_category_item_size)
                .equals(Arrays.asList("4", "1", "2", "2")));
        pick(movies, 1, Arrays.asList("Laugh Lines"));
    }

    @Test
    public void theBrowseRowsShowOneCardPerMovieAndALongPressOpensItsDetails() {
        MovieSeriesActivity movies = open(1, Arrays.asList("All", "Favourites", "Action", "Comedy"));
        View rows = movies.findViewById(R.id.browse_row_container);
        // The browse rows show each movie once, across both categories, with one header per
        // category.
        TestApp.await(() -> texts(rows, R.id.card_view_channel_title)
                .equals(Arrays.asList("Fast Track", "Iron Harbor", "Laugh Lines", "The Wrong Wedding")));
        assertEquals(Arrays.asList("Action", "Comedy"), texts(rows, R.id.row_header));
        // findViewById returns the first title, Fast Track, and two getParent steps reach its
        // card.
        View card = (View) movies.findViewById(R.id.card_view_channel_title).getParent().getParent();
        card.performLongClick();
        TestApp.await(() -> movies.findViewById(R.id.btn_play) != null);
        assertEquals("Fast Track", ((TextView) movies.findViewById(R.id.text_name)).getText().toString());
    }
}
