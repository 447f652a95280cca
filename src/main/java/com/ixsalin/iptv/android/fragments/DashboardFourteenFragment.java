package com.ixsalin.iptv.android.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.OneShotPreDrawListener;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.activities.DashBoardActivity;
import com.ixsalin.iptv.android.database.AppDatabase;
import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.ContentModel;
import com.ixsalin.iptv.android.views.PageHeaderView;
import com.premium.services.player.R;

import java.util.ArrayList;
import java.util.List;

import io.nn.lpop.AppUtils;
import io.nn.lpop.BackgroundTask;
import io.nn.lpop.BrowserViewModel;
import io.nn.lpop.ViewModelFactory;
import io.nn.lpop.VodSeriesListAdapter2;

/**
 * Dashboard layout L4: a row of the playlist's movies (those of its shown categories) with
 * VodSeriesListAdapter2's cards; a picked movie plays. It reloads when a category is hidden or
 * shown, and the header's search field filters it by name. The other layouts build on it.
 */
public class DashboardFourteenFragment extends Fragment implements VodSeriesListAdapter2.VodItemListener {
    /**
     * This list is replaced on each load, and each new adapter is built over the current one.
     */
    protected List<BaseModel> movies = new ArrayList<>();

    public DashboardFourteenFragment() {
        super(R.layout.fragment_dashboard);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        RecyclerView row = view.findViewById(R.id.recycler_vod);
        row.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        // The view model belongs to the activity and is shared. The observer follows the view's
        // lifecycle, so it stops when this view is destroyed.
        ViewModelProviders.of(requireActivity(), ViewModelFactory.getInstance(requireActivity())).get(BrowserViewModel.class)
                .getContent().observe(getViewLifecycleOwner(), unused -> load(row, view.findViewById(R.id.llvod)));
        load(row, view.findViewById(R.id.llvod));
        PageHeaderView header = view.findViewById(R.id.page_header_view);
        header.binding.headerTitle.setText(R.string.movies);
        header.setOnSearchListener(query -> {
            // The adapter is set only after the first load ends. Until then, a search does
            // nothing.
            if (row.getAdapter() != null) {
                filter(row.getAdapter(), query);
            }
        });
    }

    private void load(RecyclerView row, View container) {
        new BackgroundTask<Void, List<BaseModel>>() {
            @Override
            protected List<BaseModel> doInBackground(Void... voids) {
                AppDatabase db = AppDatabase.getInstance(container.getContext());
                // DashBoardActivity.PLAYLIST_ID must already hold the chosen playlist.
                long uid = DashBoardActivity.PLAYLIST_ID.getUid();
                List<BaseModel> list = new ArrayList<>();
                // getCategories leaves hidden categories out, so their movies are not shown.
                // Movies are listed category by category.
                for (BaseModel category : db.getCategories("movie", uid)) {
                    list.addAll(db.getContent("movie", uid, ((ContentModel) category).getCategory_id()));
                }
                return list;
            }

            @Override
            protected void onPostExecute(List<BaseModel> list) {
                // The task can end after the fragment is gone. createAdapter calls
                // requireActivity, which would then throw.
                if (isAdded()) {
                    movies = list;
                    // The cards take their size from the container's, which it has once laid out.
                    Runnable show = () -> row.setAdapter(createAdapter(container));
                    // isLaidOut is true after the container's first layout. Otherwise the adapter
                    // is set once, before the next draw.
                    if (container.isLaidOut()) {
                        show.run();
                    } else {
                        OneShotPreDrawListener.add(container, show);
                    }
                }
            }
        }.execute();
    }

    /** The row's adapter over {@link #movies}, its cards sized to the container. */
    protected RecyclerView.Adapter<?> createAdapter(View container) {
        return new VodSeriesListAdapter2(requireActivity(), movies, this, DashBoardActivity.PLAYLIST_ID, null, false, "", container);
    }

    /** Shows the movies whose name holds the query, or all of them again for an empty one. */
    protected void filter(RecyclerView.Adapter<?> adapter, String query) {
        ((VodSeriesListAdapter2) adapter).filter(query);
    }

    /** Opens the details of the movie at this position of the list in MovieSeriesActivity. */
    public void show(Context context, ConnectionInfoModel connection, List<BaseModel> items, int position, String player) {
        new MovieSeriesListFragment().show(context, connection, items, position, player);
    }

    @Override
    public void onItemClicked(RecyclerView.ViewHolder holder, BaseModel item, int position) {
        // The position indexes movies, the list the adapter was built over.
        AppUtils.openPlayer(requireActivity(), DashBoardActivity.PLAYLIST_ID, movies.get(position),
                MyApplication.getInstance().getPrefManager().getVodPlayerPackage(), null, false);
    }

    @Override
    public void onItemUpdated(int position) {
    }

    @Override
    public void onItemRemoved(int position) {
    }
}
