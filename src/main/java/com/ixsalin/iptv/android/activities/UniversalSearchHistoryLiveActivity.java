package com.ixsalin.iptv.android.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.database.AppDatabase;
import com.ixsalin.iptv.android.fragments.MovieSeriesListFragment;
import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.LiveChannelModel;
import com.ixsalin.iptv.android.models.SeriesModel;
import com.ixsalin.iptv.android.views.PageHeaderView;
import com.premium.services.player.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.nn.lpop.AppUtils;
import io.nn.lpop.BackgroundTask;
import io.nn.lpop.ClassicChannelAdapter3;
import io.nn.lpop.FragmentUniversalSearchHistoryLiveBinding;
import io.nn.lpop.PlayerConstants;
import io.nn.lpop.VodSeriesListAdapter4;
import io.nn.lpop.VodSeriesListAdapter5;

/**
 * Search and history across a playlist's channels, movies and series, opened with the extras
 * "connectionInfoModel" and "media_type" ("search" opens the search field, "universal_history"
 * the history). While the header's search field is empty the grid shows what was played, the
 * latest first (media type "universal_history", whose cards offer "Remove from recent"); else
 * what the name holds. Tabs pick live channels (ClassicChannelAdapter3), movies
 * (VodSeriesListAdapter4) or series (VodSeriesListAdapter5).
 */
public class UniversalSearchHistoryLiveActivity extends AppCompatActivity implements ClassicChannelAdapter3.ChannelActionListener,
        VodSeriesListAdapter4.VodItemListener, VodSeriesListAdapter5.OnItemActionListener {
    public ConnectionInfoModel connectionInfo;
    public String mediaType;
    /** What the grid shows. */
    public List<BaseModel> historyList = new ArrayList<>();
    private FragmentUniversalSearchHistoryLiveBinding binding;
    /** live, movie or series. */
    private String type = "live";
    private String query = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        connectionInfo = getIntent().getParcelableExtra("connectionInfoModel");
        mediaType = getIntent().getStringExtra("media_type");
        binding = FragmentUniversalSearchHistoryLiveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Same column count as the movie and series lists.
        binding.recyclerList.setNumColumns(MovieSeriesListFragment.SPAN_COUNT);
        PageHeaderView header = findViewById(R.id.page_header_view);
        header.binding.headerTitle.setText(R.string.recent);
        // Opened as history, the header has no search field, so the grid always shows what was
        // played.
        header.showSearch(!"universal_history".equals(mediaType));
        header.setOnSearchListener(text -> {
            // Trimmed, so a query of spaces counts as empty and shows the history.
            query = text.trim();
            load();
        });
        findViewById(R.id.btn_live_tv).setOnClickListener(v -> show("live"));
        findViewById(R.id.btn_movies).setOnClickListener(v -> show("movie"));
        findViewById(R.id.btn_series).setOnClickListener(v -> show("series"));
    }

    /** Lists anew on return, as what played meanwhile joins the history. */
    @Override
    protected void onResume() {
        super.onResume();
        // Also the first load: onCreate does not call load().
        load();
    }

    private void show(String type) {
        this.type = type;
        load();
    }

    /** Shows the history, or the search results of the query, of the picked type. */
    private void load() {
        // Copied into locals, so the background query and the check after it use the type and
        // query as they were at the start.
        String type = this.type;
        String query = this.query;
        findViewById(R.id.btn_live_tv).setSelected(type.equals("live"));
        findViewById(R.id.btn_movies).setSelected(type.equals("movie"));
        findViewById(R.id.btn_series).setSelected(type.equals("series"));
        new BackgroundTask<Void, List<BaseModel>>() {
            @Override
            protected List<BaseModel> doInBackground(Void... voids) {
                AppDatabase db = AppDatabase.getInstance(UniversalSearchHistoryLiveActivity.this);
                return query.isEmpty() ? db.getRecents(type, connectionInfo.getUid()) : db.search(type, connectionInfo.getUid(), query);
            }

            @Override
            protected void onPostExecute(List<BaseModel> list) {
                // A result whose type or query has since changed is dropped, so a slower, older
                // search cannot overwrite a newer one.
                if (!type.equals(UniversalSearchHistoryLiveActivity.this.type) || !query.equals(UniversalSearchHistoryLiveActivity.this.query)) {
                    return;
                }
                UniversalSearchHistoryLiveActivity activity = UniversalSearchHistoryLiveActivity.this;
                // Follows the query: empty means history, whose cards offer removal.
                mediaType = query.isEmpty() ? "universal_history" : "search";
                historyList = list;
                // A new adapter for each result, over the same list kept as historyList.
                binding.recyclerList.setAdapter(type.equals("live")
                        ? new ClassicChannelAdapter3(activity, list, null, true, activity, connectionInfo, binding.recyclerList)
                        : type.equals("movie") ? new VodSeriesListAdapter4(activity, list, activity, connectionInfo)
                        : new VodSeriesListAdapter5(activity, list, activity, connectionInfo, null));
            }
        }.execute();
    }

    /** Plays the channel in the player app chosen for live channels, else in the app's own. */
    @Override
    public void onChannelClicked(RecyclerView.ViewHolder holder, LiveChannelModel channel, int position) {
        String player = MyApplication.getInstance().getPrefManager().getSelectedExternalPlayer();
        // An empty setting means no player app was chosen, so the app's own player plays.
        onPopupItemClicked(holder, channel, position, player.isEmpty() ? PlayerConstants.PLAYER_DEFAULT : player, false);
    }

    @Override
    public void onPopupItemClicked(RecyclerView.ViewHolder holder, LiveChannelModel channel, int position, String clickText,
                                   boolean isExternal) {
        AppUtils.openPlayer(this, connectionInfo, channel, clickText, channel.getUser_agent(), false);
    }

    /** A movie clicked plays; a series shows its details. */
    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, BaseModel model, int position) {
        if (model instanceof SeriesModel) {
            // A series opens its details through the list fragment, given a one-item list at
            // position 0.
            new MovieSeriesListFragment().show(this, connectionInfo, Collections.singletonList(model), 0, null);
        } else {
            AppUtils.openPlayer(this, connectionInfo, model, MyApplication.getInstance().getPrefManager().getVodPlayerPackage(), null, false);
        }
    }

    /** A channel or movie taken off the history leaves the grid. */
    @Override
    public void onChannelRemoved(int position) {
        // position indexes historyList, the list the current adapter was built from.
        historyList.remove(position);
        binding.recyclerList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onRecentRemoved(int position) {
        // Handled the same way as a channel removed from the history.
        onChannelRemoved(position);
    }

    @Override
    public void onItemUpdated(int position) {
    }

    @Override
    public void onFavouriteChanged(int position) {
    }
}
