/*
 * Shows movies, series and episodes as poster cards in a RecyclerView grid, and runs the actions
 * offered from a long-press popup on each card. Binding fills a card's title, subtitle, image,
 * favourite and lock icons, and enlarges whichever card holds focus. A long press loads external
 * players from the database in a background task, then builds a popup whose entries are told apart
 * by their display text. A favourite change writes the database, then fills the shared fields
 * (isVod, favourite flags, ids, streamType) that apiCallback reads when building the cloud sync
 * POST; resetState clears them after that request ends. The host is told through VodItemListener
 * of clicks, favourite removals and recent removals.
 */
package io.nn.lpop;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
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
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.premium.services.player.R;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.activities.MovieSeriesActivity;
import com.ixsalin.iptv.android.activities.UniversalSearchHistoryLiveActivity;
import com.ixsalin.iptv.android.database.AppDatabase;
import com.ixsalin.iptv.android.fragments.MovieSeriesListFragment;
import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.ContentModel;
import com.ixsalin.iptv.android.models.ExternalPlayerModel;
import com.ixsalin.iptv.android.models.RemoteConfigModel;
import com.ixsalin.iptv.android.models.SeriesInfoModel;
import com.ixsalin.iptv.android.models.SeriesModel;
import com.ixsalin.iptv.android.models.VodModel;
import com.ixsalin.iptv.android.utils.UtilMethods;

import org.greenrobot.eventbus.EventBus;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VodSeriesListAdapter4 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "VodSeriesListAdapter";
    public LayoutInflater inflater;
    /**
     * The one card currently enlarged, shared by every holder so that a newly focused card first
     * shrinks the previous one and only one stays scaled up.
     */
    public View focusedView;
    public static final float NORMAL_SCALE = 1.0f;
    /**
     * A focused card is drawn 16% larger than normal on both axes.
     */
    public static final float SELECTED_SCALE = 1.16f;
    public Context context;
    public List<BaseModel> items;
    public final int VIEW_TYPE_ITEM = 1;
    public final int VIEW_TYPE_EPISODE = 2;
    public VodItemListener listener;
    /**
     * Read once when the adapter is created, so later config changes are not seen by this
     * instance.
     */
    public RemoteConfigModel remoteConfig = MyApplication.getRemoteConfig();
    public ConnectionInfoModel connectionInfo;
    /**
     * Kept so a new long press can dismiss a popup that is still open, and so a popup entry can
     * close its own window.
     */
    public PopupWindow popupWindow;
    public View anchorView;
    /**
     * Scratch state for the favourite sync request: updateFavourite writes it, getRequestBody
     * reads it, resetState clears it.
     */
    public boolean isVod = false;
    public boolean isFavourite = false;
    public boolean isSeriesFavourite = false;
    public String streamType = "";
    public String streamId = "";
    public String seriesId = "";
    public String connectionId = "";
    /**
     * Handles the cloud favourite sync sent by syncRecentFavourites, and both success and error
     * end in resetState so stale ids don't leak into the next request.
     */
    public RequestCallback apiCallback = new RequestCallback() {

        @Override
        public void onSuccess() {
            Log.e(TAG, "onSuccess: called");
            resetState();
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onResponse(String response) {

        }

        @Override
        public void onResponse(@Nullable InputStream stream) {

        }

        @SuppressLint("StaticFieldLeak")
        @Override
        public HttpRequest getRequestBody() {


            // The body is built from the shared fields at the moment the request asks for it, so
            // updateFavourite must have set them before syncRecentFavourites runs.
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
                    .addParam("reqtype", (isVod ? !isFavourite : !isSeriesFavourite) ? "del" : "add")
                    .build();
        }

        @Override
        public HashMap<String, String> getHeaders() {
            return null;
        }

        @Override
        public void onError(String error, int errorcode) {
            Log.e(TAG, "onError: called");
            resetState();
        }
    };

    /**
     * The caller's list is held by reference, so the popup's info action and item lookups see
     * whatever that list holds at the time.
     */
    public VodSeriesListAdapter4(Context context, List<BaseModel> items, VodItemListener listener, ConnectionInfoModel connectionInfo) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        this.connectionInfo = connectionInfo;
    }


    @Override
    public int getItemCount() {
        Log.e(TAG, "getItemCount: " + items.size());
        return items.size();
    }


    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The model at this position decides which fields fill the card; only VodItemViewHolder is
        // ever created, so the instanceof check always passes here.
        final BaseModel item = items.get(position);
        if (holder instanceof VodItemViewHolder) {
            Log.e(TAG, "onBindViewHolder: called VodItemViewHolder");
            final VodItemViewHolder vodHolder = (VodItemViewHolder) holder;

            String title = "";
            String description = "";
            String imagePath = "";
            // These stay false for episodes and for other model types, so such cards never show
            // the favourite or lock icon.
            boolean favourite = false, locked = false;
            if (item instanceof VodModel || item instanceof SeriesModel) {
                Log.e(TAG, "onBindViewHolder: called SeriesModel ");
                // VodModel and SeriesModel are both read through ContentModel, so both must extend
                // it or this cast throws.
                ContentModel model = (ContentModel) item;
                title = model.getName();
                description = model.getCategory_name();
                imagePath = model.getStream_icon();
                favourite = model.isFavourite();
                locked = model.isParental_control();
                // Posters are stretched to fill the card, while episode stills below are cropped
                // to keep their aspect ratio.
                vodHolder.getMediaImage().setScaleType(ImageView.ScaleType.FIT_XY);
            } else if (item instanceof SeriesInfoModel.Episodes) {
                Log.e(TAG, "onBindViewHolder: called SeriesModel Episodes");
                SeriesInfoModel.Episodes model = (SeriesInfoModel.Episodes) item;
                title = model.getTitle();
                // For example, season 2 shows as "Season 2".
                description = "Season " + model.getSeason();
                imagePath = model.getMovie_image();
                vodHolder.getMediaImage().setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                Log.e(TAG, "onBindViewHolder: called else ");
            }
            vodHolder.titleView.setText(title);
            vodHolder.descriptionView.setText(description);


            // The same cover drawable is shown while the image loads and when loading fails.
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.cover_vod);
            options.error(R.drawable.cover_vod);
            if (favourite)
                vodHolder.getFavouriteIcon().setVisibility(View.VISIBLE);
            else
                vodHolder.getFavouriteIcon().setVisibility(View.GONE);

            if (locked)
                vodHolder.getLockIcon().setVisibility(View.VISIBLE);
            else
                vodHolder.getLockIcon().setVisibility(View.GONE);
            Glide.with(context)
                    .load(imagePath)
                    .apply(options)
                    .into(vodHolder.getMediaImage());

            // The click hands the listener the holder, the model and the position captured when
            // this card was bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UtilMethods.log("click123_", "click123");
                    if (listener != null) listener.onItemClick(holder, item, position);

                }
            });
            // Returning true consumes the long press, so the plain click action does not also run.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    loadExternalPlayersAndShowPopup(v, vodHolder, item, position);
                    return true;
                }
            });

            // Moving focus from card A to card B first shrinks and deselects A, then stores,
            // enlarges and selects B; losing focus alone only shrinks the stored card.
            holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Reset the previously focused view's scale and selection
                    if (focusedView != null) {
                        ViewScaler.scaleX(focusedView, NORMAL_SCALE);
                        ViewScaler.scaleY(focusedView, NORMAL_SCALE);
                        focusedView.setSelected(false);
                    }
                    if (hasFocus) {
                        focusedView = holder.itemView;
                        ViewScaler.scaleX(focusedView, SELECTED_SCALE);
                        ViewScaler.scaleY(focusedView, SELECTED_SCALE);
                        focusedView.setSelected(true);
                    }
                }
            });


        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is not consulted, so every row uses the same card layout, sized before the
        // holder is built.
        View v = inflater.inflate(R.layout.cardview_vod_item, parent, false);
        setItemSize(v, MovieSeriesListFragment.SPAN_COUNT, 50);
        return new VodItemViewHolder(v);

    }


    /**
     * Builds the popup entries for one model, then matches the tapped entry's text against the
     * same string resources, so an entry's label and its branch below must use the same resource.
     */
    public final void showPopupMenu(View anchorView, final List<ExternalPlayerModel> mExternalList, final VodItemViewHolder holder, final BaseModel model, final int position) {

        // Dismiss previous popup if it exists
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // Inflate the popup layout
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the window sizes it through its own width and wrap-content
        // height.
        View popupView = inflater.inflate(R.layout.layout_popup, null);

        // Initialize RecyclerView
        RecyclerView recyclerPopup = popupView.findViewById(R.id.recycler_popup);
        recyclerPopup.setLayoutManager(new LinearLayoutManager(context));


        // Set up the popup window
        popupWindow = new PopupWindow(
                popupView,
                (int) context.getResources()
                        .getDimension(R.dimen.popup_dialog_width),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
        );
        final ArrayList<String> popupItems = new ArrayList<>();

        if (model instanceof VodModel) {
            popupItems.add(context.getString(R.string.longpressed_popup_play));
            popupItems.add(context.getString(R.string.ongpressed_popup_movie_info));
            if (((VodModel) model).isFavourite())
                popupItems.add(context.getString(R.string.str_remove_from_favourite));
            else
                popupItems.add(context.getString(R.string.str_add_to_favourite));
            // Cast is offered only while a cast context exists.
            if (AppConstants.castContext != null)
                popupItems.add(context.getString(R.string.longpressed_popup_play_with_cast));

            // Remove from recent appears only inside the search history activity when it shows the
            // universal history list.
            if (context instanceof UniversalSearchHistoryLiveActivity && ((UniversalSearchHistoryLiveActivity) context).mediaType.equals("universal_history"))
                popupItems.add(context.getString(R.string.longpressed_popup_remove_from_recent));
        } else if (model instanceof SeriesModel) {
            popupItems.add(context.getString(R.string.ongpressed_popup_series_info));
            if (((SeriesModel) model).isFavourite())
                popupItems.add(context.getString(R.string.str_remove_from_favourite));
            else
                popupItems.add(context.getString(R.string.str_add_to_favourite));

            if (context instanceof UniversalSearchHistoryLiveActivity && ((UniversalSearchHistoryLiveActivity) context).mediaType.equals("universal_history"))
                popupItems.add(context.getString(R.string.longpressed_popup_remove_from_recent));
        } else if (model instanceof SeriesInfoModel.Episodes) {
            popupItems.add(context.getString(R.string.longpressed_popup_play));

            if (AppConstants.castContext != null)
                popupItems.add(context.getString(R.string.longpressed_popup_play_with_cast));
        }
        // External players are listed only for playable items, movies and episodes, and only when
        // the database returned a list.
        if ((model instanceof VodModel || model instanceof SeriesInfoModel.Episodes) && mExternalList != null) {

            String defaultPlayer;
            if (model instanceof VodModel) {
                defaultPlayer = MyApplication.getInstance().getPrefManager().getVodPlayerPackage();
            } else if (model instanceof SeriesInfoModel.Episodes) {
                defaultPlayer = MyApplication.getInstance().getPrefManager().getSeriesPlayerPackage();
            } else {
                defaultPlayer = "";
            }

            for (int i = 0; i < mExternalList.size(); i++) {
                ExternalPlayerModel external = mExternalList.get(i);
                // The player already set as default is skipped because the Play entry opens it.
                if (!defaultPlayer.equals(external.getPlayer_package_name())) {
                    popupItems.add(external.getPlayer_package_name());
                }
            }
        }
        // Close is always the last entry; choosing it matches no branch below and only dismisses
        // the window.
        popupItems.add(context.getString(R.string.popup_close));


        // Set adapter

        PopupItemAdapter adapter = new PopupItemAdapter(context, popupItems, new PopupItemAdapter.OnPopupItemClickListener() {

            @Override
            public void onItemClick(PopupItemAdapter.PopupItemViewHolder popupHolder, int popupPosition) {
                // Entries are resolved by their text, so the tapped position only picks the label.
                String selected = popupItems.get(popupPosition);


                // Play uses the default player chosen for the content type; series have no default
                // and get an empty package.
                final String playerPackage;
                if (model instanceof VodModel) {
                    playerPackage = MyApplication.getInstance().getPrefManager().getVodPlayerPackage();
                } else if (model instanceof SeriesInfoModel.Episodes) {
                    playerPackage = MyApplication.getInstance().getPrefManager().getSeriesPlayerPackage();
                } else {
                    playerPackage = "";
                }


                // Play works only when the context is one of the two host activities, as each
                // supplies its own connection info.
                if (selected.equals(context.getString(R.string.longpressed_popup_play))) {
                    if (context instanceof MovieSeriesActivity) {
                        AppUtils.openPlayer(context, ((MovieSeriesActivity) context).connectionInfo, model, playerPackage, null, false);
                    } else if (context instanceof UniversalSearchHistoryLiveActivity) {
                        // Only movies and series carry a parental flag here; episodes always play
                        // without a PIN.
                        boolean isLocked = false;
                        if (model instanceof VodModel) {
                            isLocked = ((VodModel) model).isParental_control();
                        } else if (model instanceof SeriesModel) {
                            isLocked = ((SeriesModel) model).isParental_control();
                        }
                        if (isLocked) {
                            // A locked item opens the player only after the PIN dialog confirms,
                            // and cancelling does nothing.
                            RecordingHelper.showPinDialog(context, new DialogHelper.DialogActionListener() {
                                @Override
                                public void onConfirm(Dialog dialog) {
                                    AppUtils.openPlayer(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfo, model, playerPackage, null, false);
                                }

                                @Override
                                public void onCancel(Dialog dialog) {

                                }
                            });
                        } else
                            AppUtils.openPlayer(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfo, model, playerPackage, null, false);
                    }

                } else if (selected.equals(context.getString(R.string.dialog_start_recording))) {


                } else {
                    // Both info entries open the same fragment with the whole list and this
                    // position.
                    if (selected.equals(context.getString(R.string.ongpressed_popup_movie_info)) || selected.equals(context.getString(R.string.ongpressed_popup_series_info))) {
                        if (context instanceof MovieSeriesActivity) {
                            MovieSeriesListFragment movieSeriesListFragment = new MovieSeriesListFragment();

                            movieSeriesListFragment.show(context,
                                    ((MovieSeriesActivity) context).connectionInfo,
                                    items,
                                    position,
                                    playerPackage);


                        } else if (context instanceof UniversalSearchHistoryLiveActivity) {
                            MovieSeriesListFragment movieSeriesListFragment = new MovieSeriesListFragment();
                            movieSeriesListFragment.show(context,
                                    ((UniversalSearchHistoryLiveActivity) context).connectionInfo,
                                    items,
                                    position,
                                    playerPackage);
                        }


                    } else if (selected.equals(context.getString(R.string.str_remove_from_favourite))) {
                        updateFavourite("remove", model, holder, position);


                    } else if (selected.equals(context.getString(R.string.str_add_to_favourite))) {
                        updateFavourite("add", model, holder, position);


                    } else if (selected.equals(PlayerConstants.PLAYER_DEFAULT) || selected.contains(".")) {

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

                }
                // Runs after every choice, Close included, so the popup never stays open after a
                // tap.
                popupWindow.dismiss();
            }
        });

        recyclerPopup.setAdapter(adapter);

        // Show the popup

        if (popupWindow != null && anchorView != null) {
            // The popup drops from the card shifted by half its width and lifted by half its
            // height; a 200 by 300 pixel card puts it 100 pixels right and 150 up from the card's
            // lower-left corner.
            popupWindow.showAsDropDown(anchorView, anchorView.getWidth() / 2, -anchorView.getHeight() / 2);
        }

    }

    /**
     * Restores every sync field to its default so the next favourite update starts empty; both
     * apiCallback outcomes call it.
     */
    public final void resetState() {
        isVod = false;
        isFavourite = false;
        isSeriesFavourite = false;
        connectionId = "";
        streamId = "";
        seriesId = "";
        streamType = "";
    }

    /**
     * Deletes the model's recent entry in the background, then tells the listener which position
     * went away.
     */
    @SuppressLint("StaticFieldLeak")
    public final void removeFromRecent(final BaseModel model, final int position) {


        new BackgroundTask<Void, Void>() {

            @Override
            public Void doInBackground(Void... voids) {
                // Episodes and other models keep a zero connection id and empty ids; the popup
                // offers removal only for movies and series.
                long connectionId = 0L;

                String streamId = "";

                String streamType = "";
                if (model instanceof VodModel) {
                    connectionId = ((VodModel) model).getConnection_id();
                    streamId = ((VodModel) model).getStream_id();

                    // The type labels "movie" and "series" match those updateFavourite sets for
                    // the sync request.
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
            public void onPostExecute(Void v) {
                super.onPostExecute(v);

                // Runs after the database delete has finished, so the host can drop the row
                // knowing it is gone from storage.
                if (listener != null) {

                    listener.onRecentRemoved(position);


                }
            }
        }.execute();
    }


    /**
     * Posts to the configured cloud URL with apiCallback, whose getRequestBody supplies the
     * parameters from the current shared fields.
     */
    public final void syncRecentFavourites() {

        String baseUrl = remoteConfig.getCloud_recent_fav_url();
        new HttpRequestTask(context, HttpRequestTask.REQUEST_POST, baseUrl, null, apiCallback).execute();


    }

    /**
     * Updates one favourite in the database and on the model, refreshes the card's icon, and may
     * sync the change to the cloud.
     */
    @SuppressLint("StaticFieldLeak")
    public final void updateFavourite(final String action, final BaseModel model, final VodItemViewHolder holder, final int position) {


        Log.e(TAG, "favouriteTask: action" + action);

        new BackgroundTask<Void, Void>() {

            @Override
            public Void doInBackground(Void... voids) {
                // Besides the database write, this branch fills the shared sync fields for the
                // request that onPostExecute may send.
                if (model instanceof VodModel) {
                    isVod = true;
                    VodModel vodModel = (VodModel) model;
                    streamId = vodModel.getStream_id();
                    streamType = "movie";
                    // Stored as text for the request parameter, while the database call below
                    // takes the raw id.
                    connectionId = String.valueOf(vodModel.getConnection_id());
                    // The action is compared without case, and any value other than "add" is
                    // treated as removal.
                    if (action.equalsIgnoreCase("add")) {
                        isFavourite = true;

                        AppDatabase.getInstance(context).updateVodFavourite(vodModel.getConnection_id(), vodModel.getStream_id(), true);


                        vodModel.setFavourite(true);
                    } else {
                        isFavourite = false;
                        UtilMethods.log("favo1234_eee", "elseee");
                        AppDatabase.getInstance(context).updateVodFavourite(vodModel.getConnection_id(), vodModel.getStream_id(), false);
                        vodModel.setFavourite(false);
                    }

                } else if (model instanceof SeriesModel) {
                    isVod = false;
                    SeriesModel seriesModel = (SeriesModel) model;
                    streamType = "series";
                    seriesId = seriesModel.getSeries_id();
                    connectionId = String.valueOf(seriesModel.getConnection_id());
                    if (action.equalsIgnoreCase("add")) {
                        isSeriesFavourite = true;

                        AppDatabase.getInstance(context).updateSeriesFavourite(seriesModel.getConnection_id(), seriesModel.getSeries_id(), true);


                        seriesModel.setFavourite(true);
                    } else {
                        isSeriesFavourite = false;
                        AppDatabase.getInstance(context).updateSeriesFavourite(seriesModel.getConnection_id(), seriesModel.getSeries_id(), false);
                        seriesModel.setFavourite(false);
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Void v) {
                super.onPostExecute(v);
                // The icon follows the requested action, without reading back the model or
                // database.
                if (action.equalsIgnoreCase("add")) {

                    holder.getFavouriteIcon().setVisibility(View.VISIBLE);
                } else {

                    holder.getFavouriteIcon().setVisibility(View.GONE);
                }
                // Broadcast so other screens that show favourites can refresh.
                EventBus.getDefault().post(new FavouritesChangedEvent());

                // Only removals reach the listener, so a host showing favourites can drop the row;
                // additions just log.
                if (listener != null && !action.equalsIgnoreCase("add")) {
                    Log.e(TAG, "onPostExecute: lis not null ");
                    listener.onFavouriteChanged(position);


                } else {
                    Log.e(TAG, "onPostExecute: lis  null ");
                }
                // streamType is set by the task, which has run by now.
                if (remoteConfig != null && remoteConfig.getCloud_recent_fav() != null && remoteConfig.getCloud_recent_fav().equals("true") && connectionInfo != null && !streamType.equals(""))
                    syncRecentFavourites();
                else
                    Log.e(TAG, "favouriteTask: error");
            }
        }.execute();
    }

    /**
     * Fetches external players in the background, then opens the popup with them once loaded.
     */
    @SuppressLint("StaticFieldLeak")
    public final void loadExternalPlayersAndShowPopup(final View v, final VodItemViewHolder holder, final BaseModel model, final int position) {
        // Load external players from database

        new BackgroundTask<Void, Void>() {

            // Carries the query result from the background step to onPostExecute within this one
            // task.
            public List<ExternalPlayerModel> externalPlayers;

            @Override
            public Void doInBackground(Void... voids) {
                externalPlayers = AppDatabase.getInstance(context)
                        .getExternalPlayers();
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                super.onPostExecute(result);
                // Show popup on long click
                showPopupMenu(v, externalPlayers, holder, model, position);
            }
        }.execute();

    }

    /**
     * Sizes a card so spanCount cards share the screen width less the margin, with a 154:231
     * poster shape; for a 1920 pixel screen, 100 pixels of margin and 6 spans, width is 1820 / 6 =
     * 303 and height 303 * 231 / 154 = 454 after integer division. A zero spanCount throws.
     */
    public void setItemSize(View v, int spanCount, int marginInDp) {

        int width = (UtilMethods.getScreenWidth(context) - UtilMethods.dpToPixels(marginInDp)) / spanCount;

        v.getLayoutParams().width = width;
        v.getLayoutParams().height = ((width * 231) / 154);
    }

    /**
     * Holds the card views found once at creation; on tablets the frame gets a foreground
     * drawable, and each holder is marked non-recyclable so it stays with one item and keeps that
     * item's listeners and scale.
     */
    public class VodItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView descriptionView;
        public final LinearLayout bottomLayout;
        public final ImageView mediaImage;
        public final FrameLayout frameLayout;
        public final ImageView favouriteIcon;
        public final ImageView lockIcon;

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public VodItemViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.text_name);
            descriptionView = itemView.findViewById(R.id.text_description);
            bottomLayout = itemView.findViewById(R.id.linear_bottom);
            mediaImage = itemView.findViewById(R.id.media_image);
            frameLayout = itemView.findViewById(R.id.frame_vod);
            favouriteIcon = itemView.findViewById(R.id.img_favourite);
            lockIcon = itemView.findViewById(R.id.img_lock);


            if (AppUtils.isTablet(context)) {
                frameLayout.setForeground(context.getDrawable(R.drawable.fg_vertical_media_card));
            }
            setIsRecyclable(false);
        }

        public ImageView getLockIcon() {
            return lockIcon;
        }

        public ImageView getFavouriteIcon() {
            return favouriteIcon;
        }

        public ImageView getMediaImage() {
            return mediaImage;
        }
    }

    /**
     * Callbacks to the host: a plain tap on a card, a favourite removed at a position, and a
     * recent entry deleted at a position.
     */
    public interface VodItemListener {
        void onItemClick(RecyclerView.ViewHolder holder, BaseModel vodModel, int position);

        void onFavouriteChanged(int position);

        void onRecentRemoved(int position);
    }


}
