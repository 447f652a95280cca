/*
 * Loads the playlist's catch-up channels, each paired with its EPG, on a background task and shows
 * them in the first list. A click on a channel fills the second list with that channel's
 * programmes, and a click on a programme opens the player with only that programme attached. Both
 * lists come from the classic live layout through LiveClassicFragment's helpers.
 */
package com.ixsalin.iptv.android.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.activities.LiveTVActivity;
import com.ixsalin.iptv.android.database.AppDatabase;
import com.ixsalin.iptv.android.models.EPGModel;
import com.ixsalin.iptv.android.models.LiveChannelModel;
import com.ixsalin.iptv.android.models.LiveChannelWithEpgModel;
import com.premium.services.player.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.nn.lpop.AppUtils;
import io.nn.lpop.BackgroundTask;
import io.nn.lpop.CatchupChannelAdapter;
import io.nn.lpop.PopupItemAdapter;

/**
 * The catch-up tab of live TV: the channels that the portal keeps an archive of
 * (CatchupChannelAdapter), and the programmes of the picked one that have begun; a programme plays
 * from the archive, from its start, in the catch-up player of the settings.
 */
public class LiveCatchupFragment extends Fragment implements CatchupChannelAdapter.CatchupClickListener {
    /**
     * Set once loading returns; onItemClick reads its channels and date format.
     */
    private CatchupChannelAdapter adapter;
    /**
     * Its adapter is replaced on each channel click.
     */
    private RecyclerView programmeList;

    public LiveCatchupFragment() {
        super(R.layout.fragment_live_classic);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        RecyclerView channelList = LiveClassicFragment.list(view, R.id.recycler_list);
        programmeList = LiveClassicFragment.list(view, R.id.recycler_detail);
        LiveTVActivity activity = (LiveTVActivity) requireActivity();
        // The database work runs off the main thread, and the adapter is built back on it.
        new BackgroundTask<Void, List<LiveChannelWithEpgModel>>() {
            @Override
            protected List<LiveChannelWithEpgModel> doInBackground(Void... voids) {
                AppDatabase database = AppDatabase.getInstance(activity);
                return LiveClassicFragment.withEpg(database, database.getCatchupChannels(activity.connectionInfo.getUid()));
            }

            @Override
            protected void onPostExecute(List<LiveChannelWithEpgModel> channels) {
                // The fragment may have been detached while loading; then the result is dropped.
                if (isAdded()) {
                    adapter = new CatchupChannelAdapter(activity, channels, LiveCatchupFragment.this);
                    channelList.setAdapter(adapter);
                }
            }
        }.execute();
    }

    @Override
    public void onItemClick(CatchupChannelAdapter.ChannelViewHolder holder, int position) {
        LiveTVActivity activity = (LiveTVActivity) requireActivity();
        LiveChannelModel channel = adapter.channels.get(position).getLiveTVModel();
        List<EPGModel> programmes = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (EPGModel programme : adapter.channels.get(position).getEpg_list()) {
            // Compared with milliseconds since the epoch, so start_time must be in milliseconds: a
            // programme starting at 20:00 is listed at 20:05 but not at 19:55.
            if (programme.getStart_time() < System.currentTimeMillis()) {
                programmes.add(programme);
                // Filled in step with programmes, so a title's index is also the index of its
                // programme.
                titles.add(adapter.dateFormat.format(programme.getStart_time()) + " " + programme.getProgramme_title());
            }
        }
        // The popup's index picks the programme under the clicked title, and wrapping it alone in
        // a new LiveChannelWithEpgModel hands the player just that programme of the channel.
        programmeList.setAdapter(new PopupItemAdapter(activity, titles, (item, index) -> AppUtils.openPlayer(activity,
                activity.connectionInfo, new LiveChannelWithEpgModel(channel, Collections.singletonList(programmes.get(index))),
                MyApplication.getInstance().getPrefManager().getCatchupPlayer(), channel.getUser_agent(), true)));
    }
}
