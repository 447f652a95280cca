/*
 * Shows one item picked in MovieSeriesActivity, filling name, category and poster straight away.
 * For a movie the Play button opens the VOD player and nothing more loads. For a series the button
 * hides and get_series_info is requested over HTTP; the response is parsed into seriesInfo, and
 * onSuccess calls showSeasons, which lists the seasons and shows the first one's episodes. Each
 * season click calls showEpisodes, which filters seriesInfo's episodes by season number into a new
 * grid adapter.
 */
package com.ixsalin.iptv.android.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.activities.MovieSeriesActivity;
import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.ContentModel;
import com.ixsalin.iptv.android.models.SeriesInfoModel;
import com.ixsalin.iptv.android.models.SeriesModel;
import com.premium.services.player.R;

import java.util.ArrayList;
import java.util.List;

import io.nn.lpop.AppUtils;
import io.nn.lpop.CategoryAdapter;
import io.nn.lpop.HttpRequestTask;
import io.nn.lpop.RequestCallback;
import io.nn.lpop.VodSeriesListAdapter;

/**
 * The details of a movie or a series of MovieSeriesActivity: poster, name and category; a movie
 * plays from its Play button; a series shows its seasons (the portal's get_series_info) and the
 * episodes of the picked one through VodSeriesListAdapter, where a click plays one.
 */
public class MovieSeriesDetailFragment extends Fragment implements VodSeriesListAdapter.OnItemActionListener {
    /** The poster of the series shown, for its season and episode cards; null while none is. */
    public static String posterUrl;
    /**
     * Must be a ContentModel, since onViewCreated casts it; a SeriesModel makes it a series,
     * anything else a movie.
     */
    private final BaseModel item;
    /**
     * Null until the response is parsed; showSeasons and showEpisodes read it and run only from
     * onSuccess or a season click after that.
     */
    private SeriesInfoModel seriesInfo;

    public MovieSeriesDetailFragment(BaseModel item) {
        super(R.layout.fragment_movie_series_detail);
        this.item = item;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        MovieSeriesActivity activity = (MovieSeriesActivity) requireActivity();
        ContentModel content = (ContentModel) item;
        ((TextView) view.findViewById(R.id.text_name)).setText(content.getName());
        ((TextView) view.findViewById(R.id.text_description)).setText(content.getCategory_name());
        // cover_vod shows while the icon loads and when it fails to load.
        Glide.with(this).load(content.getStream_icon()).placeholder(R.drawable.cover_vod).error(R.drawable.cover_vod)
                .into((ImageView) view.findViewById(R.id.media_image));
        View play = view.findViewById(R.id.btn_play);
        // Anything that is not a SeriesModel is played as a movie with the VOD player package, and
        // the method ends here.
        if (!(item instanceof SeriesModel)) {
            play.setOnClickListener(v -> AppUtils.openPlayer(activity, activity.connectionInfo, item,
                    MyApplication.getInstance().getPrefManager().getVodPlayerPackage(), null, false));
            return;
        }
        play.setVisibility(View.GONE);
        // Set before the request so showEpisodes can hand it to the episode cards.
        posterUrl = content.getStream_icon();
        ConnectionInfoModel connection = activity.connectionInfo;
        // The series_id picks the series whose seasons and episodes the portal returns.
        String url = connection.getDomain_url() + "/player_api.php?username=" + connection.getUsername() + "&password="
                + connection.getPassword() + "&action=get_series_info&series_id=" + ((SeriesModel) item).getSeries_id();
        new HttpRequestTask(activity, HttpRequestTask.REQUEST_GET, url, null, new RequestCallback() {
            @Override
            public void onResponse(String response) {
                // Only stores the parsed model; the lists are built in onSuccess, which reads it.
                seriesInfo = new Gson().fromJson(response, SeriesInfoModel.class);
            }

            @Override
            public void onSuccess() {
                // The view is gone if the user left before the response came, so nothing is built
                // then.
                if (getView() != null) {
                    showSeasons(getView());
                }
            }

            @Override
            public void onError(String error, int errorCode) {
                // On failure the error shows as a long toast and the season and episode lists stay
                // empty.
                Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
            }
        }).execute();
    }

    /** The seasons, with their episode counts; the first one's episodes show. */
    private void showSeasons(View view) {
        // Copied into a List<BaseModel> for CategoryAdapter; the click lambda reads this same list
        // by position.
        List<BaseModel> seasons = new ArrayList<>(seriesInfo.getSeasonsList());
        RecyclerView seasonList = view.findViewById(R.id.recycler_category);
        seasonList.setLayoutManager(new LinearLayoutManager(requireContext()));
        seasonList.setAdapter(new CategoryAdapter(requireContext(), seasons, false,
                (holder, position, itemView) -> showEpisodes(view, (SeriesInfoModel.Seasons) seasons.get(position)), seriesInfo));
        // A series with no seasons leaves the episode grid empty.
        if (!seasons.isEmpty()) {
            showEpisodes(view, (SeriesInfoModel.Seasons) seasons.get(0));
        }
    }

    private void showEpisodes(View view, SeriesInfoModel.Seasons season) {
        List<BaseModel> episodes = new ArrayList<>();
        for (SeriesInfoModel.Episodes episode : seriesInfo.getEpisodesList()) {
            // Compared with equals, so an episode is listed only when the two values are equal
            // objects; a null season on any episode throws here.
            if (episode.getSeason().equals(season.getSeason_number())) {
                episodes.add(episode);
            }
        }
        RecyclerView grid = view.findViewById(R.id.recycler_vod_grid);
        // Uses the list screen's column count, so both grids match.
        grid.setLayoutManager(new GridLayoutManager(requireContext(), MovieSeriesListFragment.SPAN_COUNT));
        grid.setAdapter(new VodSeriesListAdapter(requireActivity(), episodes, this,
                ((MovieSeriesActivity) requireActivity()).connectionInfo, null, true, posterUrl));
    }

    /** An episode clicked plays. */
    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, BaseModel model, int position) {
        // Episodes play with the series player package, while movies use the VOD one.
        AppUtils.openPlayer(requireActivity(), ((MovieSeriesActivity) requireActivity()).connectionInfo, model,
                MyApplication.getInstance().getPrefManager().getSeriesPlayerPackage(), null, false);
    }

    @Override
    public void onFavouriteRemoved(int position) {
    }

    @Override
    public void onRecentRemoved(int position) {
    }
}
