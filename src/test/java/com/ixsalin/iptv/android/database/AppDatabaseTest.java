/*
 * Checks that AppDatabase's writes show up in its reads for a small playlist loaded through
 * replaceContent before each test. The playlist has two live categories, three live channels, one
 * movie and one series, all on connection 1. Each test then writes through one area of the API and
 * reads it back: favourites, hidden categories, recents, connections with their user info, and
 * default channels. Other connection ids stand in as the case that must stay untouched. The names
 * helper turns the returned rows into strings, so each expectation is just an ordered list of
 * names.
 */
package com.ixsalin.iptv.android.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.ContentModel;
import com.ixsalin.iptv.android.models.LiveChannelModel;
import com.ixsalin.iptv.android.models.SeriesModel;
import com.ixsalin.iptv.android.models.VodModel;
import com.ixsalin.iptv.android.models.XstreamUserInfoModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    private AppDatabase db;

    @Before
    public void loadPlaylist() {
        // Runs before every test, so each test starts with only this playlist plus its own writes.
        db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        // A playlist's content as the portal sends it, loaded for connection 1.
        db.replaceContent(1, "live_categories", portal("[{category_id:'10',category_name:'News'},"
                + "{category_id:'11',category_name:'Sports'}]", LiveChannelModel[].class));
        // Category 10 holds News 1 and News 2 in that order and category 11 holds Goal. Later
        // tests rely on this: index 1 of category 10 is News 2, and category 10 counts 2 channels.
        db.replaceContent(1, "live", portal("[{stream_id:'100',name:'News 1',category_id:'10'},"
                + "{stream_id:'101',name:'News 2',category_id:'10'},{stream_id:'200',name:'Goal',category_id:'11'}]",
                LiveChannelModel[].class));
        db.replaceContent(1, "movie", portal("[{stream_id:'300',name:'Film',category_id:'20'}]", VodModel[].class));
        db.replaceContent(1, "series", portal("[{series_id:'400',name:'Show',category_id:'30'}]", SeriesModel[].class));
    }

    @Test
    public void favouriteToggledOnAndOffIsSeenByTheNextRead() {
        // Favourites are keyed by connection and stream id. The live variant also takes the
        // channel's name.
        db.updateLiveFavourite(1, "101", true, "News 2");
        db.updateVodFavourite(1, "300", true);
        db.updateSeriesFavourite(1, "400", true);
        assertEquals(Arrays.asList("News 2"), names(db.getFavourites("live", 1)));
        assertEquals(Arrays.asList("Film"), names(db.getFavourites("movie", 1)));
        assertEquals(Arrays.asList("Show"), names(db.getFavourites("series", 1)));
        // Category 10 comes back in load order, so index 0 is News 1 (not a favourite) and index 1
        // is News 2 (a favourite).
        List<BaseModel> news = db.getContent("live", 1, "10");
        assertFalse(((ContentModel) news.get(0)).isFavourite());
        assertTrue(((ContentModel) news.get(1)).isFavourite());
        // Favourites are scoped per connection, so connection 2 sees none of connection 1's.
        assertTrue(db.getFavourites("live", 2).isEmpty());

        // Only live and series are switched off; the movie favourite stays set and is not checked
        // again.
        db.updateLiveFavourite(1, "101", false, "News 2");
        db.updateSeriesFavourite(1, "400", false);
        assertTrue(db.getFavourites("live", 1).isEmpty());
        assertTrue(db.getFavourites("series", 1).isEmpty());
        assertFalse(((ContentModel) db.getContent("live", 1, "10").get(1)).isFavourite());
    }

    @Test
    public void hiddenCategoryIsLeftOutOfItsListAndComesBack() {
        // A hidden category drops out of getCategories for that type and connection.
        db.setCategoryHidden(1, "live", "10", true);
        assertEquals(Arrays.asList("Sports"), names(db.getCategories("live", 1)));
        // getChannels still returns the hidden News category, flagged through isArchive and
        // carrying its channel count of 2.
        List<BaseModel> all = db.getChannels(1);
        assertEquals(Arrays.asList("News", "Sports"), names(all));
        assertTrue(((LiveChannelModel) all.get(0)).isArchive());
        assertEquals(2, ((LiveChannelModel) all.get(0)).getChannel_count_per_group());

        db.setCategoryHidden(1, "live", "10", false);
        assertEquals(Arrays.asList("News", "Sports"), names(db.getCategories("live", 1)));
        assertFalse(((LiveChannelModel) db.getChannels(1).get(0)).isArchive());
    }

    @Test
    public void recentsAreListedLatestFirstAndRemoved() {
        // The recents are added in the order 100, 200, then series 400. The live list must read
        // Goal (200) before News 1 (100) and must leave out the series entry.
        db.addRecent(1, "100", "live");
        db.addRecent(1, "200", "live");
        db.addRecent(1, "400", "series");
        assertEquals(Arrays.asList("Goal", "News 1"), names(db.getRecents("live", 1)));

        // Removal matches on connection, stream id and type together.
        db.removeFromRecent(1, "200", "live");
        db.removeFromRecent(1, "400", "series");
        assertEquals(Arrays.asList("News 1"), names(db.getRecents("live", 1)));
        assertTrue(db.getRecents("series", 1).isEmpty());
    }

    @Test
    public void connectionsAreFoundByNameAndUrl() {
        // Both connections share one URL, so only the name can tell them apart.
        db.insert(connection("Home", "http://portal:8080"));
        db.insert(connection("Work", "http://portal:8080"));
        long work = db.findConnectionId("Work", "http://portal:8080");
        assertEquals(Arrays.asList("Home", "Work"), names(db.getAllConnections()));
        assertEquals(db.getAllConnections().get(1).getUid(), work);
        // The lookup needs the name and the URL to match together, and it returns -1 when no row
        // fits.
        assertEquals(-1, db.findConnectionId("Work", "http://other:8080"));

        XstreamUserInfoModel userInfo = new XstreamUserInfoModel();
        userInfo.setConnection_id(work);
        userInfo.setTimezone("Europe/Paris");
        // User info is stored under its connection id, so getXstreamUserInfo(work) reads it back
        // and any other id gives null.
        db.update(userInfo);
        assertEquals("Europe/Paris", db.getXstreamUserInfo(work).getTimezone());
        assertNull(db.getXstreamUserInfo(work + 1));
    }

    @Test
    public void defaultChannelIsOnePerConnection() {
        // A second call for the same connection replaces the first, so connection 1 ends on 200.
        // Connection 3 was never set and gives null.
        db.setDefaultLiveChannel(1, "100");
        db.setDefaultLiveChannel(1, "200");
        db.setDefaultLiveChannel(2, "100");
        assertEquals("200", db.getDefaultLiveChannel(1));
        assertEquals("100", db.getDefaultLiveChannel(2));
        assertNull(db.getDefaultLiveChannel(3));
    }

    /**
     * Gson reads the setup's JSON with unquoted names and single-quoted strings. The parsed array
     * becomes the list that replaceContent takes.
     */
    private static List<Object> portal(String json, Class<? extends Object[]> type) {
        return Arrays.asList(new Gson().fromJson(json, type));
    }

    private static ConnectionInfoModel connection(String name, String url) {
        ConnectionInfoModel connection = new ConnectionInfoModel();
        connection.setFriendly_name(name);
        connection.setDomain_url(url);
        return connection;
    }

    /**
     * Connections give their friendly name. Content rows give their name, or their category name
     * when the name is null, as for category rows.
     */
    private static List<String> names(List<?> rows) {
        List<String> names = new ArrayList<>();
        for (Object row : rows) {
            names.add(row instanceof ConnectionInfoModel ? ((ConnectionInfoModel) row).getFriendly_name()
                    : row instanceof ContentModel && ((ContentModel) row).getName() != null
                    ? ((ContentModel) row).getName() : ((ContentModel) row).getCategory_name());
        }
        return names;
    }
}
