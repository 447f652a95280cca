/*
 * Shows a grid of movie, series or episode cards and runs the actions a user can take on one card.
 * onBindViewHolder fills each card from its model, loads the poster through Glide and wires tap,
 * long-press and focus handlers. A long press reads the external players from the database and
 * then builds a popup menu, whose entries lead to the player, the info screen, a favourite change
 * or removal from recent items. A favourite change writes to the database in a background task,
 * then may post a cloud sync built from fields that updateFavourite fills and resetState clears.
 * filter and sortItems rebuild the visible list from a full copy kept beside it.
 */
package io.nn.lpop;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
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
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.premium.services.player.R;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.activities.MovieSeriesActivity;
import com.ixsalin.iptv.android.activities.UniversalSearchHistoryLiveActivity;
import com.ixsalin.iptv.android.database.AppDatabase;
import com.ixsalin.iptv.android.fragments.MovieSeriesDetailFragment;
import com.ixsalin.iptv.android.fragments.MovieSeriesListFragment;
import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.ExternalPlayerModel;
import com.ixsalin.iptv.android.models.RemoteConfigModel;
import com.ixsalin.iptv.android.models.SeriesInfoModel;
import com.ixsalin.iptv.android.models.SeriesModel;
import com.ixsalin.iptv.android.models.VodModel;
import com.ixsalin.iptv.android.utils.UtilMethods;

import org.greenrobot.eventbus.EventBus;

import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class VodSeriesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "VodSeriesListAdapter";

    private final int movieViewType = 1;
    private final int seriesViewType = 2;
    /**
     * The card that currently has focus, shared across all rows so the focus listener can shrink
     * it again when any other card takes focus.
     */
    private View focusedView;
    private View rootView;
    /**
     * items is the list the adapter shows and is held by reference, so filter changes it in place;
     * allItems is a separate copy of the full set that filtering reads from.
     */
    private List<BaseModel> items;
    private List<BaseModel> allItems;
    private OnItemActionListener listener;
    private LayoutInflater inflater;
    private Context context;
    private static final float NORMAL_SCALE = 1.0f;
    private static final float FOCUS_SCALE = 1.16f;
    private boolean isEpisode;
    private Drawable defaultPoster;
    /**
     * Only one menu exists at a time; showPopupMenu dismisses the old one before it builds a new
     * one.
     */
    private PopupWindow popupWindow;
    private RemoteConfigModel remoteConfig = MyApplication.getRemoteConfig();
    /**
     * Request state for the cloud sync: updateFavourite fills these fields, cloudCallback reads
     * them to build the request body, and resetState clears them once the request succeeds or
     * fails.
     */
    private boolean vodFavourite = false;
    private boolean seriesFavourite = false;
    private boolean isVod = false;
    private String streamType = "", streamId = "", seriesId = "", connectionId = "";
    private String episodePosterImage = "";
    private ConnectionInfoModel connectionInfo;
    private TextView selectedTextView = null;
    private int sortMode = 2; // 1 = Sort by Num, 2 = Sort by date added, 3 = Sort by alphabets, 4 = Sort by Z-A

    /**
     * Callback for the favourite sync request sent by syncRecentFavourites; the request runs after
     * updateFavourite has set the shared fields, and both onSuccess and onError reset them so the
     * next favourite starts from blank values.
     */
    private RequestCallback cloudCallback = new RequestCallback() {
        @Override
        public void onSuccess() {
            Log.e(TAG, "onSuccess: called");
            resetState();
        }

        @SuppressLint("StaticFieldLeak")
        @Override
        public HttpRequest getRequestBody() {
            // reqtype comes from the flag of the current kind: for a movie, vodFavourite true
            // gives "add" and false gives "del"; for a series, seriesFavourite decides. series_id
            // is sent empty for movies whose seriesId is still "", and otherwise gets the
            // "favorite_" prefix, as stream_id always does.
            return new ApiRequest.Builder().setRequestType(ApiRequest.REQUEST_POST)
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
                    .addParam("series_id", (seriesId.equals("")) ? "" : "favorite_" + seriesId)
                    .addParam("operation", "")
                    .addParam("id", "")
                    .addParam("reqtype", (isVod ? !vodFavourite : !seriesFavourite) ? "del" : "add")
                    .build();
        }

        @Override
        public HashMap<String, String> getHeaders() {
            return null;
        }

        @Override
        public void onResponse(@Nullable InputStream inputStream) {

        }

        @Override
        public void onStart() {

        }

        @Override
        public void onResponse(String response) {

        }

        @Override
        public void onError(String error, int statusCode) {
            Log.e(TAG, "onError: called");
            resetState();
        }
    };

    /**
     * Callbacks to the screen that owns the list; the position passed is the absolute adapter
     * position captured when the row was bound.
     */
    public interface OnItemActionListener {
        void onItemClick(final RecyclerView.ViewHolder holder, final BaseModel model, final int position);

        /**
         * Called only after a favourite is removed through the long-press menu, never after one is
         * added.
         */
        void onFavouriteRemoved(int position);

        void onRecentRemoved(int position);
    }

    /**
     * items is kept by reference and also copied into allItems, so later filtering can clear and
     * refill items without losing any entry.
     */
    public VodSeriesListAdapter(Context context, List<BaseModel> items, OnItemActionListener listener, ConnectionInfoModel connectionInfo, Drawable posterImage, boolean isEpisode, String episodePosterImage) {
        this.context = context;
        this.items = items;
        this.allItems = new ArrayList<>(items);
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        this.connectionInfo = connectionInfo;
        this.defaultPoster = posterImage;
        this.isEpisode = isEpisode;
        this.episodePosterImage = episodePosterImage;
    }

    /**
     * The layout depends only on isEpisode, not on viewType, so every row of one adapter uses the
     * same card layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (isEpisode) {
            view = inflater.inflate(R.layout.cardview_episode_item, parent, false);
        } else {
            view = inflater.inflate(R.layout.cardview_vod_item, parent, false);
        }
        // Cards are sized from the screen width and the list fragment's span count before the
        // holder is built.
        resizeCard(view, MovieSeriesListFragment.SPAN_COUNT, 30);
        return new VodViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The absolute position picks the model and is captured by the click, long-press and menu
        // handlers for this row.
        final int absolutePosition = holder.getAbsoluteAdapterPosition();
        final BaseModel model = items.get(absolutePosition);
        if (holder instanceof VodViewHolder) {
            String name = "", description = "";
            String image = "";
            boolean isFav = false;
            boolean isLocked = false;
            Drawable drawableCoverImage = null;
            ImageView iconPoster = null;
            // Each model type fills the same locals; the bottom strip and the watched marker are
            // shown only for episodes.
            if (model instanceof VodModel) {
                ((VodViewHolder) holder).getBottomView().setVisibility(View.GONE);
                name = ((VodModel) model).getName();
                description = ((VodModel) model).getCategory_name();
                image = ((VodModel) model).getStream_icon();
                isFav = ((VodModel) model).isFavourite();
                isLocked = ((VodModel) model).isParental_control();
            } else if (model instanceof SeriesModel) {
                ((VodViewHolder) holder).getBottomView().setVisibility(View.GONE);
                name = ((SeriesModel) model).getName();
                description = ((SeriesModel) model).getCategory_name();
                image = ((SeriesModel) model).getStream_icon();
                isFav = ((SeriesModel) model).isFavourite();
                isLocked = ((SeriesModel) model).isParental_control();
                ((VodViewHolder) holder).getMediaImage().setScaleType(ImageView.ScaleType.FIT_XY);
            } else if (model instanceof SeriesInfoModel.Episodes) {
                ((VodViewHolder) holder).getBottomView().setVisibility(View.VISIBLE);
                name = ((SeriesInfoModel.Episodes) model).getTitle();
                // Episodes show their season number where movies and series show their category.
                description = "Season " + ((SeriesInfoModel.Episodes) model).getSeason();
                image = ((SeriesInfoModel.Episodes) model).getMovie_image();
                ((VodViewHolder) holder).getMediaImage().setScaleType(ImageView.ScaleType.CENTER_CROP);
                ((VodViewHolder) holder).getWatchedLayout().setVisibility((((SeriesInfoModel.Episodes) model).isWatched()) ? View.VISIBLE : View.GONE);
            }

            ((VodViewHolder) holder).nameText.setText(name);
            ((VodViewHolder) holder).descriptionText.setText(description);
            // Visibility is set in both branches so that a favourite or lock icon from an earlier
            // model never stays on the card.
            if (isFav) {
                ((VodViewHolder) holder).getFavouriteIcon().setVisibility(View.VISIBLE);
            } else {
                ((VodViewHolder) holder).getFavouriteIcon().setVisibility(View.GONE);
            }
            if (isLocked) {
                ((VodViewHolder) holder).getLockIcon().setVisibility(View.VISIBLE);
            } else {
                ((VodViewHolder) holder).getLockIcon().setVisibility(View.GONE);
            }
            // Clear existing data to prevent showing old content
            ((VodViewHolder) holder).getMediaImage().setImageDrawable(null);

            // Episode and season cards have their own poster rules: an empty string gets the cover
            // drawable at once, a null image falls back to the series poster from the detail
            // screen, and a real URL is loaded cropped.
            if ((model instanceof SeriesInfoModel.Episodes) || (model instanceof SeriesInfoModel.Seasons)) {
                if (image != null && image.isEmpty()) {
                    iconPoster = ((VodViewHolder) holder).getMediaImage();
                    drawableCoverImage = DrawableHelper.getDrawable(context, R.drawable.cover_vod);
                    iconPoster.setImageDrawable(drawableCoverImage);
                } else {
                    // Without its own image an episode uses MovieSeriesDetailFragment.posterUrl, a
                    // static value set outside this adapter, when it is present.
                    if (image == null) {
                        if (MovieSeriesDetailFragment.posterUrl != null && !MovieSeriesDetailFragment.posterUrl.isEmpty()) {
                            // Load the poster image from the URL
                            Glide.with(context).load(MovieSeriesDetailFragment.posterUrl).override(1080, 1920).centerCrop().error(R.drawable.cover_vod).fallback(R.drawable.cover_vod).into(((VodViewHolder) holder).getMediaImage());
                        } else {
                            // Loading a null model through Glide goes to the fallback drawable, so
                            // the card shows the cover image.
                            Glide.with(context).load(image).placeholder(R.drawable.cover_vod).error(R.drawable.cover_vod).fallback(R.drawable.cover_vod).into(((VodViewHolder) holder).getMediaImage());
                        }
                    } else {
                        // Real URLs are loaded with a 1080 by 1920 override and center-cropped;
                        // the error and fallback drawables cover failed loads.
                        Glide.with(context).load(image).override(1080, 1920).centerCrop().error(R.drawable.cover_vod).fallback(R.drawable.cover_vod).into(((VodViewHolder) holder).getMediaImage());
                    }
                    ((VodViewHolder) holder).getMediaImage().setAlpha(0.8f);
                }
            } else {
                // Movie and series cards follow the same empty, null and URL cases, without the
                // detail-screen poster and without the alpha change.
                if (image != null && image.isEmpty()) {
                    iconPoster = ((VodViewHolder) holder).getMediaImage();
                    drawableCoverImage = DrawableHelper.getDrawable(context, R.drawable.cover_vod);
                    iconPoster.setImageDrawable(drawableCoverImage);
                } else {
                    if (image == null) {
                        Glide.with(context).load(image).placeholder(R.drawable.cover_vod).error(R.drawable.cover_vod).fallback(R.drawable.cover_vod).into(((VodViewHolder) holder).getMediaImage());
                    } else {
                        Glide.with(context).load(image).override(1080, 1920).centerCrop().error(R.drawable.cover_vod).fallback(R.drawable.cover_vod).into(((VodViewHolder) holder).getMediaImage());
                    }
                }
            }

            ((VodViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    UtilMethods.log("click123_", "click123");
                    // The click passes this row's holder, model and captured position straight to
                    // the owner; nothing happens if no listener was given.
                    if (listener != null) {
                        listener.onItemClick(holder, model, absolutePosition);
                    }
                }
            });

            ((VodViewHolder) holder).itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Returning true consumes the long press, so the normal click handler does not
                    // also fire.
                    loadExternalPlayersAndShowMenu(view, ((VodViewHolder) holder), model, absolutePosition);
                    return true;
                }
            });

            ((VodViewHolder) holder).itemView.setOnFocusChangeListener((view, hasFocus) -> {
                // Runs on both gaining and losing focus: the previous card and its title are
                // always reset first, and only a card gaining focus is enlarged and marked
                // selected.
                if (selectedTextView != null) {
                    selectedTextView.setSelected(false); // Disable scrolling for the previously focused view
                }
                // Reset previous focused view scaling and scrolling
                if (focusedView != null) {
                    ViewScaler.scaleX(focusedView, NORMAL_SCALE);
                    ViewScaler.scaleY(focusedView, NORMAL_SCALE);
                    focusedView.setSelected(false);
                }
                // Example: focus moves from card A to card B; A shrinks from 1.16 back to 1.0 in
                // the first step, then B becomes focusedView and grows to 1.16.
                if (hasFocus) {
                    // New view gains focus
                    selectedTextView = ((VodViewHolder) holder).nameText;
                    selectedTextView.setSelected(true); // Enable scrolling for this view
                    focusedView = ((VodViewHolder) holder).itemView; // Update the focused view

                    // Scale up the focused view
                    ViewScaler.scaleX(focusedView, FOCUS_SCALE);
                    ViewScaler.scaleY(focusedView, FOCUS_SCALE);
                    focusedView.setSelected(true);
                }
            });

            if ((iconPoster != null) && !(model instanceof SeriesInfoModel.Episodes) && !(model instanceof SeriesInfoModel.Seasons)) {
                iconPoster.setImageDrawable(drawableCoverImage);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Replaces the shown list by reference and rebuilds the full copy, so a later filter call
     * works against the new data.
     */
    public void updateItems(List<BaseModel> newItems) {
        this.items = newItems;
        this.allItems = new ArrayList<>(newItems);
        notifyDataSetChanged();
    }

    /**
     * With a query, keeps every item whose title contains it, ignoring case; for example "man"
     * keeps "Batman" and "Mandalorian". With a null or empty query, sorts the full copy and shows
     * all of it.
     */
    public void filter(String query) {
        // Clearing in place empties the list object given to the constructor or updateItems, so
        // its owner sees the same filtered contents.
        items.clear();
        if (query != null && !query.isEmpty()) {
            query = query.toLowerCase();
            // Keep the items whose title contains the query
            for (BaseModel item : allItems) {
                String itemTitle = null;
                if (item instanceof VodModel) {
                    itemTitle = ((VodModel) item).getName();
                } else if (item instanceof SeriesModel) {
                    itemTitle = ((SeriesModel) item).getName();
                } else if (item instanceof SeriesInfoModel.Episodes) {
                    itemTitle = ((SeriesInfoModel.Episodes) item).getTitle();
                }

                // Items with no title, and any type other than movie, series or episode, never
                // match a non-empty query.
                if (itemTitle != null) {
                    // Normalize both the item title and query to lowercase for case-insensitive matching
                    if (itemTitle.toLowerCase().contains(query.toLowerCase())) {
                        items.add(item); // Add to filtered list
                    }
                }
            }
        } else {
            // Sort the full list before restoring it to keep the sort order
            sortItems(allItems);
            // The sort also reorders allItems, so later filters walk the full set in the new
            // order.
            items.addAll(allItems);
        }
        notifyDataSetChanged();
    }

    /**
     * Builds the long-press menu for one card; entries depend on the model type, on a cast context
     * and on the hosting activity, and the click handler later tells them apart by their label
     * text.
     */
    private void showPopupMenu(View view, final List<ExternalPlayerModel> mExternalList, final VodViewHolder holder, final BaseModel model, final int itemPosition) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.layout_popup, null);

        RecyclerView recyclerView = popupView.findViewById(R.id.recycler_popup);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The last argument makes the window focusable, so the menu rows can take focus and key
        // input.
        popupWindow = new PopupWindow(popupView, (int) context.getResources().getDimension(R.dimen.popup_dialog_width), ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // The close entry is added last, after the type-specific actions and the external players.
        final List<String> menuItems = new ArrayList<>();

        if (model instanceof VodModel) {
            menuItems.add(context.getString(R.string.longpressed_popup_play));
            menuItems.add(context.getString(R.string.ongpressed_popup_movie_info));
            if (((VodModel) model).isFavourite()) {
                menuItems.add(context.getString(R.string.str_remove_from_favourite));
            } else {
                menuItems.add(context.getString(R.string.str_add_to_favourite));
            }
            // Cast playback is offered only when AppConstants.castContext is set.
            if (AppConstants.castContext != null) {
                menuItems.add(context.getString(R.string.longpressed_popup_play_with_cast));
            }
            // Removal from recent items is offered only on the universal history screen.
            if (context instanceof UniversalSearchHistoryLiveActivity && ((UniversalSearchHistoryLiveActivity) context).mediaType.equals("universal_history")) {
                menuItems.add(context.getString(R.string.longpressed_popup_remove_from_recent));
            }
        } else if (model instanceof SeriesModel) {
            menuItems.add(context.getString(R.string.ongpressed_popup_series_info));
            if (((SeriesModel) model).isFavourite()) {
                menuItems.add(context.getString(R.string.str_remove_from_favourite));
            } else {
                menuItems.add(context.getString(R.string.str_add_to_favourite));
            }
            if (context instanceof UniversalSearchHistoryLiveActivity && ((UniversalSearchHistoryLiveActivity) context).mediaType.equals("universal_history")) {
                menuItems.add(context.getString(R.string.longpressed_popup_remove_from_recent));
            }
        } else if (model instanceof SeriesInfoModel.Episodes) {
            menuItems.add(context.getString(R.string.longpressed_popup_play));
            if (AppConstants.castContext != null) {
                menuItems.add(context.getString(R.string.longpressed_popup_play_with_cast));
            }
        }

        // External players are offered only for playable items
        if ((model instanceof VodModel || model instanceof SeriesInfoModel.Episodes) && mExternalList != null) {
            // The package chosen as default for this kind is left out of the list, since the Play
            // entry already opens it; every other package name is added as a raw entry.
            String defaultPackage = "";
            if (model instanceof VodModel)
                defaultPackage = MyApplication.getInstance().getPrefManager().getVodPlayerPackage();
            else if (model instanceof SeriesInfoModel.Episodes)
                defaultPackage = MyApplication.getInstance().getPrefManager().getSeriesPlayerPackage();
            for (int i = 0; i < mExternalList.size(); i++) {
                ExternalPlayerModel epm = mExternalList.get(i);
                if(!defaultPackage.equals(epm.getPlayer_package_name())) menuItems.add(epm.getPlayer_package_name());
            }

        }
        // Close has no branch of its own in the handler; it only reaches the dismiss at the end.
        menuItems.add(context.getString(R.string.popup_close));

        // Each branch below compares the tapped label with a string resource, so menu text and
        // handler must use the same resources.
        recyclerView.setAdapter(new PopupItemAdapter(context, menuItems, new PopupItemAdapter.OnPopupItemClickListener() {
            @Override
            public void onItemClick(PopupItemAdapter.PopupItemViewHolder popupHolder, int position) {
                String type = menuItems.get(position);
                // The preferred player package for the plain Play entry: the VOD setting for
                // movies, the series setting for episodes, and an empty string otherwise.
                final String playerPackage = model instanceof VodModel
                        ? MyApplication.getInstance().getPrefManager().getVodPlayerPackage()
                        : model instanceof SeriesInfoModel.Episodes
                        ? MyApplication.getInstance().getPrefManager().getSeriesPlayerPackage() : "";
                // The hosting activity supplies the connection used for playback; a context of any
                // other type opens nothing.
                if (type.equals(context.getString(R.string.longpressed_popup_play))) {
                    if (context instanceof MovieSeriesActivity) {
                        boolean isEnableParentalLock = false;
                        if (model instanceof VodModel) {
                            isEnableParentalLock = ((VodModel) model).isParental_control();
                        } else if (model instanceof SeriesModel) {
                            isEnableParentalLock = ((SeriesModel) model).isParental_control();
                        }
                        // On the movie and series screen the PIN dialog is shown only when the
                        // item is locked and the activity has a PIN set; episodes never count as
                        // locked here, since only movie and series models are checked.
                        boolean isPinEntered = UtilMethods.isPinSet(((MovieSeriesActivity) context).pinCode);
                        if (isEnableParentalLock && isPinEntered) {
                            RecordingHelper.showPinDialog(context, new DialogHelper.DialogActionListener() {
                                @Override
                                public void onConfirm(Dialog dialog) {
                                    AppUtils.openPlayer(context, ((MovieSeriesActivity) context).connectionInfo, model, playerPackage, null, false);
                                }

                                @Override
                                public void onCancel(Dialog dialog) {
                                }
                            });
                        } else {
                            AppUtils.openPlayer(context, ((MovieSeriesActivity) context).connectionInfo, model, playerPackage, null, false);
                        }
                    } else if (context instanceof UniversalSearchHistoryLiveActivity) {
                        boolean isEnableParentalLock = false;
                        if (model instanceof VodModel) {
                            isEnableParentalLock = ((VodModel) model).isParental_control();
                        } else if (model instanceof SeriesModel) {
                            isEnableParentalLock = ((SeriesModel) model).isParental_control();
                        }
                        // On the universal search and history screen a locked item always asks for
                        // the PIN before playing.
                        if (isEnableParentalLock) {
                            RecordingHelper.showPinDialog(context, new DialogHelper.DialogActionListener() {
                                @Override
                                public void onConfirm(Dialog dialog) {
                                    AppUtils.openPlayer(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfo, model, playerPackage, null, false);
                                }

                                @Override
                                public void onCancel(Dialog dialog) {
                                }
                            });
                        } else {
                            AppUtils.openPlayer(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfo, model, playerPackage, null, false);
                        }
                    }
                } else if (type.equals(context.getString(R.string.dialog_start_recording))) {
                } else if (type.equals(context.getString(R.string.ongpressed_popup_movie_info)) || type.equals(context.getString(R.string.ongpressed_popup_series_info))) {
                    // The info screen is shown with the whole current list and this row's
                    // position.
                    if (context instanceof MovieSeriesActivity) {
                        (new MovieSeriesListFragment()).show(context, ((MovieSeriesActivity) context).connectionInfo, items, itemPosition, playerPackage);
                    } else if (context instanceof UniversalSearchHistoryLiveActivity) {
                        (new MovieSeriesListFragment()).show(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfo, items, itemPosition, playerPackage);
                    }
                } else if (type.equals(context.getString(R.string.str_remove_from_favourite))) {
                    // A remove also tells the listener through onFavouriteRemoved once the
                    // background task ends.
                    updateFavourite("remove", model, holder, itemPosition);
                } else if (type.equals(context.getString(R.string.str_add_to_favourite))) {
                    updateFavourite("add", model, holder, itemPosition);
                } else if (type.equals(PlayerConstants.PLAYER_DEFAULT) || type.contains(".")) {
                    // Reached for the default player constant or for an external player entry,
                    // whose label is a package name and so contains a dot; that label is passed on
                    // as the player to open.
                    if (context instanceof MovieSeriesActivity) {
                        AppUtils.openPlayer(context, ((MovieSeriesActivity) context).connectionInfo, model, type, null, false);
                    } else if (context instanceof UniversalSearchHistoryLiveActivity) {
                        AppUtils.openPlayer(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfo, model, type, null, false);
                    }
                } else if (type.equals(context.getString(R.string.longpressed_popup_play_with_cast))) {
                    if (context instanceof MovieSeriesActivity) {
                        AppUtils.playWithCast(context, ((MovieSeriesActivity) context).connectionInfo, model);
                    } else if (context instanceof UniversalSearchHistoryLiveActivity) {
                        AppUtils.playWithCast(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfo, model);
                    }
                } else if (type.equals(context.getString(R.string.longpressed_popup_remove_from_recent))) {
                    // Removes the row's record from the recent list in the database, then tells
                    // the listener.
                    removeFromRecent(model, itemPosition);
                }
                // Every entry closes the menu after its action has been started.
                popupWindow.dismiss();
            }
        }));
        // The y offset of -height + 30 moves the popup from below the card to 30 px under its top
        // edge; for a card 300 px tall, yoff is -270.
        if (popupWindow != null && view != null) {
            // Show the popup window relative to the long-pressed view
            popupWindow.showAsDropDown(view, 30, -view.getMeasuredHeight() + 30);
        }
    }

    @SuppressLint("StaticFieldLeak")
    private void loadExternalPlayersAndShowMenu(final View view, final VodViewHolder holder, final BaseModel model, final int itemPosition) {
        // The external player list is read from the database in doInBackground, and the menu is
        // built in onPostExecute once that result is stored in the task's field.
        new BackgroundTask<Void, Void>() {
            private List<ExternalPlayerModel> externalPlayers;

            @Override
            public void onPostExecute(Void avoid) {
                super.onPostExecute(avoid);
                showPopupMenu(view, externalPlayers, holder, model, itemPosition);
            }

            @Override
            public Void doInBackground(Void... voids) {
                externalPlayers = AppDatabase.getInstance(context).getExternalPlayers();
                return null;
            }
        }.execute();
    }

    /**
     * Returns the shared sync fields to their starting values; called from both outcomes of the
     * cloud request.
     */
    private void resetState() {
        vodFavourite = false;
        seriesFavourite = false;
        isVod = false;
        seriesId = "";
        streamId = "";
        connectionId = "";
        streamType = "";
    }

    private void syncRecentFavourites() {
        // Sends a POST to the configured cloud URL; the body is not built here but in
        // cloudCallback.getRequestBody from the fields set by updateFavourite.
        String recentFavUrl = remoteConfig.getCloud_recent_fav_url();
        new HttpRequestTask(context, HttpRequestTask.REQUEST_POST, recentFavUrl, null, cloudCallback).execute();
    }

    public void resizeCard(View v, int spanCount, int margin) {
        // Width is the screen width minus the margin, split across the span count. Example: a 1080
        // px screen, a margin of 90 px once converted from dp, and 6 columns give (1080 - 90) / 6
        // = 165 px wide and 165 * 231 / 154 = 247 px tall.
        int cardWidth = (UtilMethods.getScreenWidth(context) - UtilMethods.dpToPixels(margin)) / spanCount;
        // Card height keeps a 154:231 aspect ratio
        int cardHeight = cardWidth * 231 / 154;
        v.getLayoutParams().width = cardWidth;
        v.getLayoutParams().height = cardHeight;
    }

    private void sortItems(List<BaseModel> mListCopy) {
        // The sort mode comes from the saved VOD or series preference, chosen by the type of the
        // first element; a list starting with any other type, such as episodes, is left in its
        // order.
        if (mListCopy != null && !mListCopy.isEmpty()) {
            if (mListCopy.get(0) instanceof VodModel) {
                sortMode = MyApplication.getInstance().getPrefManager().getVodSortMode();
            } else if (mListCopy.get(0) instanceof SeriesModel) {
                sortMode = MyApplication.getInstance().getPrefManager().getSeriesSortMode();
            } else {
                return;
            }
        }
        // Any exception thrown while sorting is caught here, so the list keeps whatever order it
        // had reached.
        try {
            Collections.sort(mListCopy, new Comparator<BaseModel>() {
                @Override
                public int compare(BaseModel o1, BaseModel o2) {
                    // Pairs of different types, and modes outside 1 to 4, fall through to 0 and
                    // are treated as equal.
                    switch (sortMode) {
                        case 1: // Sort by num
                            if (o1 instanceof VodModel && o2 instanceof VodModel) {
                                // Ascending by number: nums 5 and 12 give -7, so 5 goes first.
                                return (int) (((VodModel) o1).getNum() - ((VodModel) o2).getNum());
                            } else if (o1 instanceof SeriesModel && o2 instanceof SeriesModel) {
                                return (int) (((SeriesModel) o1).getNum() - ((SeriesModel) o2).getNum());
                            }
                            break;
                        case 2: // Sort by date added
                            if (o1 instanceof VodModel && o2 instanceof VodModel) {
                                // A new formatter is made per comparison; added values are first
                                // passed through UtilMethods.normalizeDate to fit this pattern.
                                SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.getDefault());
                                try {
                                    Date date1 = formatter.parse(UtilMethods.normalizeDate(((VodModel) o1).getAdded()));
                                    // o2 is compared with o1, so the order is newest first: if o2
                                    // was added later its date is greater, compare returns a
                                    // positive value and o2 goes ahead of o1. A date that fails to
                                    // parse breaks out and counts as equal.
                                    return formatter.parse(UtilMethods.normalizeDate(((VodModel) o2).getAdded())).compareTo(date1);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            } else if (o1 instanceof SeriesModel && o2 instanceof SeriesModel) {
                                SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.getDefault());
                                try {
                                    // Series are ordered by last_modified instead of the added
                                    // time used for movies.
                                    Date date1 = formatter.parse(UtilMethods.normalizeDate(((SeriesModel) o1).getLast_modified()));
                                    return formatter.parse(UtilMethods.normalizeDate(((SeriesModel) o2).getLast_modified())).compareTo(date1);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        case 3: // Sort by alphabets
                            if (o1 instanceof VodModel && o2 instanceof VodModel) {
                                // Case-insensitive A to Z, so "apple" and "Apple" compare as
                                // equal.
                                return ((VodModel) o1).getName().compareToIgnoreCase(((VodModel) o2).getName());
                            } else if (o1 instanceof SeriesModel && o2 instanceof SeriesModel) {
                                return ((SeriesModel) o1).getName().compareToIgnoreCase(((SeriesModel) o2).getName());
                            }
                            break;
                        case 4: // Sort by Z-A
                            if (o1 instanceof VodModel && o2 instanceof VodModel) {
                                // Z to A swaps the operands: "Apple" against "Zoo" gives a
                                // positive value, so "Zoo" goes first.
                                return ((VodModel) o2).getName().compareToIgnoreCase(((VodModel) o1).getName());
                            } else if (o1 instanceof SeriesModel && o2 instanceof SeriesModel) {
                                return ((SeriesModel) o2).getName().compareToIgnoreCase(((SeriesModel) o1).getName());
                            }
                            break;
                    }
                    return 0;
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Any action other than "add", ignoring case, is handled as a remove. The database write, the
     * model flag and the shared sync fields are set in doInBackground; the icon, the listener, the
     * event and the cloud sync follow in onPostExecute.
     */
    @SuppressLint("StaticFieldLeak")
    private void updateFavourite(final String action, final BaseModel model, final VodViewHolder holder, final int position) {
        Log.e(TAG, "favouriteTask: action" + action);
        final BackgroundTask<Void, Void> favouriteTask = new BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                // Besides writing the database, this branch sets isVod, streamId, streamType and
                // connectionId, which cloudCallback reads when it builds the request.
                if (model instanceof VodModel) {
                    isVod = true;
                    VodModel vodModel = (VodModel) model;
                    streamId = vodModel.getStream_id();
                    streamType = "movie";
                    connectionId = String.valueOf(vodModel.getConnection_id());
                    if (action.equalsIgnoreCase("add")) {
                        vodFavourite = true;
                        AppDatabase.getInstance(context).updateVodFavourite(vodModel.getConnection_id(), vodModel.getStream_id(), true);
                        ((VodModel) model).setFavourite(true);
                    } else {
                        vodFavourite = false;
                        UtilMethods.log("favo1234_eee", "elseee");
                        AppDatabase.getInstance(context).updateVodFavourite(vodModel.getConnection_id(), vodModel.getStream_id(), false);
                        ((VodModel) model).setFavourite(false);
                    }
                } else if (model instanceof SeriesModel) {
                    // For series the id goes into seriesId and streamId is left as it was, so
                    // stream_id in the request carries only what it held before.
                    isVod = false;
                    SeriesModel seriesModel = (SeriesModel) model;
                    streamType = "series";
                    seriesId = seriesModel.getSeries_id();
                    connectionId = String.valueOf(seriesModel.getConnection_id());
                    if (action.equalsIgnoreCase("add")) {
                        seriesFavourite = true;
                        AppDatabase.getInstance(context).updateSeriesFavourite(seriesModel.getConnection_id(), seriesModel.getSeries_id(), true);
                        ((SeriesModel) model).setFavourite(true);
                    } else {
                        seriesFavourite = false;
                        AppDatabase.getInstance(context).updateSeriesFavourite(seriesModel.getConnection_id(), seriesModel.getSeries_id(), false);
                        ((SeriesModel) model).setFavourite(false);
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Void avoid) {
                super.onPostExecute(avoid);
                // The icon is set from the action rather than from the model, so it matches the
                // request even if the row is not rebound.
                if (action.equalsIgnoreCase("add")) {
                    holder.getFavouriteIcon().setVisibility(View.VISIBLE);
                } else {
                    holder.getFavouriteIcon().setVisibility(View.GONE);
                }
                // Only removals go to the listener, so a favourites screen can drop the row;
                // additions are reported only through the event below.
                if (listener != null && !action.equalsIgnoreCase("add")) {
                    Log.e(TAG, "onPostExecute: lis not null ");
                    listener.onFavouriteRemoved(position);
                } else {
                    Log.e(TAG, "onPostExecute: lis  null ");
                }
                // Posted for both add and remove so other screens can refresh their favourites.
                EventBus.getDefault().post(new FavouritesChangedEvent());
                // streamType is set by the task, which has run by now.
                if (remoteConfig != null && remoteConfig.getCloud_recent_fav() != null && remoteConfig.getCloud_recent_fav().equals("true") && connectionInfo != null && !streamType.equals("")) {
                    // The sync runs only when cloud_recent_fav is the string "true" and a
                    // connection is known; otherwise the shared fields keep their values until the
                    // next request resets them.
                    syncRecentFavourites();
                } else {
                    Log.e(TAG, "favouriteTask: error");
                }
            }
        };
        favouriteTask.execute();
    }

    @SuppressLint("StaticFieldLeak")
    private void removeFromRecent(final BaseModel model, final int position) {
        // Uses local connectionId, streamId and streamType that shadow the adapter fields, so this
        // task does not touch the cloud sync state.
        final BackgroundTask<Void, Void> recentTask = new BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                // A model that is neither movie nor series reaches the database call with
                // connection 0 and empty id and type.
                long connectionId = 0;
                String streamId = "", streamType = "";
                if (model instanceof VodModel) {
                    connectionId = ((VodModel) model).getConnection_id();
                    streamId = ((VodModel) model).getStream_id();
                    streamType = "movie";
                } else if (model instanceof SeriesModel) {
                    connectionId = ((SeriesModel) model).getConnection_id();
                    // For series the series id is stored in the streamId slot, alongside the
                    // "series" type.
                    streamId = ((SeriesModel) model).getSeries_id();
                    streamType = "series";
                }
                AppDatabase.getInstance(context).removeFromRecent(connectionId, streamId, streamType);
                return null;
            }

            @Override
            public void onPostExecute(Void avoid) {
                super.onPostExecute(avoid);
                // The row is not removed here; the listener gets the captured position and updates
                // the list itself.
                if (listener != null) {
                    listener.onRecentRemoved(position);
                }
            }
        };
        recentTask.execute();
    }

    /**
     * Holds the views of one card; every field may be null when the inflated layout lacks that id,
     * since the movie and episode layouts are looked up with the same ids.
     */
    public class VodViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, descriptionText;
        LinearLayout bottomLayout;
        ImageView mediaImage;
        ImageView favouriteIcon;
        ImageView lockIcon;
        FrameLayout watchedLayout;
        View vodFrame, bottomView;

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public VodViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.text_name);
            descriptionText = itemView.findViewById(R.id.text_description);
            bottomLayout = itemView.findViewById(R.id.linear_bottom);
            mediaImage = itemView.findViewById(R.id.media_image);
            vodFrame = itemView.findViewById(R.id.frame_vod);
            favouriteIcon = itemView.findViewById(R.id.img_favourite);
            lockIcon = itemView.findViewById(R.id.img_lock);
            watchedLayout = itemView.findViewById(R.id.flwatched);
            bottomView = itemView.findViewById(R.id.rl_bottomview);
            // Holders are never recycled, so each row keeps its own views and the alpha, scale
            // type and visibility set during binding stay with that row.
            setIsRecyclable(false);
        }

        public ImageView getMediaImage() {
            return mediaImage;
        }

        public View getBottomView() {
            return bottomView;
        }

        public ImageView getFavouriteIcon() {
            return favouriteIcon;
        }

        public FrameLayout getWatchedLayout() {
            return watchedLayout;
        }

        public ImageView getLockIcon() {
            return lockIcon;
        }
    }

}
