package com.ixsalin.iptv.android.fragments;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.iptv.android.activities.DashBoardActivity;
import com.ixsalin.iptv.android.models.BaseModel;

import io.nn.lpop.VodSeriesListAdapter3;

/** Dashboard layout L5: the movie row of layout L4 with VodSeriesListAdapter3's poster cards. */
public class DashboardFifteenFragment extends DashboardFourteenFragment implements VodSeriesListAdapter3.OnItemActionListener {
    /** Its cards keep the poster's ratio at the row's width, so the row takes their height. */
    @Override
    protected RecyclerView.Adapter<?> createAdapter(View container) {
        // WRAP_CONTENT lets the row take the height of its poster cards. requestLayout applies the
        // changed parameters.
        container.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        container.requestLayout();
        return new VodSeriesListAdapter3(requireActivity(), movies, this, DashBoardActivity.PLAYLIST_ID, null, false, "", container);
    }

    @Override
    protected void filter(RecyclerView.Adapter<?> adapter, String query) {
        ((VodSeriesListAdapter3) adapter).filter(query);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, BaseModel item, int position) {
        // Clicks go to L4's handler, which plays the entry at this position of movies.
        onItemClicked(holder, item, position);
    }

    @Override
    public void onPositionChanged(int position) {
    }

    @Override
    public void onPositionSelected(int position) {
    }
}
