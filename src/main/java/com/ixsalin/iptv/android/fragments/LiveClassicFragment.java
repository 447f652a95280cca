/*
 * Shows the live categories in one list and the chosen category's channels, each with its guide
 * entries, in another, both read from AppDatabase on BackgroundTask threads. onViewCreated loads
 * the categories with a built Favourites entry at index 0, picks a category if none is set, then
 * calls loadChannels. The chosen id lives in LiveTVActivity.categoryId: a category click writes it
 * and loadChannels reads it, so the activity, not this fragment, holds the selection. Channel taps
 * and popup options go to AppUtils.openPlayer, and favourite changes rebuild the Favourites entry
 * so its count stays current.
 */
package com.ixsalin.iptv.android.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.activities.LiveTVActivity;
import com.ixsalin.iptv.android.database.AppDatabase;
import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.ContentModel;
import com.ixsalin.iptv.android.models.LiveChannelModel;
import com.ixsalin.iptv.android.models.LiveChannelWithEpgModel;
import com.premium.services.player.R;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import io.nn.lpop.AppUtils;
import io.nn.lpop.BackgroundTask;
import io.nn.lpop.CategoryAdapter;
import io.nn.lpop.ClassicChannelAdapter2;
import io.nn.lpop.PlayerConstants;

/**
 * The live TV screen's categories, Favourites first, and the channels of the picked one with their
 * programme now on (ClassicChannelAdapter2): a tap plays a channel, a long press opens its popup.
 */
public class LiveClassicFragment extends Fragment implements CategoryAdapter.CategoryClickListener,
        ClassicChannelAdapter2.ChannelActionListener {
    /** The category_id of the Favourites entry, which lists the favourite channels. */
    private static final String FAVOURITES = "favourites";
    /**
     * The same list object handed to the CategoryAdapter, so positions from its clicks index
     * straight into it; once loaded, index 0 is always the Favourites entry.
     */
    private List<BaseModel> categories = new ArrayList<>();
    /**
     * Kept as a field so loadChannels can swap in a new adapter after each category change.
     */
    private RecyclerView channelList;

    public LiveClassicFragment() {
        super(R.layout.fragment_live_classic);
    }

    /** The URL with its host resolved to an address; it throws when the host can't be resolved. */
    public static URL resolveHost(URL url) throws UnknownHostException, MalformedURLException {
        // getFile keeps the path and query, and getPort gives -1 when the URL names no port, which
        // the URL constructor takes as the protocol's default.
        return new URL(url.getProtocol(), InetAddress.getByName(url.getHost()).getHostAddress(), url.getPort(), url.getFile());
    }

    /** The channels, each with its guide. */
    public static List<LiveChannelWithEpgModel> withEpg(AppDatabase database, List<BaseModel> channels) {
        // One entry per channel, in the same order as the input.
        List<LiveChannelWithEpgModel> list = new ArrayList<>();
        for (BaseModel channel : channels) {
            // Every element must be a LiveChannelModel or the cast throws; the guide is looked up
            // by the channel's epg_channel_id, with the two -1 arguments as given.
            list.add(new LiveChannelWithEpgModel((LiveChannelModel) channel,
                    database.getEpgList(((LiveChannelModel) channel).getEpg_channel_id(), -1, -1)));
        }
        return list;
    }

    /** A list of the layout, its items one under the other. */
    static RecyclerView list(View view, int id) {
        RecyclerView list = view.findViewById(id);
        // A LinearLayoutManager with no orientation argument lays its items out vertically.
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // LiveFullScreenFragment hides recycler_list after this runs, leaving only the channel
        // list.
        RecyclerView categoryList = list(view, R.id.recycler_list);
        channelList = list(view, R.id.recycler_detail);
        // The adapters' holders are never recycled; a change animation would keep the old row's view.
        channelList.setItemAnimator(null);
        // Captured before the task so the background thread never calls requireActivity, which
        // throws once the fragment is detached.
        LiveTVActivity activity = (LiveTVActivity) requireActivity();
        new BackgroundTask<Void, List<BaseModel>>() {
            @Override
            protected List<BaseModel> doInBackground(Void... voids) {
                List<BaseModel> list = new ArrayList<>(AppDatabase.getInstance(activity).getCategories("live",
                        activity.connectionInfo.getUid()));
                // Favourites goes first, so the playlist's own categories start at index 1.
                list.add(0, favourites(activity));
                return list;
            }

            @Override
            protected void onPostExecute(List<BaseModel> list) {
                // The fragment may have been removed while the query ran; without this check the
                // adapter would be set on a view that is gone.
                if (isAdded()) {
                    categories = list;
                    categoryList.setAdapter(new CategoryAdapter(activity, list, false, LiveClassicFragment.this, null));
                    // A category is picked only when the activity has none yet; an id already set
                    // is kept.
                    if (activity.categoryId == null) {
                        // The playlist's first category, or Favourites when it has none.
                        activity.categoryId = ((ContentModel) list.get(Math.min(1, list.size() - 1))).getCategory_id();
                    }
                    // Must come after categoryId is set, because loadChannels reads it from the
                    // activity.
                    loadChannels();
                }
            }
        }.execute();
    }

    /** The Favourites entry, with the count of favourite channels. */
    private static BaseModel favourites(LiveTVActivity activity) {
        // Gson fills the model fields whose names match these keys, so the entry carries the same
        // category fields as the database's categories.
        JsonObject favourites = new JsonObject();
        favourites.addProperty("category_id", FAVOURITES);
        favourites.addProperty("category_name", activity.getString(R.string.favourites));
        favourites.addProperty("channel_count_per_group",
                AppDatabase.getInstance(activity).getFavourites("live", activity.connectionInfo.getUid()).size());
        return new Gson().fromJson(favourites, LiveChannelModel.class);
    }

    @Override
    public void onItemClick(CategoryAdapter.CategoryViewHolder holder, int position, View view) {
        ((LiveTVActivity) requireActivity()).categoryId = ((ContentModel) categories.get(position)).getCategory_id();
        loadChannels();
    }

    /** Shows the channels of the picked category. */
    private void loadChannels() {
        LiveTVActivity activity = (LiveTVActivity) requireActivity();
        // Captured now so onPostExecute can tell whether another category was chosen while this
        // one loaded.
        String categoryId = activity.categoryId;
        new BackgroundTask<Void, List<BaseModel>>() {
            @Override
            protected List<BaseModel> doInBackground(Void... voids) {
                AppDatabase database = AppDatabase.getInstance(activity);
                long uid = activity.connectionInfo.getUid();
                // "favourites" reads the favourite channels and any other id reads that category's
                // content; both pass through withEpg, so each item must be a LiveChannelModel.
                return new ArrayList<>(withEpg(database, FAVOURITES.equals(categoryId)
                        ? database.getFavourites("live", uid) : database.getContent("live", uid, categoryId)));
            }

            @Override
            protected void onPostExecute(List<BaseModel> channels) {
                // A result for a category no longer chosen is dropped, so quick taps can't leave
                // an older list on screen after a newer one.
                if (isAdded() && categoryId.equals(activity.categoryId)) {
                    channelList.setAdapter(new ClassicChannelAdapter2(activity, channels, null, true,
                            LiveClassicFragment.this, activity.connectionInfo));
                }
            }
        }.execute();
    }

    /**
     * The channel's own user agent is passed to the player along with it.
     */
    private void play(LiveChannelModel channel, String player) {
        LiveTVActivity activity = (LiveTVActivity) requireActivity();
        AppUtils.openPlayer(activity, activity.connectionInfo, channel, player, channel.getUser_agent(), false);
    }

    /** Plays the channel in the player app chosen for live channels, else in the app's own. */
    @Override
    public void onItemClicked(RecyclerView.ViewHolder holder, LiveChannelModel channel, int position) {
        // getSelectedExternalPlayer must not return null here, or isEmpty throws.
        String player = MyApplication.getInstance().getPrefManager().getSelectedExternalPlayer();
        play(channel, player.isEmpty() ? PlayerConstants.PLAYER_DEFAULT : player);
    }

    @Override
    public void onPopupOptionSelected(RecyclerView.ViewHolder holder, LiveChannelModel channel, int position, String option,
                                      boolean isExternalPlayer) {
        // The option string goes straight to openPlayer as the player to use.
        play(channel, option);
    }

    /** A favourite taken off in the Favourites list leaves it. */
    @Override
    public void onFavouriteRemoved(int position) {
        // Reloads only while Favourites shows; in any other category the channel still belongs to
        // the list.
        if (FAVOURITES.equals(((LiveTVActivity) requireActivity()).categoryId)) {
            loadChannels();
        }
    }

    @Override
    public void onRecentRemoved(int position) {
    }

    /** The Favourites count follows each add and remove. */
    @Override
    public void onFavouriteToggled(int position) {
        LiveTVActivity activity = (LiveTVActivity) requireActivity();
        // Rebuilt off the main thread, because favourites() queries the database.
        new BackgroundTask<Void, BaseModel>() {
            @Override
            protected BaseModel doInBackground(Void... voids) {
                return favourites(activity);
            }

            @Override
            protected void onPostExecute(BaseModel favourites) {
                View view = getView();
                // getView is null once the view is destroyed, and an empty list means the first
                // load hasn't finished, so there is no index 0 to replace.
                if (view != null && !categories.isEmpty()) {
                    // Replaces the entry in the list the adapter was given, and
                    // notifyItemChanged(0) rebinds only that row.
                    categories.set(0, favourites);
                    ((RecyclerView) view.findViewById(R.id.recycler_list)).getAdapter().notifyItemChanged(0);
                }
            }
        }.execute();
    }
}
