/*
 * Binds movie, series and episode models into poster cards for a RecyclerView grid. Each card is
 * sized from the grid container's width, and the focused card is scaled up for remote-control
 * navigation. A tap goes straight to the OnItemActionListener. A long press first loads external
 * players from AppDatabase, then builds a popup whose entries are dispatched by matching their
 * label text: play, info, favourite, cast, external player or remove-from-recent. The items list
 * is what is shown, while originalItems is the snapshot that filter() searches and sortItems()
 * reorders. favouriteTask fills adapter-wide fields that syncCloudRecentFav reads to post the
 * change to a remote URL, and resetFlags clears them once that request ends.
 */
package io.nn.lpop;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.bumptech.glide.RequestBuilder;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import com.premium.services.player.R;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.activities.DashBoardActivity;
import com.ixsalin.iptv.android.activities.MovieSeriesActivity;
import com.ixsalin.iptv.android.activities.UniversalSearchHistoryLiveActivity;
import com.ixsalin.iptv.android.database.AppDatabase;
import com.ixsalin.iptv.android.fragments.DashboardFifteenFragment;
import com.ixsalin.iptv.android.fragments.DashboardFourteenFragment;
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

/**
 * Every position has its own view type and every holder is marked non-recyclable. So each row gets
 * a freshly inflated card, and its listeners capture that row's item and bound position.
 */
public class VodSeriesListAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {



    private static final String TAG = "VodSeriesListAdapter";
    /**
     * Scale applied to a card when it loses focus; 1.0 restores its laid-out size.
     */
    private final static float UNSELECTED_SCALE = 1.0f;
    /**
     * Scale applied to a focused card, enlarging it by 16% on both axes.
     */
    private final static float SELECTED_SCALE = 1.16f;
    private Context context;
    /**
     * The list shown on screen. It is the same List object the caller passed in, or the one given
     * to updateItems, so filter() and removeFromRecent() change the caller's list as well.
     */
    private List<BaseModel> items;
    private List<BaseModel> originalItems;
    private LayoutInflater inflater;
    private OnItemActionListener listener;
    private View gridContainer;
    private ConnectionInfoModel connectionInfo;
    private Drawable posterDrawable;
    private boolean isEpisode;
    private String episodePosterImage;
    /**
     * Last popup created by showPopup; a new long press dismisses it before replacing it, and the
     * popup's click handler dismisses it through this field.
     */
    private PopupWindow popupWindow;
    /**
     * Card currently enlarged. It is shared by every holder's focus listener so that at most one
     * card stays scaled up and selected.
     */
    private View focusedView;

    private final int modeNormal = 1;
    private final int modeCompact = 2;
    /**
     * Read once when the adapter is created; favouriteTask checks it to decide whether
     * syncCloudRecentFav runs.
     */
    RemoteConfigModel remoteConfig = MyApplication.getRemoteConfig();
    /**
     * Scratch state for the cloud favourite request: favouriteTask writes these fields,
     * getRequestBody reads them and resetFlags clears them. Being adapter-wide, they hold the
     * values of the most recent favourite action.
     */
    boolean isVodItem = false;
    boolean isFavouriteAdded = false;
    boolean isSeriesFavourite = false;
    String streamType = "";
    String streamId = "";
    String seriesId = "";
    String connectionId = "";
    View placeholderView;
    /**
     * Title view last marked selected, so the next focus change on any card can unselect it.
     */
    TextView selectedTextView = null;
    /**
     * Cleared the first time position 0 is bound and never set back to true by this code.
     */
    boolean isFirstBind = true;

    /**
     * Comparator mode: 1 sorts by number, 2 newest first, 3 A-Z, 4 Z-A. It starts at 2 and
     * sortItems overwrites it from the VOD or series preference.
     */
    private int sortMode = 2;


    /**
     * gridContainer must be the view whose width decides card size; setItemSize reads its width
     * each time a holder is created. mList is kept as the live list and edited in place, so the
     * caller shares it with this adapter.
     */
    public VodSeriesListAdapter3(Context mContext,
                                 List<BaseModel> mList,
                                 OnItemActionListener listener,
                                 ConnectionInfoModel connectionInfoModel,
                                 Drawable posterImage,
                                 boolean isEpisode,
                                 String episodePosterImage,
                                 View gridContainer) {
        this.context = mContext;
        this.items = mList;
        // This is a snapshot taken at construction and is the source for filter(); updateItems()
        // takes a new one.
        this.originalItems = new ArrayList<>(mList);


        this.listener = listener;
        inflater = LayoutInflater.from(mContext);
        this.connectionInfo = connectionInfoModel;
        this.posterDrawable = posterImage;
        this.isEpisode = isEpisode;
        this.episodePosterImage = episodePosterImage;
        this.gridContainer = gridContainer;

    }



    // Interface for item click callbacks
    public interface OnItemActionListener {
        /**
         * Called from a card's click with the holder, item and position captured when that card
         * was bound.
         */
        void onItemClick(RecyclerView.ViewHolder holder, BaseModel item, int position);

        /**
         * Called by favouriteTask after a favourite is removed through the popup, with the card's
         * bound position; an add never calls it.
         */
        void onPositionChanged(int position);

        void onPositionSelected(int position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so the same item gets a different id after filtering or
        // removal.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView never hands
        // one position's holder to another. onCreateViewHolder ignores the value and always
        // inflates the same layout.
        return position;
    }


    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Reads from the current, possibly filtered list; the listeners set below capture this
        // item.
        BaseModel item = items.get(position);
        if (holder instanceof VodViewHolder) {
            final VodViewHolder vodHolder = (VodViewHolder) holder;
            String name = "";
            String type = "";
            String imageUrl = "";
            boolean isFavourite = false;
            boolean isLock = false;
            RequestBuilder<Drawable> requestBuilder = null;

            // Only these three model types fill the fields. Any other BaseModel, such as a season,
            // binds with an empty name and description and keeps the empty image URL, which
            // selects the plain cover further down.
            if (item instanceof VodModel vodModel) {
                vodHolder.bottomView.setVisibility(View.GONE);
                name = vodModel.getName();
                type = vodModel.getCategory_name();
                imageUrl = vodModel.getStream_icon();
                isFavourite = vodModel.isFavourite();
                isLock = vodModel.isParental_control();
            } else if (item instanceof SeriesModel seriesModel) {
                vodHolder.bottomView.setVisibility(View.GONE);
                name = seriesModel.getName();
                type = seriesModel.getCategory_name();
                imageUrl = seriesModel.getStream_icon();
                isFavourite = seriesModel.isFavourite();
                isLock = seriesModel.isParental_control();
                vodHolder.mediaImage.setScaleType(ImageView.ScaleType.FIT_XY);
            } else if (item instanceof SeriesInfoModel.Episodes episodesModel) {
                vodHolder.bottomView.setVisibility(View.VISIBLE);
                name = episodesModel.getTitle();
                type = "Season " + episodesModel.getSeason();
                imageUrl = episodesModel.getMovie_image();
                vodHolder.mediaImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The watched overlay is switched only here, so movie and series cards keep
                // whatever visibility the layout gives it.
                vodHolder.watchedFrame.setVisibility(episodesModel.isWatched() ? View.VISIBLE : View.GONE);
            }

            vodHolder.titleText.setText(name);
            vodHolder.descriptionText.setText(type);

            if (isFavourite) {
                vodHolder.favouriteIcon.setVisibility(View.VISIBLE);
            } else {
                vodHolder.favouriteIcon.setVisibility(View.GONE);
            }

            if (isLock) {
                vodHolder.lockIcon.setVisibility(View.VISIBLE);
            } else {
                vodHolder.lockIcon.setVisibility(View.GONE);
            }

            // Clearing first stops a previous drawable from showing while Glide loads the new
            // image.
            vodHolder.mediaImage.setImageDrawable(null);

            Drawable finalVodCoverDrawable = null;
            ImageView finalVodCoverDrawableImage = null;
            // Movies and series show their own stream_icon. Episodes and seasons show the detail
            // screen's shared poster instead.
            boolean isNotEpisodeAndNotSeason = !(item instanceof SeriesInfoModel.Episodes) && !(item instanceof SeriesInfoModel.Seasons);
            if (isNotEpisodeAndNotSeason) {
                // Three cases. An empty URL shows the cover drawable directly. A null URL loads
                // the cover through Glide so it also gets rounded corners. Any other string is
                // fetched by Glide, with the cover as both placeholder and error image.
                if (imageUrl != null && imageUrl.isEmpty()) {
                    finalVodCoverDrawableImage = vodHolder.mediaImage;
                    finalVodCoverDrawable = DrawableHelper.getDrawable(context, R.drawable.cover_vod);
                    finalVodCoverDrawableImage.setImageDrawable(finalVodCoverDrawable);
                } else if (imageUrl == null) {
                    // Radius 20 with margin 0 rounds all four corners of the loaded image.
                    requestBuilder = Glide.with(context)
                            .load(R.drawable.cover_vod)
                            .transform(new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL))
                            .error(R.drawable.cover_vod)
                            .placeholder(R.drawable.cover_vod);
                    requestBuilder.into(vodHolder.mediaImage);
                } else {
                    requestBuilder = Glide.with(context)
                            .load(imageUrl)
                            .transform(new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL))
                            .error(R.drawable.cover_vod).placeholder(R.drawable.cover_vod);
                    requestBuilder.into(vodHolder.mediaImage);
                }
            } else {

                // For episodes and seasons, imageUrl only chooses between the plain cover (empty)
                // and the shared poster (null or non-empty); the episode's own image is not
                // loaded.
                if (imageUrl != null && imageUrl.isEmpty()) {
                    finalVodCoverDrawableImage = vodHolder.mediaImage;
                    finalVodCoverDrawable = DrawableHelper.getDrawable(context, R.drawable.cover_vod);
                    finalVodCoverDrawableImage.setImageDrawable(finalVodCoverDrawable);
                } else {
                    // A static field on MovieSeriesDetailFragment, so every episode card shows the
                    // poster that the detail screen last stored there.
                    String mediaUrl = MovieSeriesDetailFragment.posterUrl;

                    if (mediaUrl != null && !mediaUrl.isEmpty()) {
                        requestBuilder = Glide.with(context)
                                .load(MovieSeriesDetailFragment.posterUrl)
                                .transform(new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL))
                                .error(R.drawable.cover_vod)
                                .placeholder(R.drawable.cover_vod);
                        requestBuilder.into(vodHolder.mediaImage);
                    } else {
                        requestBuilder = Glide.with(context)
                                .load(R.drawable.cover_vod)
                                .transform(new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL))
                                .error(R.drawable.cover_vod)
                                .placeholder(R.drawable.cover_vod);
                        requestBuilder.into(vodHolder.mediaImage);
                    }
                    // Dimmed to 80% opacity on this path only; cards that take the empty-URL path
                    // keep full opacity.
                    vodHolder.mediaImage.setAlpha(0.8F);
                }

            }



            // The tap reports the position captured at bind time, not the holder's current adapter
            // position.
            vodHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UtilMethods.log("click123_", "click123");
                    if (listener != null) {
                        listener.onItemClick(holder, item, position);
                    }
                }
            });


            // Returning true consumes the long press, so a click is not delivered as well.
            vodHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    loadExternalPlayersAndShowPopup(view, vodHolder, item, position);
                    return true;
                }
            });



            // Uses the adapter-wide selectedTextView and focusedView, so at most one card is
            // enlarged and selected at a time.
            vodHolder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // The previous card is unselected and shrunk before hasFocus is checked. This
                    // way a card that loses focus is reset even when no other card gains it.
                    if (selectedTextView != null) {
                        selectedTextView.setSelected(false);

                    }

                    if (focusedView != null) {
                        ViewScaler.scaleX(focusedView, UNSELECTED_SCALE);
                        ViewScaler.scaleY(focusedView, UNSELECTED_SCALE);
                        focusedView.setSelected(false);
                    }
                    if (hasFocus) {

                        // Selects the title and enlarges the card; both are undone by the next
                        // focus change of any card.
                        selectedTextView = vodHolder.titleText;
                        selectedTextView.setSelected(true);

                        focusedView = vodHolder.itemView;
                        ViewScaler.scaleX(focusedView, SELECTED_SCALE);
                        ViewScaler.scaleY(focusedView, SELECTED_SCALE);
                        focusedView.setSelected(true);
                    }
                }
            });



            // For a movie or series card that took the empty-URL branch, this sets the same
            // default cover again.
            if (finalVodCoverDrawableImage != null && isNotEpisodeAndNotSeason) {
                finalVodCoverDrawableImage.setImageDrawable(finalVodCoverDrawable);
            }
            if (isFirstBind && position == 0) {
                isFirstBind = false;
            }
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is the same for every viewType.
        View view = inflater.inflate(R.layout.cardview_dashboard_vod_item, parent, false);

        // Phones always use 5 spans. Tablets take the span count from
        // MovieSeriesListFragment.SPAN_COUNT.
        setItemSize(view, AppUtils.isTablet(MyApplication.getContext()) ? MovieSeriesListFragment.SPAN_COUNT : 5, 10);


        // The holder is created after sizing, so the card already has its final width and height.
        return new VodViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces both the shown list and the snapshot, so later filter() calls work on newItems. The
     * list object is adopted as is.
     */
    public void updateItems(List<BaseModel> newItems) {
        this.items = newItems;
        this.originalItems = new ArrayList<>(newItems);
        notifyDataSetChanged();
    }


    public void filter(String query) {
        // Clears in place, which also empties the list object the caller handed in.
        items.clear();

        // A null or empty query sorts the snapshot in place by the preferred mode, then shows
        // every snapshot item.
        if (query == null || query.isEmpty()) {
            sortItems(originalItems);
            items.addAll(originalItems);
        } else {
            // Matching is a case-insensitive substring test in the default locale; for example,
            // the query "Star" matches the title "Lone STAR". Matches keep the snapshot's order.
            String lowerCaseQuery = query.toLowerCase();
            for (BaseModel item : originalItems) {
                // An item that is none of the three handled types has no title to match.
                String title = null;
                if (item instanceof VodModel vodModel) {
                    title = vodModel.getName();
                } else if (item instanceof SeriesModel seriesModel) {
                    title = seriesModel.getName();
                } else if (item instanceof SeriesInfoModel.Episodes episodes) {
                    title = episodes.getTitle();
                }


                if (title != null && title.toLowerCase().contains(lowerCaseQuery.toLowerCase())) {
                    items.add(item);
                }
            }
        }

        // Full refresh, because both the contents and the item count may have changed.
        notifyDataSetChanged();
    }

    /**
     * mExternalList may be null, in which case no external player entries are added. holder and
     * position are the ones captured when the long-pressed card was bound.
     */
    private void showPopup(View anchorView,
                           final List<ExternalPlayerModel> mExternalList,
                           final VodViewHolder holder,
                           final BaseModel model,
                           final int position) {
        if (popupWindow != null) {
            popupWindow.dismiss(); // Dismiss any existing popup
        }

        // Inflate popup layout
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.layout_popup, null);
        RecyclerView recyclerView = popupView.findViewById(R.id.recycler_popup);

        // Set up the RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The final true makes the popup focusable, so it takes key and touch input until it is
        // dismissed.
        popupWindow = new PopupWindow(
                popupView,
                (int) context.getResources().getDimension(R.dimen.popup_dialog_width),
                WindowManager.LayoutParams.WRAP_CONTENT,
                true
        );

        // Prepare the list of popup items
        final List<String> popupItems = new ArrayList<>();
        // Stays empty for series models, which get no external player entries.
        String externalPlayerPackage = "";

        // Entries are plain label strings. The click handler recognises each action only by
        // comparing text, so the labels added here and the checks in the handler must match.
        if (model instanceof VodModel vodModel) {
            popupItems.add(context.getString(R.string.longpressed_popup_play));
            popupItems.add(context.getString(R.string.ongpressed_popup_movie_info));

            if (vodModel.isFavourite()) {
                popupItems.add(context.getString(R.string.str_remove_from_favourite));
            } else {
                popupItems.add(context.getString(R.string.str_add_to_favourite));
            }

            // Cast entries appear only once a cast context exists.
            if (AppConstants.castContext != null) {
                popupItems.add(context.getString(R.string.longpressed_popup_play_with_cast));
            }

            // Remove-from-recent is offered only while the search-history activity runs in its
            // history mode.
            if (context instanceof UniversalSearchHistoryLiveActivity && ((UniversalSearchHistoryLiveActivity) context).mediaType.equals("universal_history")) {
                popupItems.add(context.getString(R.string.longpressed_popup_remove_from_recent));
            }

        } else if (model instanceof SeriesModel seriesModel) {
            popupItems.add(context.getString(R.string.ongpressed_popup_series_info));

            if (seriesModel.isFavourite()) {
                popupItems.add(context.getString(R.string.str_remove_from_favourite));
            } else {
                popupItems.add(context.getString(R.string.str_add_to_favourite));
            }

            if (context instanceof UniversalSearchHistoryLiveActivity && ((UniversalSearchHistoryLiveActivity) context).mediaType.equals("universal_history")) {
                popupItems.add(context.getString(R.string.longpressed_popup_remove_from_recent));
            }

        } else if (model instanceof SeriesInfoModel.Episodes) {
            // Episodes get only play, an optional cast entry and external players; they get no
            // info or favourite entries.
            popupItems.add(context.getString(R.string.longpressed_popup_play));
            if (AppConstants.castContext != null) {
                popupItems.add(context.getString(R.string.longpressed_popup_play_with_cast));
            }
        }

        // Add external players if model is movie or episode
        if ((model instanceof VodModel || model instanceof SeriesInfoModel.Episodes) && mExternalList != null) {
            if (model instanceof VodModel) {
                externalPlayerPackage = MyApplication.getInstance().getPrefManager().getVodPlayerPackage();
            } else if (model instanceof SeriesInfoModel.Episodes) {
                externalPlayerPackage = MyApplication.getInstance().getPrefManager().getSeriesPlayerPackage();
            }

            for (int i = 0; i < mExternalList.size(); i++) {
                ExternalPlayerModel externalPlayerModel = mExternalList.get(i);
                // The player already chosen in preferences is left out, because plain Play opens
                // it. Every other player is listed by package name; with packages P1 and P2 and P1
                // preferred, only P2 is added.
                if (!externalPlayerPackage.equals(externalPlayerModel.getPlayer_package_name())) {
                    popupItems.add(externalPlayerModel.getPlayer_package_name());
                }
            }
        }

        // Add close button
        popupItems.add(context.getString(R.string.popup_close));


        PopupItemAdapter popupItemAdapter = new PopupItemAdapter(context, popupItems, new PopupItemAdapter.OnPopupItemClickListener() {
            @Override
            public void onItemClick(PopupItemAdapter.PopupItemViewHolder popupHolder, int popupPosition) {
                // popupPosition indexes popupItems, so it maps back to the label that was built
                // above.
                String item = popupItems.get(popupPosition);
                String playerPackage = "";

                // Preferred player for the model type; series models leave it empty.
                if (model instanceof VodModel) {
                    playerPackage = MyApplication.getInstance().getPrefManager().getVodPlayerPackage();
                } else if (model instanceof SeriesInfoModel.Episodes) {
                    playerPackage = MyApplication.getInstance().getPrefManager().getSeriesPlayerPackage();
                }

                // Play branch. How a locked item is detected and when the PIN dialog appears
                // differ by host activity.
                if (item.equals(context.getString(R.string.longpressed_popup_play))) {
                    if (context instanceof MovieSeriesActivity) {
                        // Only movie and series models carry the flag checked here, so episodes
                        // are never treated as locked.
                        boolean isLocked = false;

                        if (model instanceof VodModel) {
                            isLocked = ((VodModel) model).isParental_control();
                        } else if (model instanceof SeriesModel) {
                            isLocked = ((SeriesModel) model).isParental_control();
                        }

                        // In MovieSeriesActivity the PIN dialog appears only when the item is
                        // locked and a PIN is set. The other two hosts show it whenever the item
                        // is locked.
                        boolean isPinSet = UtilMethods.isPinSet(((MovieSeriesActivity) context).pinCode);
                        if (isLocked && isPinSet) {
                            String finalPlayerPackage = playerPackage;
                            RecordingHelper.showPinDialog(context, new DialogHelper.DialogActionListener() {
                                @Override
                                public void onConfirm(Dialog dialog) {
                                    // The player opens only after the dialog reports confirm;
                                    // cancel does nothing.
                                    AppUtils.openPlayer(context, ((MovieSeriesActivity) context).connectionInfo, model, finalPlayerPackage, null, false);
                                }

                                @Override
                                public void onCancel(Dialog dialog) {

                                }
                            });
                        } else {
                            AppUtils.openPlayer(context, ((MovieSeriesActivity) context).connectionInfo, model, playerPackage, null, false);
                        }

                    }

                    if (context instanceof DashBoardActivity) {
                        boolean isLocked = false;

                        if (model instanceof VodModel) {
                            isLocked = ((VodModel) model).isParental_control();
                        } else if (model instanceof SeriesModel) {
                            isLocked = ((SeriesModel) model).isParental_control();
                        }
                        if (isLocked) {
                            String finalPlayerPackage = playerPackage;
                            RecordingHelper.showPinDialog(context, new DialogHelper.DialogActionListener() {
                                @Override
                                public void onConfirm(Dialog dialog) {
                                    // Dashboard hosts pass the static playlist id in place of a
                                    // connection model.
                                    AppUtils.openPlayer(context, DashBoardActivity.PLAYLIST_ID, model, finalPlayerPackage, null, false);
                                }

                                @Override
                                public void onCancel(Dialog dialog) {

                                }
                            });
                        } else {
                            AppUtils.openPlayer(context, DashBoardActivity.PLAYLIST_ID, model, playerPackage, null, false);
                        }
                    }
                    else if (context instanceof UniversalSearchHistoryLiveActivity) {
                        boolean isLocked = false;

                        if (model instanceof VodModel) {
                            isLocked = ((VodModel) model).isParental_control();
                        } else if (model instanceof SeriesModel) {
                            isLocked = ((SeriesModel) model).isParental_control();
                        }
                        if (isLocked) {
                            String finalPlayerPackage = playerPackage;
                            RecordingHelper.showPinDialog(context, new DialogHelper.DialogActionListener() {
                                @Override
                                public void onConfirm(Dialog dialog) {
                                    AppUtils.openPlayer(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfo, model, finalPlayerPackage, null, false);
                                }

                                @Override
                                public void onCancel(Dialog dialog) {

                                }
                            });
                        } else {
                            AppUtils.openPlayer(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfo, model, playerPackage, null, false);
                        }
                    }

                }
                else if (item.equals(context.getString(R.string.dialog_start_recording))) {
                    // recording is not started from this menu
                } else if (item.equals(context.getString(R.string.ongpressed_popup_movie_info)) || item.equals(context.getString(R.string.ongpressed_popup_series_info))) {
                    if (context instanceof MovieSeriesActivity) {
                        // Passes the whole current list and the card's bound position, so the info
                        // view receives the neighbouring items too.
                        new MovieSeriesListFragment().show(context, ((MovieSeriesActivity) context).connectionInfo, items, position, playerPackage);
                    } else if (context instanceof DashBoardActivity) {
                        // Only these two dashboard fragments handle the info entry; with any other
                        // current fragment the entry has no effect.
                        if (((DashBoardActivity) context).currentFragment instanceof DashboardFifteenFragment) {
                            DashboardFifteenFragment fragment = new DashboardFifteenFragment();
                            fragment.show(context, DashBoardActivity.PLAYLIST_ID, items, position, playerPackage);

                        }
                        else if (((DashBoardActivity) context).currentFragment instanceof DashboardFourteenFragment) {
                            DashboardFourteenFragment fragment = new DashboardFourteenFragment();
                            fragment.show(context, DashBoardActivity.PLAYLIST_ID, items, position, playerPackage);

                        }

                    } else if (context instanceof UniversalSearchHistoryLiveActivity) {
                        new MovieSeriesListFragment().show(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfo, items, position, playerPackage);
                    }
                } else if (item.equals(context.getString(R.string.str_remove_from_favourite))) {
                    // The holder is passed so that this exact card's favourite icon can be updated
                    // when the task ends.
                    favouriteTask("remove", model, holder, position);

                } else if (item.equals(context.getString(R.string.str_add_to_favourite))) {
                    favouriteTask("add", model, holder, position);
                } else if (item.equals(PlayerConstants.PLAYER_DEFAULT) || item.contains(".")) {
                    if (context instanceof MovieSeriesActivity) {
                        AppUtils.openPlayer(context, ((MovieSeriesActivity) context).connectionInfo, model, item, null, false);

                    } else if (context instanceof UniversalSearchHistoryLiveActivity) {
                        AppUtils.openPlayer(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfo, model, item, null, false);

                    } else if (context instanceof DashBoardActivity) {
                        AppUtils.openPlayer(context, DashBoardActivity.PLAYLIST_ID, model, item, null, false);
                    }
                } else if (item.equals(context.getString(R.string.longpressed_popup_play_with_cast))) {
                    if (context instanceof MovieSeriesActivity) {
                        AppUtils.playWithCast(context, ((MovieSeriesActivity) context).connectionInfo, model);
                    } else if (context instanceof UniversalSearchHistoryLiveActivity) {
                        AppUtils.playWithCast(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfo, model);
                    } else if (context instanceof DashBoardActivity) {
                        AppUtils.playWithCast(context, DashBoardActivity.PLAYLIST_ID, model);
                    }
                } else if (item.equals(context.getString(R.string.longpressed_popup_remove_from_recent))) {
                    // Uses the bound position only as a parameter; removal itself is done by
                    // object identity in removeFromRecent.
                    removeFromRecent(model, position);
                }

                // Dismiss the popup
                popupWindow.dismiss();
            }
        });

        // Attach adapter to RecyclerView
        recyclerView.setAdapter(popupItemAdapter);

        // Show popup at the calculated position
        if (popupWindow != null && anchorView != null) {

            // The offsets move the popup from the anchor's bottom-left corner to its centre. For a
            // 300x450 card, the popup appears 150 px right and 225 px up from that corner.
            popupWindow.showAsDropDown(anchorView, anchorView.getWidth() / 2, -anchorView.getHeight() / 2);

        }
    }


    /**
     * Reads the external player list in doInBackground and keeps it in a field of the task.
     * onPostExecute then hands it to showPopup, so the popup is built only after the lookup has
     * finished.
     */
    @SuppressLint("StaticFieldLeak")
    private void loadExternalPlayersAndShowPopup(View anchorView, VodViewHolder holder, BaseModel model, int position) {
        new BackgroundTask<Void, Void>() {
            // Filled by doInBackground and read by onPostExecute; if the lookup gives null,
            // showPopup adds no external entries.
            private List<ExternalPlayerModel> externalPlayers;

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Show the popup with the loaded external players
                showPopup(anchorView, externalPlayers, holder, model, position);
            }

            @Override
            public Void doInBackground(Void... voids) {
                // Load external players from the database
                externalPlayers = AppDatabase.getInstance(context).getExternalPlayers();
                return null;
            }
        }.execute();
    }


    /**
     * Looks up its views once from the card layout; findViewById returns null for any id missing
     * from that layout.
     */
    public class VodViewHolder extends RecyclerView.ViewHolder {
        final TextView titleText;
        final TextView descriptionText;
        final ImageView mediaImage;
        final LinearLayout bottomLayout;
        final View vodFrame;
        private final ImageView favouriteIcon;
        private final ImageView lockIcon;

        private final FrameLayout watchedFrame;

        private final View bottomView;

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public VodViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.text_name);
            descriptionText = itemView.findViewById(R.id.text_description);
            bottomLayout = itemView.findViewById(R.id.linear_bottom);
            mediaImage = itemView.findViewById(R.id.media_image);
            vodFrame = itemView.findViewById(R.id.frame_vod);
            favouriteIcon = itemView.findViewById(R.id.img_favourite);
            lockIcon = itemView.findViewById(R.id.img_lock);
            watchedFrame = itemView.findViewById(R.id.flwatched);
            bottomView = itemView.findViewById(R.id.rl_bottomview);
            // Non-recyclable holders are never reused for another item, which matches the
            // one-view-type-per-position scheme above.
            this.setIsRecyclable(false);
        }


    }

    /**
     * Divides the container width, minus the padding converted from dp, by spanCount + 1, then
     * applies the 154:231 poster ratio. For a 1920 px container, 5 spans and padding that converts
     * to 20 px: (1920 - 20) / 6 = 316 px wide, and 316 * 231 / 154 = 474 px high.
     */
    public void setItemSize(View itemView, int spanCount, int padding) {
        int originalWidthDp = 154;
        int originalHeightDp = 231;

        // Before the container has been laid out, getWidth() returns 0, so the width computed
        // below comes out zero or negative.
        int width = gridContainer.getWidth();
        int paddingPx = UtilMethods.dpToPixels(padding);
        int itemWidth = (width - paddingPx) / (spanCount + 1);

        // Keep width fixed and adjust height to maintain aspect ratio
        itemView.getLayoutParams().width = itemWidth;
        // Multiplying before dividing keeps integer precision; dividing first would truncate
        // 231/154 to 1.
        itemView.getLayoutParams().height = itemWidth * originalHeightDp / originalWidthDp;
    }



    /**
     * Sorts the given list in place. The mode comes from the VOD or series preference, chosen by
     * the type of the first element; a list whose first element is neither is left untouched.
     */
    private void sortItems(List<BaseModel> mListCopy) {
        // For an empty list the preference lookup is skipped and the sort runs with the previous
        // sortMode, which has nothing to reorder.
        if (mListCopy != null && !mListCopy.isEmpty()) {
            // Determine sorting mode based on item type
            if (mListCopy.get(0) instanceof VodModel) {
                sortMode = MyApplication.getInstance().getPrefManager().getVodSortMode();
            } else if (mListCopy.get(0) instanceof SeriesModel) {
                sortMode = MyApplication.getInstance().getPrefManager().getSeriesSortMode();
            } else {
                return; // Exit if type is unknown
            }
        }

        // Any exception raised while sorting, for example from a null name in the A-Z modes, is
        // caught here. filter() then still copies the list in whatever order it holds.
        try {
            Collections.sort(mListCopy, new Comparator<BaseModel>() {
                @Override
                public int compare(BaseModel o1, BaseModel o2) {
                    switch (sortMode) {
                        case 1: // by number
                            if (o1 instanceof VodModel && o2 instanceof VodModel) {
                                // Difference of the two numbers: 3 and 7 give -4, so number 3
                                // comes first. The result is cast to int.
                                return (int) (((VodModel) o1).getNum() - ((VodModel) o2).getNum());
                            } else if (o1 instanceof SeriesModel && o2 instanceof SeriesModel) {
                                return (int) (((SeriesModel) o1).getNum() - ((SeriesModel) o2).getNum());
                            }
                            // Mixed movie and series pairs leave the switch and compare as equal.
                            break;

                        case 2: // newest first
                            if (o1 instanceof VodModel && o2 instanceof VodModel) {
                                // Dates are first normalised by UtilMethods.normalizeDate and
                                // then parsed with this pattern. A parse failure makes the two
                                // items compare as equal rather than aborting the sort.
                                SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.getDefault());
                                try {
                                    Date d1 = formatter.parse(UtilMethods.normalizeDate(((VodModel) o1).getAdded()));
                                    Date d2 = formatter.parse(UtilMethods.normalizeDate(((VodModel) o2).getAdded()));
                                    // Arguments are reversed so that a later date gives a positive
                                    // result and sorts earlier.
                                    return d2.compareTo(d1);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                    return 0;
                                }
                            } else if (o1 instanceof SeriesModel && o2 instanceof SeriesModel) {
                                SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.getDefault());
                                try {
                                    // Series are ordered by their last-modified value, movies by
                                    // their added value.
                                    Date d1 = formatter.parse(UtilMethods.normalizeDate(((SeriesModel) o1).getLast_modified()));
                                    Date d2 = formatter.parse(UtilMethods.normalizeDate(((SeriesModel) o2).getLast_modified()));
                                    return d2.compareTo(d1);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                    return 0;
                                }
                            }
                            break;

                        case 3:  // A-Z
                            if (o1 instanceof VodModel && o2 instanceof VodModel) {
                                // Case-insensitive, so "alien" and "Alien" compare equal and keep
                                // their prior order, because Collections.sort is stable.
                                return ((VodModel) o1).getName().compareToIgnoreCase(((VodModel) o2).getName());
                            } else if (o1 instanceof SeriesModel && o2 instanceof SeriesModel) {
                                return ((SeriesModel) o1).getName().compareToIgnoreCase(((SeriesModel) o2).getName());
                            }
                            break;

                        case 4: // Z-A
                            if (o1 instanceof VodModel && o2 instanceof VodModel) {
                                // Same comparison with the operands swapped, which reverses the
                                // order.
                                return ((VodModel) o2).getName().compareToIgnoreCase(((VodModel) o1).getName());
                            } else if (o1 instanceof SeriesModel && o2 instanceof SeriesModel) {
                                return ((SeriesModel) o2).getName().compareToIgnoreCase(((SeriesModel) o1).getName());
                            }
                            break;
                    }
                    // Reached for unknown modes and for type mismatches; such pairs keep their
                    // relative order.
                    return 0;
                }
            });
        } catch (Exception e) {
            // sorting failures are ignored
        }
    }


    /**
     * Clears the scratch state that the cloud request body reads; called when that request ends in
     * success or error.
     */
    private void resetFlags() {
        this.isVodItem = false;
        this.isFavouriteAdded = false;
        this.isSeriesFavourite = false;
        this.seriesId = "";
        this.streamId = "";
        this.connectionId = "";
        this.streamType = "";

    }

    /**
     * Any operation other than "add", ignoring case, is a removal. doInBackground updates the
     * database row and the model's flag and records the scratch fields. onPostExecute then updates
     * the card's favourite icon, tells the listener about removals, posts FavouritesChangedEvent
     * and may start the cloud sync.
     */
    @SuppressLint("StaticFieldLeak")
    private void favouriteTask(final String operation, final BaseModel model, final VodViewHolder holder, final int position) {
        Log.e(TAG, "favouriteTask: action" + operation);
        new BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {

                if (model instanceof VodModel) {
                    // isVodItem decides which of the two favourite flags syncCloudRecentFav reads.
                    isVodItem = true;

                    VodModel vodModel = ((VodModel) model);
                    streamId = vodModel.getStream_id();
                    streamType = "movie";
                    connectionId = String.valueOf(vodModel.getConnection_id());

                    if (operation.equalsIgnoreCase("add")) {
                        isFavouriteAdded = true;
                        AppDatabase.getInstance(context).updateVodFavourite(vodModel.getConnection_id(), vodModel.getStream_id(), true);
                        // The model object is changed too, so a later bind or popup for it shows
                        // the new state without reloading.
                        vodModel.setFavourite(true);

                    } else {
                        isFavouriteAdded = false;
                        UtilMethods.log("favo1234_eee", "elseee");
                        AppDatabase.getInstance(context).updateVodFavourite(vodModel.getConnection_id(), vodModel.getStream_id(), false);
                        vodModel.setFavourite(false);

                    }

                } else if (model instanceof SeriesModel) {
                    isVodItem = false;

                    SeriesModel seriesModel = ((SeriesModel) model);
                    streamType = "series";
                    // Series favourites set seriesId but leave streamId with whatever value it
                    // already had.
                    seriesId = seriesModel.getSeries_id();
                    connectionId = String.valueOf(seriesModel.getConnection_id());
                    if (operation.equalsIgnoreCase("add")) {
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
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (operation.equalsIgnoreCase("add")) {
                    // The visibility follows the requested operation, not a value read back from
                    // the database.
                    holder.favouriteIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.favouriteIcon.setVisibility(View.GONE);
                }
                if (listener != null && !operation.equalsIgnoreCase("add")) {
                    Log.e(TAG, "onPostExecute: lis not null ");
                    // Only removals reach the listener, with the position captured when the card
                    // was bound.
                    listener.onPositionChanged(position);
                } else Log.e(TAG, "onPostExecute: lis  null ");

                // Posted for both add and remove.
                EventBus.getDefault().post(new FavouritesChangedEvent());

                // This check runs once the task has set streamType, streamId and seriesId. Sync
                // happens only when remote config has cloud_recent_fav equal to the exact string
                // "true" and connection info is present.
                if (remoteConfig != null && remoteConfig.getCloud_recent_fav() != null && remoteConfig.getCloud_recent_fav().equals("true") && connectionInfo != null && !streamType.equals("")) {
                    syncCloudRecentFav();
                } else {
                    Log.e(TAG, "favouriteTask: error");
                }
            }
        }.execute();
    }


    @SuppressLint("StaticFieldLeak")
    private void removeFromRecent(final BaseModel model, final int position) {
        new BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                // Models that are neither movie nor series reach the database call with connection
                // id 0 and empty id and type.
                long connectionId = 0;
                String streamId = "";
                String streamType = "";
                if (model instanceof VodModel) {
                    connectionId = ((VodModel) model).getConnection_id();
                    streamId = ((VodModel) model).getStream_id();
                    streamType = "movie";
                } else if (model instanceof SeriesModel) {
                    connectionId = ((SeriesModel) model).getConnection_id();
                    // Series pass their series id as the stream id for the recent-entry removal.
                    streamId = ((SeriesModel) model).getSeries_id();
                    streamType = "series";
                }
                AppDatabase.getInstance(context).removeFromRecent(connectionId, streamId, streamType);

                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                // The item leaves the list shown and the snapshot that filter restores. When the
                // history list becomes empty, the activity restarts itself in history mode and
                // finishes the current instance.
                items.remove(model);
                originalItems.remove(model);
                notifyDataSetChanged();
                if (items.isEmpty() && context instanceof UniversalSearchHistoryLiveActivity && ((UniversalSearchHistoryLiveActivity) context).mediaType.equalsIgnoreCase("universal_history")) {
                    Intent intent = new Intent(context, UniversalSearchHistoryLiveActivity.class);
                    intent.putExtra("connectionInfoModel", connectionInfo);
                    intent.putExtra("media_type", "universal_history");
                    context.startActivity(intent);
                    ((UniversalSearchHistoryLiveActivity) context).finish();
                }

            }
        }.execute();
    }

    /**
     * Posts the latest favourite change to the URL from remote config. The body is built in
     * getRequestBody from the adapter-wide fields at the moment the request asks for it. Both
     * onSuccess and onError clear those fields through resetFlags.
     */
    private void syncCloudRecentFav() {
        String url = remoteConfig.getCloud_recent_fav_url();
        RequestCallback callback = new RequestCallback() {

            @Override
            public HashMap<String, String> getHeaders() {
                // No extra headers are sent with the request.
                return null;
            }

            @Override
            public void onResponse(@Nullable InputStream stream) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onResponse(String result) {


            }

            @Override
            public void onSuccess() {
                Log.e(TAG, "onSuccess: called");
                resetFlags();


            }

            @Override
            public void onError(String message, int level) {
                Log.e(TAG, "onError: called");
                resetFlags();


            }

            @SuppressLint("StaticFieldLeak")
            @Override
            public HttpRequest getRequestBody() {

                String aboutName = remoteConfig.getAbout_name();
                String friendlyName = connectionInfo.getFriendly_name();
                String hostUrl = connectionInfo.getDomain_url();
                String username = connectionInfo.getUsername();
                String password = connectionInfo.getPassword();
                String fav = "true";
                String history = "false";
                // Nested ternary: for a movie the action comes from isFavouriteAdded, otherwise
                // from isSeriesFavourite. Removing a series favourite leaves isVodItem and
                // isSeriesFavourite both false, so the result is "del".
                String reqType = isVodItem ? isFavouriteAdded ? "add" : "del" : isSeriesFavourite ? "add" : "del";
                String id = "";
                String operation = "";
                // stream_id always gets the "favorite_" prefix, so an empty streamId, as after
                // resetFlags, is sent as "favorite_". A series id "42" becomes "favorite_42",
                // while an empty seriesId is sent as an empty string.
                String reqstreamId = "favorite_" + streamId;
                String reqseriesId = seriesId.equals("") ? "" : "favorite_" + seriesId;

                // A POST whose parameters include the connection's host URL, username and password
                // along with the change. operation and id are always sent empty.
                return new ApiRequest.Builder()
                        .setRequestType(ApiRequest.REQUEST_POST)
                        .addParam("fbname", aboutName)
                        .addParam("friendlyname", friendlyName)
                        .addParam("url", hostUrl)
                        .addParam("user", username)
                        .addParam("pass", password)
                        .addParam("type", "favorite")
                        .addParam("fav", fav)
                        .addParam("history", history)
                        .addParam("stream_type", streamType)
                        .addParam("connectionId", connectionId)
                        .addParam("stream_id", reqstreamId)
                        .addParam("series_id", reqseriesId)
                        .addParam("operation", operation)
                        .addParam("id", id)
                        .addParam("reqtype", reqType)
                        .build();
            }
        };

        // The callback above supplies the body and handles completion, and the URL comes from
        // remote config as read when this method runs.
        new HttpRequestTask(context, HttpRequestTask.REQUEST_POST, url, null, callback).execute();

    }


}
