/*
 * Lists MovieSeriesActivity's movie or series categories from AppDatabase with two built entries
 * in front: All at index 0, whose count sums the others, and Favourites at index 1. open(id)
 * records the choice in categoryId and loads its items on a BackgroundTask; All builds a
 * RowsSupportFragment with one ListRow per database category, any other id fills the grid. The
 * categories list is shared by the category adapter, open and showRows, which all rely on that
 * two-entry offset. While started, the fragment listens on EventBus for favourites changes and
 * refreshes the Favourites count.
 */
package com.ixsalin.iptv.android.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.Presenter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.activities.MovieSeriesActivity;
import com.ixsalin.iptv.android.database.AppDatabase;
import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.ContentModel;
import com.ixsalin.iptv.android.models.SeriesModel;
import com.ixsalin.iptv.android.models.VodModel;
import com.ixsalin.iptv.android.views.PageHeaderView;
import com.premium.services.player.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.nn.lpop.BackgroundTask;
import io.nn.lpop.CardPresenterWO;
import io.nn.lpop.CategoryAdapter;
import io.nn.lpop.FavouritesChangedEvent;
import io.nn.lpop.VodSeriesListAdapter;

/**
 * The categories of MovieSeriesActivity's movies or series: All, Favourites, then the playlist's
 * shown ones; All shows a browse row of CardPresenterWO cards per category, the others a grid
 * through VodSeriesListAdapter, which the header's search field filters by name. A click on a
 * card opens its details.
 */
public class MovieSeriesListFragment extends Fragment implements VodSeriesListAdapter.OnItemActionListener,
        CardPresenterWO.ItemLongClickListener {
    /** The grid's columns on a tablet or TV. */
    public static int SPAN_COUNT = 6;
    /**
     * The ids of the two built categories; open treats any id equal to these as All or Favourites.
     */
    private static final String ALL = "all";
    private static final String FAVOURITES = "favourites";

    /**
     * One list object, cleared and refilled rather than replaced, since the adapter's click lambda
     * and showRows read it by position.
     */
    private final List<BaseModel> categories = new ArrayList<>();
    /**
     * Outlives the view, so a rebuilt view reopens the last category; it starts as All.
     */
    private String categoryId = ALL;

    public MovieSeriesListFragment() {
        super(R.layout.fragment_movie_series_list);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        MovieSeriesActivity activity = (MovieSeriesActivity) requireActivity();
        RecyclerView categoryList = view.findViewById(R.id.recycler_category);
        categoryList.setLayoutManager(new LinearLayoutManager(activity));
        RecyclerView grid = view.findViewById(R.id.recycler_vod_grid);
        // Search filters only the grid's adapter; until some category other than All has opened,
        // the grid has none and the query is ignored.
        grid.setLayoutManager(new GridLayoutManager(activity, SPAN_COUNT));
        ((PageHeaderView) view.findViewById(R.id.page_header_view)).setOnSearchListener(query -> {
            if (grid.getAdapter() != null) {
                ((VodSeriesListAdapter) grid.getAdapter()).filter(query);
            }
        });
        // Clearing first keeps a recreated view from appending a second copy of the categories.
        categories.clear();
        new BackgroundTask<Void, List<BaseModel>>() {
            @Override
            protected List<BaseModel> doInBackground(Void... voids) {
                AppDatabase db = AppDatabase.getInstance(activity);
                // The list must be modifiable, since the two built entries are inserted into it
                // below.
                List<BaseModel> list = db.getCategories(activity.mediaType, activity.connectionInfo.getUid());
                // All's count is the sum of the categories' counts, e.g. 120 and 80 make 200.
                int all = 0;
                for (BaseModel category : list) {
                    all += ((ContentModel) category).getChannel_count_per_group();
                }
                // Fixed positions 0 and 1; open and showRows skip exactly these two.
                list.add(0, category(ALL, R.string.all, all));
                list.add(1, category(FAVOURITES, R.string.favourites,
                        db.getFavourites(activity.mediaType, activity.connectionInfo.getUid()).size()));
                return list;
            }

            @Override
            protected void onPostExecute(List<BaseModel> list) {
                // Filled into the field rather than assigned, keeping the one list object the
                // lambdas read.
                categories.addAll(list);
                categoryList.setAdapter(new CategoryAdapter(activity, categories, false,
                        (holder, position, itemView) -> open(((ContentModel) categories.get(position)).getCategory_id()), null));
                // Opens All on a first view, or the category last opened before the view was
                // rebuilt.
                open(categoryId);
            }
        }.execute();
    }

    /** A category of the activity's type that the database does not hold, with its item count. */
    private BaseModel category(String id, int name, int count) {
        JsonObject json = new JsonObject();
        json.addProperty("category_id", id);
        json.addProperty("category_name", getString(name));
        json.addProperty("channel_count_per_group", count);
        // Built as the class of the activity's media type to match the database's categories; any
        // type but "movie" gives a SeriesModel. It calls requireActivity and getString, so the
        // fragment must be attached.
        return new Gson().fromJson(json, "movie".equals(((MovieSeriesActivity) requireActivity()).mediaType)
                ? VodModel.class : SeriesModel.class);
    }

    /** Shows what a category holds: All a row per category, another its grid. */
    private void open(String id) {
        // Recorded before loading so onPostExecute can drop results for a category no longer
        // chosen.
        categoryId = id;
        MovieSeriesActivity activity = (MovieSeriesActivity) requireActivity();
        new BackgroundTask<Void, List<List<BaseModel>>>() {
            @Override
            protected List<List<BaseModel>> doInBackground(Void... voids) {
                AppDatabase db = AppDatabase.getInstance(activity);
                long uid = activity.connectionInfo.getUid();
                if (!id.equals(ALL)) {
                    // One list, wrapped so a single category has the same result type as All.
                    return Collections.singletonList(id.equals(FAVOURITES) ? db.getFavourites(activity.mediaType, uid)
                            : db.getContent(activity.mediaType, uid, id));
                }
                List<List<BaseModel>> lists = new ArrayList<>();
                // Skips All and Favourites; categories is already filled, since open is first
                // called after addAll.
                for (BaseModel category : categories.subList(2, categories.size())) {
                    lists.add(db.getContent(activity.mediaType, uid, ((ContentModel) category).getCategory_id()));
                }
                return lists;
            }

            @Override
            protected void onPostExecute(List<List<BaseModel>> lists) {
                View view = getView();
                // Results arriving after the view is gone or another category was opened are
                // discarded.
                if (view == null || !id.equals(categoryId)) {
                    return;
                }
                RecyclerView grid = view.findViewById(R.id.recycler_vod_grid);
                // Exactly one of the grid and the browse rows is visible at a time.
                grid.setVisibility(id.equals(ALL) ? View.GONE : View.VISIBLE);
                view.findViewById(R.id.browse_row_container).setVisibility(id.equals(ALL) ? View.VISIBLE : View.GONE);
                if (id.equals(ALL)) {
                    showRows(lists);
                } else {
                    // A new adapter per open, built from the one list in the result.
                    grid.setAdapter(new VodSeriesListAdapter(activity, lists.get(0), MovieSeriesListFragment.this,
                            activity.connectionInfo, null, false, ""));
                }
            }
        }.execute();
    }

    /** A browse row of cards for each category. */
    private void showRows(List<List<BaseModel>> lists) {
        ArrayObjectAdapter rows = new ArrayObjectAdapter(new ListRowPresenter());
        // Row i pairs lists.get(i) with categories.get(i + 2), since lists was built from index 2
        // on in the same order: with All, Favourites, News, Sports, row 0 holds News's items under
        // the header News.
        for (int i = 0; i < lists.size(); i++) {
            ArrayObjectAdapter cards = new ArrayObjectAdapter(new CardPresenterWO(this, false, null, null, false, null, false));
            cards.addAll(0, lists.get(i));
            rows.add(new ListRow(new HeaderItem(((ContentModel) categories.get(i + 2)).getCategory_name()), cards));
        }
        RowsSupportFragment browse = new RowsSupportFragment();
        browse.setAdapter(rows);
        // A card click opens its details in the activity, as a grid click does.
        browse.setOnItemViewClickedListener((card, item, row, listRow) ->
                ((MovieSeriesActivity) requireActivity()).showDetails((BaseModel) item));
        // replace swaps out the previous rows fragment, so opening All again doesn't stack them.
        getChildFragmentManager().beginTransaction().replace(R.id.browse_row_container, browse).commit();
    }

    /**
     * Opens the details of the movie or series at this position of the list, from another screen in
     * a MovieSeriesActivity of its type.
     */
    public void show(Context context, ConnectionInfoModel connection, List<BaseModel> items, int position, String player) {
        // Anything not a SeriesModel counts as a movie; the same word is the media_type extra and
        // the key the item's JSON is stored under.
        String type = items.get(position) instanceof SeriesModel ? "series" : "movie";
        // Inside a MovieSeriesActivity the details show in place; from any other screen a new
        // MovieSeriesActivity starts with the connection, the type and the item as Gson JSON.
        if (context instanceof MovieSeriesActivity) {
            ((MovieSeriesActivity) context).showDetails(items.get(position));
        } else {
            context.startActivity(new Intent(context, MovieSeriesActivity.class).putExtra("connectionInfoModel", connection)
                    .putExtra("media_type", type).putExtra(type, new Gson().toJson(items.get(position))));
        }
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, BaseModel model, int position) {
        ((MovieSeriesActivity) requireActivity()).showDetails(model);
    }

    /** A card's long press does what a grid card's info entry does. */
    @Override
    public void onItemLongClick(@NonNull Presenter.ViewHolder holder, @NonNull Object item) {
        MovieSeriesActivity activity = (MovieSeriesActivity) requireActivity();
        // The item is wrapped as a one-item list at position 0 to fit show's parameters.
        show(activity, activity.connectionInfo, Collections.singletonList((BaseModel) item), 0,
                MyApplication.getInstance().getPrefManager().getVodPlayerPackage());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so events arrive only while started, when
        // requireActivity in the handler has an activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /** The Favourites count follows each add and remove. */
    @Subscribe
    public void onFavouritesChanged(FavouritesChangedEvent event) {
        // The count is read on a BackgroundTask, since it queries the database.
        MovieSeriesActivity activity = (MovieSeriesActivity) requireActivity();
        new BackgroundTask<Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... voids) {
                return AppDatabase.getInstance(activity).getFavourites(activity.mediaType, activity.connectionInfo.getUid()).size();
            }

            @Override
            protected void onPostExecute(Integer count) {
                View view = getView();
                // More than one entry means the categories have loaded and index 1 is Favourites.
                if (view != null && categories.size() > 1) {
                    // Only the Favourites entry is replaced and only its row rebinds.
                    categories.set(1, category(FAVOURITES, R.string.favourites, count));
                    ((RecyclerView) view.findViewById(R.id.recycler_category)).getAdapter().notifyItemChanged(1);
                }
            }
        }.execute();
    }

    /** A favourite taken off while the favourites show leaves them. */
    @Override
    public void onFavouriteRemoved(int position) {
        // Reloads only while Favourites shows; other categories still hold the item.
        if (categoryId.equals(FAVOURITES)) {
            open(FAVOURITES);
        }
    }

    @Override
    public void onRecentRemoved(int position) {
    }
}
