package com.ixsalin.iptv.android.fragments;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;

import java.util.List;

import io.nn.lpop.AppUtils;

/** The grid of a movie or series category of MovieSeriesActivity. */
public class MovieSeriesListFragment extends Fragment {
    /** The grid's columns on a tablet or TV. */
    public static int SPAN_COUNT = 6;

    /** Plays the item at this position of the list in the given player. */
    public void show(Context context, ConnectionInfoModel connection, List<BaseModel> items, int position, String player) {
        AppUtils.openPlayer(context, connection, items.get(position), player, null, false);
    }
}
