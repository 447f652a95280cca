/*
 * Shows a grid of poster cards for movies, series and episodes in a RecyclerView, sizing each card
 * from the screen width and enlarging whichever card has focus. Binding reads the list passed to
 * the constructor; a click goes to OnItemActionListener, while a long press loads external players
 * from the database and then opens a popup of actions built for the item's type. The favourite
 * action writes to the database in a background task, stores the item's ids in shared fields, and
 * may then send a cloud request whose body reads those fields; the request's callback clears them.
 * Removing from recent deletes the database row and drops the item from the list.
 */
package io.nn.lpop;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.transition.ViewPropertyTransition;
import com.bumptech.glide.request.RequestOptions;
import com.premium.services.player.R;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.activities.MovieSeriesActivity;
import com.ixsalin.iptv.android.activities.UniversalSearchHistoryLiveActivity;
import com.ixsalin.iptv.android.database.AppDatabase;
import com.ixsalin.iptv.android.fragments.MovieSeriesListFragment;
import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.ExternalPlayerModel;
import com.ixsalin.iptv.android.models.RemoteConfigModel;
import com.ixsalin.iptv.android.models.SeriesInfoModel;
import com.ixsalin.iptv.android.models.SeriesModel;
import com.ixsalin.iptv.android.models.VodModel;
import com.ixsalin.iptv.android.utils.UtilMethods;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VodSeriesListAdapter5 extends ListAdapter<VodModel, VodSeriesListAdapter5.VodViewHolder> {
    /**
     * Scale applied to a card while it has focus, so a focused card is drawn 16% larger in both
     * directions; SCALE_NORMAL restores it.
     */
    public static final float SCALE_FOCUSED = 1.16F;
    public static final float SCALE_NORMAL = 1.0F;
    public static final String TAG = "VodSeriesListAdapter";
    public ConnectionInfoModel connectionInfo;
    public Context context;
    public Drawable posterPlaceholder;
    /**
     * The card and title that currently hold focus are shared by every holder, so only one card is
     * enlarged at a time; the focus listener resets the previous one before marking the new one.
     */
    public View focusedView;
    public View rootView;
    public PopupWindow popupWindow;
    public ViewPropertyTransition.Animator itemAnimation;
    public List<BaseModel> items;
    public LayoutInflater inflater;
    public OnItemActionListener listener;
    public RequestOptions posterOptions;
    /**
     * Read once when the adapter is built; the favourite flow checks it for the cloud switch and
     * URL, and the request body reads the about name from it.
     */
    public RemoteConfigModel remoteConfig = MyApplication.getRemoteConfig();
    public boolean isMovie = false;
    /**
     * These ids and flags are written by toggleFavourite's background task and read later by
     * getRequestBody, so they describe only the most recent toggle until resetFavouriteState
     * clears them.
     */
    public boolean movieFavourite = false;
    public boolean seriesFavourite = false;
    public String streamType = "";
    public String streamId = "";
    public String seriesId = "";
    public String connectionId = "";
    public final int viewTypeMovie = 1;
    public final int viewTypeSeries = 2;

    public TextView focusedTitle = null;

    // Constructor
    public VodSeriesListAdapter5(Context mContext, List<BaseModel> mList,
                                 OnItemActionListener listener, ConnectionInfoModel connectionInfoModel, Drawable posterImage) {
        // Binding and the item count come from the items list rather than from a submitted list,
        // so the list held by ListAdapter itself goes unused by the methods here.
        super(VodModel.DIFF_CALLBACK);
        this.context = mContext;
        this.items = mList;
        this.listener = listener;
        this.inflater = LayoutInflater.from(mContext);
        this.connectionInfo = connectionInfoModel;
        this.posterPlaceholder = posterImage;
        // Fades a view in from fully transparent to opaque over 500 ms.
        itemAnimation = new ViewPropertyTransition.Animator() {
            @Override
            public void animate(View view) {
                view.setAlpha(0);
                ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
                alpha.setDuration(500);
                alpha.start();
            }
        };
        // Posters are cached on disk in every form but skip the memory cache, and are decoded at
        // full 32-bit colour.
        posterOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .format(DecodeFormat.PREFER_ARGB_8888);

        // A null poster falls back to the cover_vod drawable, so posterPlaceholder is never null
        // after construction.
        if (posterImage == null) {
            Log.e(TAG, "onBindViewHolder:poster_image is null ");
            posterPlaceholder = mContext.getResources().getDrawable(R.drawable.cover_vod);
        } else {
            Log.e(TAG, "onBindViewHolder:poster_image is not null ");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only reuses a holder for the same
        // position it was first created for; onCreateViewHolder ignores the value.
        return position;
    }

    @NonNull
    @Override
    public VodViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.cardview_vod_item, parent, false);
        // Every card is sized to the grid before binding, using the fragment's span count and 50
        // dp of total horizontal margin.
        resizeToGrid(view, MovieSeriesListFragment.SPAN_COUNT, 50);
        return new VodViewHolder(view);
    }

    /**
     * Splits the screen width, minus the margin, evenly across the span and sets a 154:231 (2:3)
     * portrait height; for example a 1080 px screen, 60 px margin and span 3 give width (1080 -
     * 60) / 3 = 340 and height 340 * 231 / 154 = 510, both by integer division.
     */
    public void resizeToGrid(View v, int spanCount, int marginDp) {
        int margin = UtilMethods.dpToPixels(marginDp);
        int width = (UtilMethods.getScreenWidth(context) - margin) / spanCount;
        v.getLayoutParams().width = width;
        v.getLayoutParams().height = (width * 231) / 154;
    }

    @Override
    public void onBindViewHolder(@NonNull VodViewHolder holder, int position) {
        // The position indexes the constructor's list, so that list must hold at least
        // getItemCount entries at bind time.
        BaseModel model = items.get(position);
        if (holder instanceof VodViewHolder) {
            Log.e(TAG, "onBindViewHolder: called VodItemViewHolder");
            String title = "";
            String description = "";
            String imageUrl = "";
            boolean isFavourite = false;
            // These defaults stay in place for a model that is not one of the three known types,
            // giving an empty title and description, hidden favourite and lock icons, and no image
            // load.
            boolean isLocked = false;

            // Movies and series show their category as the description and stretch the poster to
            // fill the card.
            if (model instanceof VodModel) {
                Log.e(TAG, "onBindViewHolder: called VodModel");
                VodModel vod = (VodModel) model;
                title = vod.getName();
                description = vod.getCategory_name();
                imageUrl = vod.getStream_icon();
                isFavourite = vod.isFavourite();
                isLocked = vod.isParental_control();
                holder.getMediaImage().setScaleType(ImageView.ScaleType.FIT_XY);
            } else if (model instanceof SeriesModel) {
                Log.e(TAG, "onBindViewHolder: called SeriesModel ");
                SeriesModel series = (SeriesModel) model;
                title = series.getName();
                description = series.getCategory_name();
                imageUrl = series.getStream_icon();
                isFavourite = series.isFavourite();
                isLocked = series.isParental_control();
                holder.getMediaImage().setScaleType(ImageView.ScaleType.FIT_XY);
            } else if (model instanceof SeriesInfoModel.Episodes) {
                Log.e(TAG, "onBindViewHolder: called SeriesModel Episodes");
                SeriesInfoModel.Episodes seriesEpisodes = (SeriesInfoModel.Episodes) model;
                title = seriesEpisodes.getTitle();
                description = "Season " + seriesEpisodes.getSeason();
                imageUrl = seriesEpisodes.getMovie_image();
                holder.getMediaImage().setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.getWatchedFrame().setVisibility(seriesEpisodes.isWatched() ? View.VISIBLE : View.GONE);
            } else {
                Log.e(TAG, "onBindViewHolder: called else ");
                // Default fallback
            }

            // Set title & description
            holder.titleView.setText(title);

            holder.descriptionView.setText(description);


            // Favourite icon
            if (isFavourite) {
                holder.getFavouriteIcon().setVisibility(View.VISIBLE);
            } else {
                holder.getFavouriteIcon().setVisibility(View.GONE);
            }

            // Lock icon
            if (isLocked) {
                holder.getLockIcon().setVisibility(View.VISIBLE);
            } else {
                holder.getLockIcon().setVisibility(View.GONE);
            }

            Log.e(TAG, "onBindViewHolder: hieght---------------" + holder.itemView.getLayoutParams().height);
            Log.e(TAG, "onBindViewHolder: width---------------" + holder.itemView.getLayoutParams().width);


            // The image is requested only for a non-empty URL; otherwise the image view keeps
            // whatever it already shows.
            if (imageUrl != null && !imageUrl.isEmpty()) {
                Glide.with(context)
                        .load(imageUrl)
                        .apply(posterOptions)
                        .into(holder.getMediaImage());
            }

            // The click passes the model and the position captured at bind time, so the position
            // refers to where the item was when this card was last bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UtilMethods.log("click123_", "click123");

                    if (listener != null) {
                        listener.onItemClick(holder, model, position);
                    }
                }
            });

            // Returning true consumes the long press so the ordinary click does not also fire; the
            // popup appears only after the external player list has loaded.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    loadExternalPlayers(view, holder, model, position);
                    return true;
                }
            });

            // Focus changes first undo the highlight on the previously focused card and title,
            // then, on gaining focus, enlarge this card and select its title, which lets the title
            // scroll if its layout uses marquee ellipsizing.
            holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (focusedTitle != null) {
                        focusedTitle.setSelected(false);
                    }
                    if (focusedView != null) {
                        ViewScaler.scaleX(focusedView, SCALE_NORMAL);
                        ViewScaler.scaleY(focusedView, SCALE_NORMAL);
                        focusedView.setSelected(false);
                    }
                    // When a card loses focus without another gaining it, focusedView still points
                    // to it, already scaled back to normal.
                    if (hasFocus) {
                        focusedTitle = holder.titleView;
                        focusedTitle.setSelected(true);
                        focusedView = holder.itemView;
                        ViewScaler.scaleX(focusedView, SCALE_FOCUSED);
                        ViewScaler.scaleY(focusedView, SCALE_FOCUSED);
                        focusedView.setSelected(true);
                    }
                }
            });
        }
    }

    /**
     * Builds the long-press menu for one item and shows it anchored to the card; any earlier popup
     * is dismissed first so only one is open at a time.
     */
    public final void showPopupMenu(View view, List<ExternalPlayerModel> externalPlayerModels, VodViewHolder holder, BaseModel model, int position) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.layout_popup, null);
        RecyclerView recPopup = popupView.findViewById(R.id.recycler_popup);
        recPopup.setLayoutManager(new LinearLayoutManager(context));

        // Create PopupWindow
        popupWindow = new PopupWindow(
                popupView,
                (int) context.getResources().getDimension(R.dimen.popup_dialog_width),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
        );

        // Prepare options list
        ArrayList<String> options = new ArrayList<>();
        boolean isVodModel = model instanceof VodModel;
        // Only movies and episodes can be played, so only they get the external player entries;
        // series get info, favourite and remove-from-recent only.
        boolean isPlayable = (isVodModel || (model instanceof SeriesInfoModel.Episodes));

        // For a movie that is not a favourite, with cast available and not opened from history,
        // the list reads Play, Movie info, Add to favourite, Play with cast, then external
        // players, then Close.
        if (isVodModel) {
            options.add(context.getString(R.string.longpressed_popup_play));
            options.add(context.getString(R.string.ongpressed_popup_movie_info));

            // Favourite option
            VodModel vodModel = (VodModel) model;
            if (vodModel.isFavourite()) {
                options.add(context.getString(R.string.str_remove_from_favourite));
            } else {
                options.add(context.getString(R.string.str_add_to_favourite));
            }

            // Cast play option
            if (AppConstants.castContext != null) {
                options.add(context.getString(R.string.longpressed_popup_play_with_cast));
            }

            // Remove recent option
            if (context instanceof UniversalSearchHistoryLiveActivity &&
                    ((UniversalSearchHistoryLiveActivity) context).mediaType.equals("universal_history")) {
                options.add(context.getString(R.string.longpressed_popup_remove_from_recent));
            }
        } else if (model instanceof SeriesModel) {
            options.add(context.getString(R.string.ongpressed_popup_series_info));

            // Favourite option
            SeriesModel seriesModel = (SeriesModel) model;
            if (seriesModel.isFavourite()) {
                options.add(context.getString(R.string.str_remove_from_favourite));
            } else {
                options.add(context.getString(R.string.str_add_to_favourite));
            }

            // Remove recent option
            if (context instanceof UniversalSearchHistoryLiveActivity &&
                    ((UniversalSearchHistoryLiveActivity) context).mediaType.equals("universal_history")) {
                options.add(context.getString(R.string.longpressed_popup_remove_from_recent));
            }
        } else if (model instanceof SeriesInfoModel.Episodes) {
            options.add(context.getString(R.string.longpressed_popup_play));

            if (AppConstants.castContext != null) {
                options.add(context.getString(R.string.longpressed_popup_play_with_cast));
            }
        }

        // External players
        if (isPlayable && externalPlayerModels != null) {
            String defaultPlayer = "";
            if (isVodModel) {
                defaultPlayer = MyApplication.getInstance().getPrefManager().getVodPlayerPackage();
            } else if (model instanceof SeriesInfoModel.Episodes) {
                defaultPlayer = MyApplication.getInstance().getPrefManager().getSeriesPlayerPackage();
            }
            for (int i = 0; i < externalPlayerModels.size(); i++) {
                ExternalPlayerModel externalPlayerModel = externalPlayerModels.get(i);
                if (!defaultPlayer.equals(externalPlayerModel.getPlayer_package_name())) {
                    options.add(externalPlayerModel.getPlayer_package_name());
                }
            }
        }

        // Close is always the last entry; it matches none of the branches below, so choosing it
        // only dismisses the popup.
        options.add(context.getString(R.string.popup_close));

        PopupItemAdapter popupItemAdapter = new PopupItemAdapter(context, options, new PopupItemAdapter.OnPopupItemClickListener() {
            @Override
            public void onItemClick(PopupItemAdapter.PopupItemViewHolder popupHolder, int popupPosition) {
                // Options are compared by their displayed text, so the branch order decides the
                // action: string resources are tested first, and any remaining entry that contains
                // a dot is taken as a player package name.
                final String selected = options.get(popupPosition);
                // Default player package for the model type
                String externalPlayerPackage = model instanceof VodModel ? MyApplication.getInstance().getPrefManager().getVodPlayerPackage()
                        : (model instanceof SeriesInfoModel.Episodes ? MyApplication.getInstance().getPrefManager().getSeriesPlayerPackage()
                        : "");
                if (selected.equals(context.getString(R.string.longpressed_popup_play))) {
                    // Player, info and cast actions run only when the host context is one of the
                    // two activities that hold the connection info; in any other host they do
                    // nothing.
                    if (context instanceof MovieSeriesActivity) {
                        AppUtils.openPlayer(context, ((MovieSeriesActivity) context).connectionInfo, model, externalPlayerPackage, null, false);
                    } else if (context instanceof UniversalSearchHistoryLiveActivity) {
                        AppUtils.openPlayer(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfo, model, externalPlayerPackage, null, false);
                    }
                } else if (selected.equals(context.getString(R.string.dialog_start_recording))) {
                    // Recording has no action here
                } else if (selected.equals(context.getString(R.string.ongpressed_popup_movie_info)) ||
                        selected.equals(context.getString(R.string.ongpressed_popup_series_info))) {
                    if (context instanceof MovieSeriesActivity) {
                        // The info view receives the whole list and the bind-time position, so it
                        // can move between items starting at this one.
                        new MovieSeriesListFragment().show(context, ((MovieSeriesActivity) context).connectionInfo, items, position, externalPlayerPackage);
                    } else if (context instanceof UniversalSearchHistoryLiveActivity) {
                        new MovieSeriesListFragment().show(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfo, items, position, externalPlayerPackage);
                    }
                } else if (selected.equals(context.getString(R.string.str_remove_from_favourite))) {
                    toggleFavourite("remove", model, holder, position);
                } else if (selected.equals(context.getString(R.string.str_add_to_favourite))) {
                    toggleFavourite("add", model, holder, position);
                } else if (selected.equals(PlayerConstants.PLAYER_DEFAULT) || selected.contains(".")) {
                    // Player chooser or an external player package
                    if (context instanceof MovieSeriesActivity) {
                        AppUtils.openPlayer(context, ((MovieSeriesActivity) context).connectionInfo, model, selected, null, false);
                    } else if (context instanceof UniversalSearchHistoryLiveActivity) {
                        AppUtils.openPlayer(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfo, model, selected, null, false);
                    }
                } else if (selected.equals(context.getString(R.string.longpressed_popup_play_with_cast))) {
                    if (context instanceof MovieSeriesActivity) {
                        AppUtils.playWithCast(context, ((MovieSeriesActivity) context).connectionInfo, model);
                    } else if (context instanceof UniversalSearchHistoryLiveActivity) {
                        AppUtils.playWithCast(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfo, model);
                    }
                } else if (selected.equals(context.getString(R.string.longpressed_popup_remove_from_recent))) {
                    removeFromRecent(model, position);
                }
                // Every choice, matched or not, closes the popup.
                popupWindow.dismiss();
            }
        });
        recPopup.setAdapter(popupItemAdapter);

        if (popupWindow != null && view != null) {
            // The offsets place the popup's top-left corner at the centre of the card; a 340 x 510
            // card gives an offset of (170, -255).
            popupWindow.showAsDropDown(view, view.getWidth() / 2, -view.getHeight() / 2);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final void toggleFavourite(String action, BaseModel baseModel, VodViewHolder holder, int position) {
        Log.e(TAG, "favouriteTask: action" + action);
        // The database write runs off the main thread, and the favourite icon and listener are
        // updated afterwards in onPostExecute. The task also fills the shared fields isMovie,
        // streamId, seriesId, streamType, connectionId and the favourite flags, which getRequestBody
        // reads later.
        new BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                // Only movies and series change anything here; for other models no database write
                // happens, but the icon is still updated and the listener still called afterwards.
                if (baseModel instanceof VodModel) {
                    isMovie = true;
                    VodModel model = (VodModel) baseModel;
                    streamId = model.getStream_id();
                    streamType = "movie";
                    connectionId = String.valueOf(model.getConnection_id());
                    if (action.equalsIgnoreCase("add")) {
                        movieFavourite = true;
                        AppDatabase.getInstance(context)
                                .updateVodFavourite(model.getConnection_id(),
                                        model.getStream_id(), true);
                        model.setFavourite(true);
                    } else {
                        movieFavourite = false;
                        UtilMethods.log("favo1234_eee", "elseee");
                        AppDatabase.getInstance(context)
                                .updateVodFavourite(model.getConnection_id(),
                                        model.getStream_id(), false);
                        model.setFavourite(false);
                    }
                } else if (baseModel instanceof SeriesModel) {
                    isMovie = false;
                    SeriesModel series = (SeriesModel) baseModel;
                    streamType = "series";
                    // seriesId is set only in this branch and streamId only in the movie branch,
                    // so each otherwise keeps whatever an earlier toggle or reset left there.
                    seriesId = series.getSeries_id();
                    connectionId = String.valueOf(series.getConnection_id());
                    if (action.equalsIgnoreCase("add")) {
                        seriesFavourite = true;
                        AppDatabase.getInstance(context)
                                .updateSeriesFavourite(series.getConnection_id(),
                                        series.getSeries_id(), true);
                        series.setFavourite(true);
                    } else {
                        seriesFavourite = false;
                        AppDatabase.getInstance(context)
                                .updateSeriesFavourite(series.getConnection_id(),
                                        series.getSeries_id(), false);
                        series.setFavourite(false);
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The icon follows the requested action rather than re-reading the model.
                if (action.equalsIgnoreCase("add")) {
                    holder.getFavouriteIcon().setVisibility(View.VISIBLE);
                } else {
                    holder.getFavouriteIcon().setVisibility(View.GONE);
                }
                if (listener != null) {
                    Log.e(TAG, "onPostExecute: lis not null ");
                    listener.onFavouriteChanged(position);
                } else {
                    Log.e(TAG, "onPostExecute: lis  null ");
                }
                // The task has set streamType and the other shared fields by now. The cloud
                // request is sent only when remote config enables it with the exact string
                // "true", a connection exists, and streamType is non-empty.
                if (remoteConfig != null && remoteConfig.getCloud_recent_fav() != null && remoteConfig.getCloud_recent_fav()
                        .equals("true") && connectionInfo != null && !streamType.equals("")) {
                    sendCloudFavouriteRequest();
                } else {
                    Log.e(TAG, "favouriteTask: error");
                }
            }
        }.execute();
    }

    /**
     * Posts to the URL from remote config through HttpRequestTask, which gets its body and results
     * from requestCallback, so the shared favourite fields must already be set when this runs.
     */
    public final void sendCloudFavouriteRequest() {
        String url = remoteConfig.getCloud_recent_fav_url();

        new HttpRequestTask(context, HttpRequestTask.REQUEST_POST, url, null, requestCallback).execute();

    }

    /**
     * Both success and error clear the shared favourite fields, so the next toggle starts from the
     * defaults; the response bodies are ignored.
     */
    public RequestCallback requestCallback = new RequestCallback() {

        @Override
        public void onResponse(String result) {

        }

        @Override
        public void onStart() {

        }

        @Override
        public void onError(String error, int errorcode) {
            Log.e(TAG, "onError: called");
            resetFavouriteState();
        }

        @Override
        public void onResponse(@Nullable InputStream inputStream) {

        }

        @Override
        public HashMap<String, String> getHeaders() {
            // No extra headers are supplied for the cloud request.
            return null;
        }

        @Override
        public void onSuccess() {
            Log.e(TAG, "onSuccess: called");
            resetFavouriteState();
        }

        @SuppressLint("StaticFieldLeak")
        @Override
        public HttpRequest getRequestBody() {
            // Build the cloud favourite request
            return new ApiRequest.Builder()
                    .setRequestType(ApiRequest.REQUEST_POST)
                    .addParam("fbname", remoteConfig.getAbout_name())
                    .addParam("friendlyname", connectionInfo.getFriendly_name())
                    .addParam("url", connectionInfo.getDomain_url())
                    .addParam("user", connectionInfo.getUsername())
                    .addParam("pass", connectionInfo.getPassword())
                    .addParam("type", "favorite")
                    .addParam("fav", "true")
                    .addParam("history", "false")
                    .addParam("stream_type", streamType)
                    .addParam("connectionId", connectionId)
                    .addParam("stream_id", "favorite_" + streamId)
                    .addParam("series_id", seriesId.equals("") ? "" : "favorite_" + seriesId)
                    .addParam("operation", "")
                    .addParam("id", "")
                    .addParam("reqtype", (isMovie ?
                            (!movieFavourite ? "del" : "add")
                            : (!seriesFavourite ? "del" : "add")))
                    .build();
        }
    };

    @SuppressLint("StaticFieldLeak")
    public final void removeFromRecent(BaseModel model, int position) {
        new BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                long connectionId = 0;
                String streamId = "", streamType = "";
                // Models other than movies and series reach the database call with connection 0,
                // empty ids and an empty type.
                if (model instanceof VodModel) {
                    connectionId = ((VodModel) model).getConnection_id();
                    streamId = ((VodModel) model).getStream_id();
                    streamType = "movie";
                } else if (model instanceof SeriesModel) {
                    connectionId = ((SeriesModel) model).getConnection_id();
                    streamId = ((SeriesModel) model).getSeries_id();
                    streamType = "series";
                }
                AppDatabase.getInstance(context).removeFromRecent(connectionId, streamId, streamType);
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The card's item leaves the list it was shown from, whatever its position now.
                items.remove(model);
                // A full refresh rebinds every card, so click positions captured at bind time
                // match the shortened list again.
                notifyDataSetChanged();
            }
        }.execute();
    }

    /** The cards show the constructor's list, the one that the info and remove-from-recent actions use. */
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal positions, so an item's id changes whenever items before it are added or
        // removed.
        return position;
    }

    @SuppressLint("StaticFieldLeak")
    public final void loadExternalPlayers(View view, VodViewHolder holder, BaseModel model, int position) {
        new BackgroundTask<Void, Void>() {
            public List<ExternalPlayerModel> externalPlayerModels;

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                showPopupMenu(view, externalPlayerModels, holder, model, position);
            }


            @Override
            public Void doInBackground(Void... voids) {
                externalPlayerModels = AppDatabase.getInstance(context).getExternalPlayers();
                return null;
            }
        }.execute();
    }

    /**
     * Restores every shared favourite field to its initial value.
     */
    public final void resetFavouriteState() {
        isMovie = false;
        movieFavourite = false;
        seriesFavourite = false;
        seriesId = "";
        streamId = "";
        connectionId = "";
        streamType = "";

    }

    /**
     * Callbacks for the host: onItemClick gets the bind-time position, and onFavouriteChanged runs
     * after a favourite has been written and the icon updated.
     */
    public interface OnItemActionListener {
        void onItemClick(RecyclerView.ViewHolder holder, BaseModel model, int position);


        void onFavouriteChanged(int position);
    }

    /**
     * Looks up each card's child views once so binding does not search the layout again.
     */
    public class VodViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView descriptionView;
        public final LinearLayout bottomLayout;
        public final ImageView mediaImage;

        public final FrameLayout vodFrame;
        public final ImageView favouriteIcon;
        public final ImageView lockIcon;
        public final FrameLayout watchedFrame;

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public VodViewHolder(View v) {
            super(v);
            this.titleView = v.findViewById(R.id.text_name);
            this.descriptionView = v.findViewById(R.id.text_description);
            this.bottomLayout = v.findViewById(R.id.linear_bottom);
            this.mediaImage = v.findViewById(R.id.media_image);
            this.vodFrame = v.findViewById(R.id.frame_vod);
            this.favouriteIcon = v.findViewById(R.id.img_favourite);
            this.lockIcon = v.findViewById(R.id.img_lock);
            this.watchedFrame = v.findViewById(R.id.flwatched);
        }

        public ImageView getMediaImage() {
            return mediaImage;
        }

        public ImageView getFavouriteIcon() {
            return favouriteIcon;
        }

        public FrameLayout getWatchedFrame() {
            return watchedFrame;
        }

        public ImageView getLockIcon() {
            return lockIcon;
        }
    }
}
