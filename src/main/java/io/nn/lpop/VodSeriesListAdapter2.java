/*
 * Binds VOD, series and episode models from a shared list into fixed-size poster cards and handles
 * tap, long-press and D-pad focus on each card. A long press reads the external players from the
 * database in the background, then builds a popup of actions. Depending on the host activity,
 * those actions open a player, show details, toggle a favourite or remove an item from recents. A
 * favourite change writes the database and the model first and records the item's ids in adapter
 * fields. A cloud request, sent afterwards when remote config enables it, reads those fields
 * before resetFlags clears them. filter rebuilds the shown list from a snapshot copy, sorting that
 * snapshot by the saved sort mode when the search text is empty.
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
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import com.premium.services.player.R;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.activities.DashBoardActivity;
import com.ixsalin.iptv.android.activities.MovieSeriesActivity;
import com.ixsalin.iptv.android.activities.UniversalSearchHistoryLiveActivity;
import com.ixsalin.iptv.android.database.AppDatabase;
import com.ixsalin.iptv.android.fragments.DashboardFifteenFragment;
import com.ixsalin.iptv.android.fragments.DashboardFourteenFragment;
import com.ixsalin.iptv.android.fragments.DashboardSixTeenFragment;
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
 * Adapter for VOD, series and episode cards with a long-press popup menu.
 *
 *  - scaleX / scaleY focus animation
 *  - bottomView hidden for VOD/Series; only shown for Episodes
 *  - selectedTextView tracks the title on focus for marquee
 */
public class VodSeriesListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "VodSeriesListAdapter";

    /**
     * Scale factors for the focus handler: a focused card is drawn at 1.1 times its size and
     * returns to 1.0 when another card takes focus or it loses focus.
     */
    public static final float DEFAULT_SCALE = 1.0f;
    public static final float FOCUS_SCALE   = 1.1f;

    /**
     * Last card that gained focus, shared by every holder's focus listener so that any focus
     * change can shrink and unselect it before a new card is enlarged; null until the first focus.
     */
    public View              focusedItemView;
    /**
     * At most one popup is kept: showPopupMenu dismisses the previous one before replacing this
     * reference, and each menu choice dismisses it through the same field.
     */
    public PopupWindow       popupWindow;
    public View              anchorView;

    public final int VIEW_TYPE_VOD    = 1;
    public final int VIEW_TYPE_SERIES = 2;

    /**
     * Read once when the adapter is built; the cloud favourite switch, the cloud URL and the about
     * name sent with each cloud request all come from this object.
     */
    public RemoteConfigModel remoteConfig = MyApplication.getRemoteConfig();

    /**
     * State handed from updateFavourite's background task to cloudCallback.getRequestBody: whether
     * the item was a movie, and whether the movie or series action was an add; resetFlags returns
     * all three to false.
     */
    public boolean  isVodItem            = false;
    public boolean  vodFavouriteAction   = false;
    public boolean  seriesFavouriteAction= false;

    /**
     * Identifiers of the last favourite change, also read by getRequestBody. A movie change writes
     * streamId and a series change writes seriesId, so the other one keeps whatever it held, which
     * is empty after resetFlags. streamType stays empty unless a VodModel or SeriesModel was
     * handled, and that emptiness is what gates the cloud request.
     */
    public String streamType          = "";
    public String streamId            = "";
    public String seriesId            = "";
    public String connectionId        = "";
    public String episodePosterImage  = "";

    /**
     * Title view of the focused card; it is set selected so a marquee title can scroll, and it is
     * unselected on the next focus change of any card.
     */
    public TextView selectedTextView = null;

    /**
     * Set to false once position 0 has been bound, and never set back anywhere in this class.
     */
    public boolean isFirstBind = true;

    /**
     * Defaults to 2 until sortList loads a saved mode. sortList refreshes it from preferences only
     * when the list's first item is a VodModel or SeriesModel, and an empty list leaves the
     * previous mode in place.
     */
    public int    sortMode            = 2;

    /**
     * Used for resources and inflation, and also tested against the host activity types to decide
     * which connection info and which detail screens the popup actions use.
     */
    public Context context;
    /**
     * items is the list the RecyclerView shows and is the same list object passed in, so filter's
     * clear and add change the caller's list too; originalItems is a separate copy that filter
     * reads from.
     */
    public List<BaseModel> items;
    public List<BaseModel> originalItems;
    public VodItemListener itemListener;
    public LayoutInflater    inflater;
    public ConnectionInfoModel connectionInfo;
    public Drawable          posterDrawable;
    public boolean           isEpisode;
    /**
     * Container whose width and measured height setItemSize reads to size each card.
     */
    public View listContainer;

    public VodSeriesListAdapter2(Context mContext, List<BaseModel> mList,
            VodItemListener listener, ConnectionInfoModel connectionInfoModel,
            Drawable posterImage, boolean isEpisode,
            String episodePosterImage, View listContainer) {
        context        = mContext;
        items          = mList;
        // Copying here keeps the snapshot intact when filter clears items, which is the caller's
        // own list.
        originalItems  = new ArrayList<>(mList);
        itemListener   = listener;
        inflater       = LayoutInflater.from(context);
        connectionInfo = connectionInfoModel;
        posterDrawable = posterImage;
        this.isEpisode = isEpisode;
        this.episodePosterImage = episodePosterImage;
        this.listContainer = listContainer;
    }

    // =========================================================
    // ViewHolder
    // =========================================================
    public class VodViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the card's child views, each looked up once when the card is inflated.
         */
        public final TextView        titleView, descriptionView;
        public final LinearLayout    bottomLayout;
        public final ImageView       mediaImage;
        public final View            vodFrame;
        public final ImageView       favouriteIcon, lockIcon;
        public final FrameLayout     watchedFrame;
        public final View            bottomView;

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public VodViewHolder(View itemView) {
            super(itemView);
            titleView        = itemView.findViewById(R.id.text_name);
            descriptionView  = itemView.findViewById(R.id.text_description);
            bottomLayout     = itemView.findViewById(R.id.linear_bottom);
            mediaImage       = itemView.findViewById(R.id.media_image);
            vodFrame         = itemView.findViewById(R.id.frame_vod);
            favouriteIcon    = itemView.findViewById(R.id.img_favourite);
            lockIcon         = itemView.findViewById(R.id.img_lock);
            watchedFrame     = itemView.findViewById(R.id.flwatched);
            bottomView       = itemView.findViewById(R.id.rl_bottomview);
            // Marking the holder not recyclable keeps RecyclerView from putting it back into its
            // pool for another position, so the listeners and images set in onBindViewHolder stay
            // with the item they were bound for.
            setIsRecyclable(false);
        }
    }

    // =========================================================
    // BindViewHolder
    // =========================================================
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder,
            @SuppressLint("RecyclerView") final int position) {

        // The item is read before the holder type check, so position must lie inside items even
        // for a holder of another type.
        final BaseModel    item       = items.get(position);
        // Every holder made by onCreateViewHolder is a VodViewHolder, so this return only guards
        // against a holder created elsewhere.
        if (!(holder instanceof VodViewHolder)) return;
        final VodViewHolder vodHolder = (VodViewHolder) holder;

        // These defaults cover items of other types, such as Seasons: they show empty text and no
        // favourite or lock icon, and they fall into the poster branch below with an empty poster,
        // which selects the local cover.
        String  streamName            = "";
        String  streamDescription     = "";
        String  poster                = "";
        boolean isFavourite           = false;
        boolean isParentalControlLock = false;

        // Movies and series fill the card the same way from their own getters, and their poster is
        // stretched with FIT_XY to the card's frame.
        if (item instanceof VodModel) {
            vodHolder.bottomView.setVisibility(View.GONE);
            streamName            = ((VodModel) item).getName();
            streamDescription     = ((VodModel) item).getCategory_name();
            poster                = ((VodModel) item).getStream_icon();
            isFavourite           = ((VodModel) item).isFavourite();
            isParentalControlLock = ((VodModel) item).isParental_control();
            vodHolder.mediaImage.setScaleType(ImageView.ScaleType.FIT_XY);

        } else if (item instanceof SeriesModel) {
            vodHolder.bottomView.setVisibility(View.GONE);
            streamName            = ((SeriesModel) item).getName();
            streamDescription     = ((SeriesModel) item).getCategory_name();
            poster                = ((SeriesModel) item).getStream_icon();
            isFavourite           = ((SeriesModel) item).isFavourite();
            isParentalControlLock = ((SeriesModel) item).isParental_control();
            vodHolder.mediaImage.setScaleType(ImageView.ScaleType.FIT_XY);

        } else if (item instanceof SeriesInfoModel.Episodes) {
            // Episodes show the bottom area with a season label and a watched marker, and crop
            // their still image to fill the card rather than stretch it; season 2, for example, is
            // labelled "Season 2".
            vodHolder.bottomView.setVisibility(View.VISIBLE);
            streamName        = ((SeriesInfoModel.Episodes) item).getTitle();
            streamDescription = "Season " + ((SeriesInfoModel.Episodes) item).getSeason();
            poster            = ((SeriesInfoModel.Episodes) item).getMovie_image();
            vodHolder.mediaImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // watchedFrame is set only on this path; VOD and series cards leave it as the layout
            // or an earlier bind left it.
            vodHolder.watchedFrame.setVisibility(
                    ((SeriesInfoModel.Episodes) item).isWatched() ? View.VISIBLE : View.GONE);
        }

        vodHolder.titleView.setText(streamName);
        vodHolder.descriptionView.setText(streamDescription);

        // Both icons are set on every bind, so an episode always hides them because its flags keep
        // their false defaults.
        if (isFavourite) vodHolder.favouriteIcon.setVisibility(View.VISIBLE);
        else             vodHolder.favouriteIcon.setVisibility(View.GONE);

        if (isParentalControlLock) vodHolder.lockIcon.setVisibility(View.VISIBLE);
        else                       vodHolder.lockIcon.setVisibility(View.GONE);

        // ── Poster load with RoundedTransform ─────────────────
        Drawable pendingPosterImage = null;
        // Clearing the image first means the card shows nothing, rather than an earlier picture,
        // until the drawable or the Glide load below is applied.
        vodHolder.mediaImage.setImageDrawable(null);

        // Episode and season cards do not load their own poster when one is set. They use the
        // series poster shared through MovieSeriesDetailFragment.posterUrl, and only an empty
        // string selects the local cover directly; a null poster also takes the else branch.
        if (item instanceof SeriesInfoModel.Episodes
                || item instanceof SeriesInfoModel.Seasons) {
            if (poster != null && poster.isEmpty()) {
                vodHolder.mediaImage.setImageDrawable(
                        DrawableHelper.getDrawable(context, R.drawable.cover_vod));
            } else {
                // With no shared poster URL, the local cover is still loaded through Glide so that
                // it gets the same rounded corners: radius 20, margin 0, on all four corners.
                if (MovieSeriesDetailFragment.posterUrl == null
                        || MovieSeriesDetailFragment.posterUrl.isEmpty()) {
                    Glide.with(context)
                            .load(R.drawable.cover_vod)
                            .transform(new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL))
                            .error(R.drawable.cover_vod)
                            .fallback(R.drawable.cover_vod)
                            .into(vodHolder.mediaImage);
                } else {
                    Glide.with(context)
                            .load(MovieSeriesDetailFragment.posterUrl)
                            .transform(new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL))
                            .error(R.drawable.cover_vod)
                            .fallback(R.drawable.cover_vod)
                            .into(vodHolder.mediaImage);
                }
                // Only this path dims the picture to 80 percent opacity; the empty-poster cover
                // above keeps full opacity.
                vodHolder.mediaImage.setAlpha(0.8f);
            }
        } else {
            // For movies and series, an empty string sets the cover at once without rounding. A
            // null goes through Glide with the cover as its source, and error and fallback both
            // show the cover if a load fails or the model is null.
            if (poster != null && poster.isEmpty()) {
                pendingPosterImage = DrawableHelper.getDrawable(context, R.drawable.cover_vod);
                vodHolder.mediaImage.setImageDrawable(pendingPosterImage);
            } else if (poster == null) {
                Glide.with(context)
                        .load(R.drawable.cover_vod)
                        .transform(new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL))
                        .error(R.drawable.cover_vod)
                        .fallback(R.drawable.cover_vod)
                        .into(vodHolder.mediaImage);
            } else {
                // Glide loads the poster URL asynchronously into the card and rounds its corners,
                // and the cover is shown if loading fails.
                Glide.with(context)
                        .load(poster)
                        .transform(new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL))
                        .error(R.drawable.cover_vod)
                        .fallback(R.drawable.cover_vod)
                        .into(vodHolder.mediaImage);
            }
        }

        // ── Click listener ─────────────────────────────────────
        vodHolder.itemView.setOnClickListener(new View.OnClickListener() {
            // The position given to the listener is the one captured at bind time, passed along
            // with the holder and the item.
            @Override
            public void onClick(View v) {
                UtilMethods.log("click123_", "click123");
                if (itemListener != null)
                    itemListener.onItemClicked(holder, item, position);
            }
        });

        // ── Long-press listener ────────────────────────────────
        vodHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The popup opens asynchronously: it appears only after the database read started
                // in onItemLongPressed completes.
                onItemLongPressed(v, vodHolder, item, position);
                // Returning true consumes the long press, so the click listener does not also run
                // for it.
                return true;
            }
        });

        // ── Focus handling (scaleX / scaleY) ───────────────────
        vodHolder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Every focus event, whether gaining or losing, first resets the previously
                // focused card: its title is unselected and its scale goes back to 1.0. A card
                // losing focus does nothing more than this reset.
                if (selectedTextView != null) selectedTextView.setSelected(false);
                if (focusedItemView  != null) {
                    ViewScaler.scaleX(focusedItemView, DEFAULT_SCALE);
                    ViewScaler.scaleY(focusedItemView, DEFAULT_SCALE);
                    focusedItemView.setSelected(false);
                }
                // The shared fields end on the card that gained focus as long as its event is the
                // last of the pair. For example, A losing focus shrinks A; B gaining focus then
                // resets A again, which has no further effect, and grows B to 1.1.
                if (hasFocus) {
                    selectedTextView = vodHolder.titleView;
                    selectedTextView.setSelected(true);
                    focusedItemView = vodHolder.itemView;
                    ViewScaler.scaleX(focusedItemView, FOCUS_SCALE);
                    ViewScaler.scaleY(focusedItemView, FOCUS_SCALE);
                    focusedItemView.setSelected(true);
                }
            }
        });

        // pendingPosterImage is non-null only when a movie or series has an empty poster, so this
        // sets the cover drawable a second time after the listeners are attached.
        if (pendingPosterImage != null
                && !(item instanceof SeriesInfoModel.Episodes
                || item instanceof SeriesInfoModel.Seasons))
            vodHolder.mediaImage.setImageDrawable(pendingPosterImage);

        if (isFirstBind && position == 0) isFirstBind = false;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every card uses the same layout whatever its view type; setItemSize then fixes its pixel
        // size from the container, with 7 as the span count and a 10 dp margin.
        View v = inflater.inflate(R.layout.cardview_dashboard_vod_item, parent, false);
        setItemSize(v, 7, 10);
        return new VodViewHolder(v);
    }

    @Override public long getItemId(int position) { return position; }
    /**
     * Each position gets its own view type, and since RecyclerView pools holders by view type, no
     * holder is offered to a different position.
     */
    @Override public int  getItemViewType(int position) { return position; }
    /**
     * Counts the list currently shown, which filter may have narrowed.
     */
    @Override public int  getItemCount()          { return items.size(); }

    // =========================================================
    // Public helpers
    // =========================================================
    public void updateItems(List<BaseModel> mList) {
        // The new list is used as is, and is what filter searches from now on.
        this.items = mList;
        this.originalItems = new ArrayList<>(mList);
        // Size and order changes are not tracked one by one, so every visible card is rebound.
        this.notifyDataSetChanged();
    }

    /**
     * Rebuilds items from originalItems, the snapshot of the constructor's or updateItems' list.
     * Null or empty text restores the full snapshot, sorted. The match is a case-insensitive
     * substring test on the name or title.
     */
    public void filter(String text) {
        // items is cleared in place rather than replaced, so the RecyclerView and any caller
        // holding the list see the same object change.
        this.items.clear();
        if (text != null && !text.isEmpty()) {
            // Example: "MAT" becomes "mat", which matches "The Matrix" because that name in lower
            // case contains it.
            text = text.toLowerCase();
            // Matches keep the snapshot's order, which is whatever order the last empty-text call
            // sorted it into; they are not sorted again here.
            for (BaseModel item : originalItems) {
                // An item of another type, such as Seasons, has no name to match.
                String name = null;
                if      (item instanceof VodModel)           name = ((VodModel) item).getName();
                else if (item instanceof SeriesModel)        name = ((SeriesModel) item).getName();
                else if (item instanceof SeriesInfoModel.Episodes)
                    name = ((SeriesInfoModel.Episodes) item).getTitle();
                if (name != null && name.toLowerCase().contains(text.toLowerCase()))
                    this.items.add(item);
            }
        } else {
            // The snapshot itself is sorted, so later searches also walk it in sorted order; items
            // then receives all of it.
            sortList(originalItems);
            this.items.addAll(originalItems);
        }
        this.notifyDataSetChanged();
    }

    // =========================================================
    // Popup menu
    // =========================================================
    public final void showPopupMenu(View v, final List<ExternalPlayerModel> mExternalList,
            final VodViewHolder holder, final BaseModel item, final int position) {

        // Dismissing first means a second long press never leaves two popups on screen.
        if (popupWindow != null) popupWindow.dismiss();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // The menu is its own RecyclerView inside layout_popup, listed vertically.
        View popupView = inflater.inflate(R.layout.layout_popup, null);
        RecyclerView recyclerView = popupView.findViewById(R.id.recycler_popup);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Width comes from the popup_dialog_width dimension and height wraps the rows. The last
        // argument makes the popup focusable, so it takes key input such as D-pad moves while
        // open.
        popupWindow = new PopupWindow(popupView,
                (int) context.getResources().getDimension(R.dimen.popup_dialog_width),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // Labels are collected in display order; the click handler below identifies a choice by
        // comparing its text with these same strings, not by its index.
        ArrayList<String> popupItems = new ArrayList<>();
        boolean isMovie  = item instanceof VodModel;
        boolean isSeries = item instanceof SeriesModel;

        // Movies get Play, Info and a favourite toggle worded by the current flag, while series
        // have no Play. Cast appears only when AppConstants.castContext is set, and Remove from
        // recent appears only inside the universal_history screen of
        // UniversalSearchHistoryLiveActivity.
        if (isMovie) {
            popupItems.add(context.getString(R.string.longpressed_popup_play));
            popupItems.add(context.getString(R.string.ongpressed_popup_movie_info));
            if (((VodModel) item).isFavourite())
                popupItems.add(context.getString(R.string.str_remove_from_favourite));
            else
                popupItems.add(context.getString(R.string.str_add_to_favourite));
            if (AppConstants.castContext != null)
                popupItems.add(context.getString(R.string.longpressed_popup_play_with_cast));
            if (context instanceof UniversalSearchHistoryLiveActivity
                    && ((UniversalSearchHistoryLiveActivity) context).mediaType
                            .equals("universal_history"))
                popupItems.add(context.getString(R.string.longpressed_popup_remove_from_recent));
        } else if (isSeries) {
            popupItems.add(context.getString(R.string.ongpressed_popup_series_info));
            if (((SeriesModel) item).isFavourite())
                popupItems.add(context.getString(R.string.str_remove_from_favourite));
            else
                popupItems.add(context.getString(R.string.str_add_to_favourite));
            if (context instanceof UniversalSearchHistoryLiveActivity
                    && ((UniversalSearchHistoryLiveActivity) context).mediaType
                            .equals("universal_history"))
                popupItems.add(context.getString(R.string.longpressed_popup_remove_from_recent));
        } else if (item instanceof SeriesInfoModel.Episodes) {
            // Episodes offer only Play, the optional cast entry and external players; they get no
            // info or favourite entries.
            popupItems.add(context.getString(R.string.longpressed_popup_play));
            if (AppConstants.castContext != null)
                popupItems.add(context.getString(R.string.longpressed_popup_play_with_cast));
        }

        // Each external player is listed by its package name, skipping the one already saved as
        // the default for movies or for series. Example: with players a.b and c.d and a.b saved as
        // the VOD default, a movie's menu adds only c.d.
        if ((isMovie || item instanceof SeriesInfoModel.Episodes) && mExternalList != null) {
            String defaultPlayer = "";
            if (isMovie)
                defaultPlayer = MyApplication.getInstance().getPrefManager().getVodPlayerPackage();
            else if (item instanceof SeriesInfoModel.Episodes)
                defaultPlayer = MyApplication.getInstance().getPrefManager().getSeriesPlayerPackage();

            for (int i = 0; i < mExternalList.size(); i++) {
                ExternalPlayerModel m = mExternalList.get(i);
                // getVodPlayerPackage or getSeriesPlayerPackage must not return null, or this equals call would
                // fail.
                if (!defaultPlayer.equals(m.getPlayer_package_name()))
                    popupItems.add(m.getPlayer_package_name());
            }
        }

        // Close is always last; choosing it matches no branch below and only dismisses the popup.
        popupItems.add(context.getString(R.string.popup_close));

        recyclerView.setAdapter(new PopupItemAdapter(context, popupItems,
                new PopupItemAdapter.OnPopupItemClickListener() {
            @Override
            public void onItemClick(PopupItemAdapter.PopupItemViewHolder popupHolder, int popupPosition) {
                // popupItems is the list built above, so popupPosition maps straight to the label
                // that was tapped.
                String selectedItem = popupItems.get(popupPosition);
                final String playerType;

                // The saved default player for the item's kind is passed to openPlayer on Play;
                // series and other items get an empty string.
                if (item instanceof VodModel)
                    playerType = MyApplication.getInstance().getPrefManager().getVodPlayerPackage();
                else if (item instanceof SeriesInfoModel.Episodes)
                    playerType = MyApplication.getInstance().getPrefManager().getSeriesPlayerPackage();
                else
                    playerType = "";

                // Play checks the parental lock per host. In MovieSeriesActivity, the PIN dialog
                // appears only when the item is locked and a PIN is set. In DashBoardActivity and
                // UniversalSearchHistoryLiveActivity, any locked item asks. Episodes are never
                // treated as locked here, since only the movie and series flags are read.
                if (selectedItem.equals(
                        context.getString(R.string.longpressed_popup_play))) {

                    if (context instanceof MovieSeriesActivity) {
                        boolean isLocked = false;
                        if      (item instanceof VodModel)
                            isLocked = ((VodModel) item).isParental_control();
                        else if (item instanceof SeriesModel)
                            isLocked = ((SeriesModel) item).isParental_control();
                        // onConfirm opens the player with the activity's connection info, and
                        // onCancel does nothing.
                        if (isLocked && UtilMethods.isPinSet(((MovieSeriesActivity) context).pinCode))
                            RecordingHelper.showPinDialog(context, new DialogHelper.DialogActionListener() {
                                @Override public void onConfirm(Dialog dialog) {
                                    AppUtils.openPlayer(context,
                                            ((MovieSeriesActivity) context).connectionInfo,
                                            item, playerType, null, false);
                                }
                                @Override public void onCancel(Dialog dialog) {}
                            });
                        else
                            AppUtils.openPlayer(context,
                                    ((MovieSeriesActivity) context).connectionInfo,
                                    item, playerType, null, false);
                    }
                    // The dashboard passes its static PLAYLIST_ID where the other hosts pass a
                    // connection model.
                    if (context instanceof DashBoardActivity) {
                        boolean isLocked = false;
                        if      (item instanceof VodModel)
                            isLocked = ((VodModel) item).isParental_control();
                        else if (item instanceof SeriesModel)
                            isLocked = ((SeriesModel) item).isParental_control();
                        if (isLocked)
                            RecordingHelper.showPinDialog(context, new DialogHelper.DialogActionListener() {
                                @Override public void onConfirm(Dialog dialog) {
                                    AppUtils.openPlayer(context,
                                            DashBoardActivity.PLAYLIST_ID,
                                            item, playerType, null, false);
                                }
                                @Override public void onCancel(Dialog dialog) {}
                            });
                        else
                            AppUtils.openPlayer(context,
                                    DashBoardActivity.PLAYLIST_ID,
                                    item, playerType, null, false);
                    } else if (context instanceof UniversalSearchHistoryLiveActivity) {
                        boolean isLocked = false;
                        if      (item instanceof VodModel)
                            isLocked = ((VodModel) item).isParental_control();
                        else if (item instanceof SeriesModel)
                            isLocked = ((SeriesModel) item).isParental_control();
                        if (isLocked)
                            RecordingHelper.showPinDialog(context, new DialogHelper.DialogActionListener() {
                                @Override public void onConfirm(Dialog dialog) {
                                    AppUtils.openPlayer(context,
                                            ((UniversalSearchHistoryLiveActivity) context).connectionInfo,
                                            item, playerType, null, false);
                                }
                                @Override public void onCancel(Dialog dialog) {}
                            });
                        else
                            AppUtils.openPlayer(context,
                                    ((UniversalSearchHistoryLiveActivity) context).connectionInfo,
                                    item, playerType, null, false);
                    }

                } else if (selectedItem.equals(
                        context.getString(R.string.dialog_start_recording))) {
                    // recording has no action here

                } else if (selectedItem.equals(
                        context.getString(R.string.ongpressed_popup_movie_info))
                        || selectedItem.equals(
                                context.getString(R.string.ongpressed_popup_series_info))) {
                    // Info opens a detail view with the whole current list and the item's
                    // position. On the dashboard, the view class follows the type of
                    // currentFragment, and a dashboard showing any other fragment opens nothing.
                    if (context instanceof MovieSeriesActivity)
                        new MovieSeriesListFragment().show(context,
                                ((MovieSeriesActivity) context).connectionInfo,
                                items, position, playerType);
                    else if (context instanceof DashBoardActivity) {
                        if (((DashBoardActivity) context)
                                .currentFragment instanceof DashboardFifteenFragment)
                            new DashboardFifteenFragment().show(context,
                                    DashBoardActivity.PLAYLIST_ID,
                                    items, position, playerType);
                        else if (((DashBoardActivity) context)
                                .currentFragment instanceof DashboardFourteenFragment)
                            new DashboardFourteenFragment().show(context,
                                    DashBoardActivity.PLAYLIST_ID,
                                    items, position, playerType);
                        else if (((DashBoardActivity) context)
                                .currentFragment instanceof DashboardSixTeenFragment)
                            new DashboardSixTeenFragment().show(context,
                                    DashBoardActivity.PLAYLIST_ID,
                                    items, position, playerType);
                    } else if (context instanceof UniversalSearchHistoryLiveActivity)
                        new MovieSeriesListFragment().show(context,
                                ((UniversalSearchHistoryLiveActivity) context).connectionInfo,
                                items, position, playerType);

                } else if (selectedItem.equals(
                        context.getString(R.string.str_remove_from_favourite))) {
                    // The label matched here was chosen from the item's flag when the menu was
                    // built, so the chosen action always inverts the current state.
                    updateFavourite("remove", item, holder, position);

                } else if (selectedItem.equals(
                        context.getString(R.string.str_add_to_favourite))) {
                    updateFavourite("add", item, holder, position);

                } else if (selectedItem.equals(PlayerConstants.PLAYER_DEFAULT)
                        || selectedItem.contains(".")) {
                    // A label equal to PlayerConstants.PLAYER_DEFAULT, or containing a dot as a
                    // package name does, is passed to openPlayer as the player to use.
                    if (context instanceof MovieSeriesActivity)
                        AppUtils.openPlayer(context,
                                ((MovieSeriesActivity) context).connectionInfo,
                                item, selectedItem, null, false);
                    else if (context instanceof UniversalSearchHistoryLiveActivity)
                        AppUtils.openPlayer(context,
                                ((UniversalSearchHistoryLiveActivity) context).connectionInfo,
                                item, selectedItem, null, false);
                    else if (context instanceof DashBoardActivity)
                        AppUtils.openPlayer(context, DashBoardActivity.PLAYLIST_ID, item, selectedItem, null, false);

                } else if (selectedItem.equals(
                        context.getString(R.string.longpressed_popup_play_with_cast))) {
                    // Casting uses the host's connection info, or PLAYLIST_ID on the dashboard;
                    // hosts of other types do nothing.
                    if (context instanceof MovieSeriesActivity)
                        AppUtils.playWithCast(context,
                                ((MovieSeriesActivity) context).connectionInfo, item);
                    else if (context instanceof UniversalSearchHistoryLiveActivity)
                        AppUtils.playWithCast(context,
                                ((UniversalSearchHistoryLiveActivity) context).connectionInfo, item);
                    else if (context instanceof DashBoardActivity)
                        AppUtils.playWithCast(context, DashBoardActivity.PLAYLIST_ID, item);

                } else if (selectedItem.equals(
                        context.getString(R.string.longpressed_popup_remove_from_recent)))
                    removeFromRecent(item, position);

                // Reached for every choice, Close included, so the popup closes after any tap.
                popupWindow.dismiss();
            }
        }));

        // The offsets place the popup's top-left at the card's centre: showAsDropDown starts below
        // the anchor's bottom-left, then moves right by half the width and up by half the height.
        // Example: a 240 by 360 px card gives offsets 120 and -180.
        if (popupWindow != null && v != null)
            popupWindow.showAsDropDown(v, v.getWidth() / 2, -v.getHeight() / 2);
    }

    // =========================================================
    // Long-press
    // =========================================================
    @SuppressLint("StaticFieldLeak")
    public final void onItemLongPressed(final View v, final VodViewHolder holder,
            final BaseModel item, final int position) {
        // Reading the external players touches the database, so it runs in doInBackground; the
        // popup is built in onPostExecute once the list is in the field.
        new BackgroundTask<Void, Void>() {
            public List<ExternalPlayerModel> externalPlayers;
            @Override public Void doInBackground(Void... voids) {
                externalPlayers = AppDatabase.getInstance(context).getExternalPlayers();
                return null;
            }
            @Override public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                showPopupMenu(v, externalPlayers, holder, item, position);
            }
        }.execute();
    }

    // =========================================================
    // Favourites
    // =========================================================
    public final void resetFlags() {
        // Returns the shared favourite fields to their initial values, so the next favourite
        // change starts from empty ids and false flags.
        isVodItem             = false;
        vodFavouriteAction    = false;
        seriesFavouriteAction = false;
        seriesId              = "";
        streamId              = "";
        connectionId          = "";
        streamType            = "";
    }

    /**
     * The request is built from the adapter's shared fields at the moment getRequestBody runs, so
     * those fields must still hold the last item's values; both success and error clear them
     * through resetFlags.
     */
    public RequestCallback cloudCallback = new RequestCallback() {
        // Stream and string responses are ignored; only success or error matter, and both end by
        // clearing the shared fields.
        @Override public void onResponse(@Nullable InputStream stream) {}
        @Override public void onResponse(String result)              {}
        @Override public void onSuccess() {
            Log.e(TAG, "onSuccess: called");
            resetFlags();
        }
        @Override public void onError(String msg, int code) {
            Log.e(TAG, "onError: called");
            resetFlags();
        }
        @Override public void onStart()              {}
        // No extra headers are supplied for the cloud call.
        @Override public HashMap<String, String> getHeaders() { return null; }

        @SuppressLint("StaticFieldLeak")
        @Override
        public HttpRequest getRequestBody() {
            // Ids get a favorite_ prefix, and an empty seriesId stays empty. Example: a movie with
            // stream id 123 after a reset gives stream_id favorite_123 and an empty series_id;
            // when streamId is empty, as it is for a series change after a reset, stream_id is
            // just favorite_.
            String streamIdValue  = "favorite_" + streamId;
            String seriesIdValue  = seriesId.equals("") ? "" : "favorite_" + seriesId;
            // reqtype is del unless the flag for the item's kind says add; isVodItem picks which
            // of the two flags counts.
            String reqType        = "del";
            if (isVodItem) {
                if (vodFavouriteAction) reqType = "add";
            } else {
                if (seriesFavouriteAction) reqType = "add";
            }
            // A POST carrying the about name from remote config, the playlist's name, server URL
            // and account fields from the adapter's own connectionInfo, plus the item fields
            // recorded by updateFavourite.
            return new ApiRequest.Builder()
                    .setRequestType(ApiRequest.REQUEST_POST)
                    .addParam("fbname",      remoteConfig.getAbout_name())
                    .addParam("friendlyname",connectionInfo.getFriendly_name())
                    .addParam("url",         connectionInfo.getDomain_url())
                    .addParam("user",        connectionInfo.getUsername())
                    .addParam("pass",        connectionInfo.getPassword())
                    .addParam("type",        "favorite")
                    .addParam("fav",         "true")
                    .addParam("history",     "false")
                    .addParam("stream_type", streamType)
                    .addParam("connectionId",connectionId)
                    .addParam("stream_id",   streamIdValue)
                    .addParam("series_id",   seriesIdValue)
                    .addParam("operation",   "")
                    .addParam("id",          "")
                    .addParam("reqtype",     reqType)
                    .build();
        }
    };

    /**
     * Posts to the cloud favourite URL from remote config; the body and completion come from
     * cloudCallback, which must run while the shared fields still describe this change.
     */
    public final void sendCloudFavouriteRequest() {
        String cloudUrl = remoteConfig.getCloud_recent_fav_url();
        new HttpRequestTask(context, HttpRequestTask.REQUEST_POST, cloudUrl, null, cloudCallback).execute();
    }

    @SuppressLint("StaticFieldLeak")
    public final void updateFavourite(final String action, final BaseModel item,
            final VodViewHolder holder, final int position) {
        Log.e(TAG, "favouriteTask: action" + action);
        // doInBackground writes the database, the model's favourite flag and the shared fields;
        // onPostExecute then updates the card and notifies others. The order matters because the
        // cloud request below reads the fields the background step filled.
        new BackgroundTask<Void, Void>() {
            @Override public Void doInBackground(Void... voids) {
                // Movies are keyed by connection id and stream id, and the add flag recorded here
                // becomes reqtype add in the cloud request.
                if (item instanceof VodModel) {
                    isVodItem  = true;
                    VodModel m = (VodModel) item;
                    streamId   = m.getStream_id();
                    streamType = "movie";
                    connectionId = String.valueOf(m.getConnection_id());
                    if (action.equalsIgnoreCase("add")) {
                        vodFavouriteAction = true;
                        AppDatabase.getInstance(context)
                                .updateVodFavourite(m.getConnection_id(),
                                        m.getStream_id(), true);
                        m.setFavourite(true);
                    } else {
                        vodFavouriteAction = false;
                        UtilMethods.log("favo1234_eee", "elseee");
                        AppDatabase.getInstance(context)
                                .updateVodFavourite(m.getConnection_id(),
                                        m.getStream_id(), false);
                        m.setFavourite(false);
                    }
                } else if (item instanceof SeriesModel) {
                    // Series are keyed by connection id and series id. Items of other types change
                    // nothing and leave streamType as it was.
                    isVodItem  = false;
                    SeriesModel m = (SeriesModel) item;
                    streamType = "series";
                    seriesId   = m.getSeries_id();
                    connectionId = String.valueOf(m.getConnection_id());
                    if (action.equalsIgnoreCase("add")) {
                        seriesFavouriteAction = true;
                        AppDatabase.getInstance(context)
                                .updateSeriesFavourite(m.getConnection_id(),
                                        m.getSeries_id(), true);
                        m.setFavourite(true);
                    } else {
                        seriesFavouriteAction = false;
                        AppDatabase.getInstance(context)
                                .updateSeriesFavourite(m.getConnection_id(),
                                        m.getSeries_id(), false);
                        m.setFavourite(false);
                    }
                }
                return null;
            }
            @Override public void onPostExecute(Void result) {
                super.onPostExecute(result);
                // The icon follows the action requested, not a value read back from the database.
                if (action.equalsIgnoreCase("add"))
                    holder.favouriteIcon.setVisibility(View.VISIBLE);
                else
                    holder.favouriteIcon.setVisibility(View.GONE);

                // Only removals reach the listener, with the bind-time position; adds do not call
                // it.
                if (itemListener != null && !action.equalsIgnoreCase("add")) {
                    Log.e(TAG, "onPostExecute: lis not null ");
                    itemListener.onItemRemoved(position);
                } else {
                    Log.e(TAG, "onPostExecute: lis  null ");
                }
                // A FavouritesChangedEvent goes to every EventBus subscriber after each add or
                // remove, whatever the item type.
                EventBus.getDefault().post(new FavouritesChangedEvent());

                // streamType is set by the task, which has run by now.
                if (remoteConfig != null
                        && remoteConfig.getCloud_recent_fav() != null
                        && remoteConfig.getCloud_recent_fav().equals("true")
                        && connectionInfo != null
                        && !streamType.equals("")) {
                    sendCloudFavouriteRequest();
                } else {
                    Log.e(TAG, "favouriteTask: error");
                }
            }
        }.execute();
    }

    // =========================================================
    // Remove from recent
    // =========================================================
    @SuppressLint("StaticFieldLeak")
    public final void removeFromRecent(final BaseModel item, final int index) {
        // Movies use their stream id and series their series id, with media type movie or series;
        // any other item passes connection id 0 and empty strings to removeFromRecent.
        new BackgroundTask<Void, Void>() {
            @Override public Void doInBackground(Void... voids) {
                long connectionId = 0;
                String streamId   = "";
                String mediaType  = "";
                if (item instanceof VodModel) {
                    connectionId = ((VodModel) item).getConnection_id();
                    streamId     = ((VodModel) item).getStream_id();
                    mediaType    = "movie";
                } else if (item instanceof SeriesModel) {
                    connectionId = ((SeriesModel) item).getConnection_id();
                    streamId     = ((SeriesModel) item).getSeries_id();
                    mediaType    = "series";
                }
                AppDatabase.getInstance(context)
                        .removeFromRecent(connectionId, streamId, mediaType);
                return null;
            }
            @Override public void onPostExecute(Void result) {
                super.onPostExecute(result);
                // The item leaves the list shown and the snapshot that filter restores.
                items.remove(item);
                originalItems.remove(item);
                notifyDataSetChanged();
                // When the last item of the history screen is removed, the activity is started
                // again with the same connection and media type, and the current one finishes so
                // the new instance replaces it.
                if (items.isEmpty()
                        && context instanceof UniversalSearchHistoryLiveActivity
                        && ((UniversalSearchHistoryLiveActivity) context).mediaType
                                .equalsIgnoreCase("universal_history")) {
                    Intent intent = new Intent(context,
                            UniversalSearchHistoryLiveActivity.class);
                    intent.putExtra("connectionInfoModel", connectionInfo);
                    intent.putExtra("media_type", "universal_history");
                    context.startActivity(intent);
                    ((UniversalSearchHistoryLiveActivity) context).finish();
                }
            }
        }.execute();
    }

    // =========================================================
    // Sorting
    // =========================================================
    public final void sortList(List<BaseModel> mListCopy) {
        // The first item decides which saved mode applies, and a list that starts with an episode
        // or season returns here unsorted. A null or empty list skips this step and keeps the
        // current mode.
        if (mListCopy != null && !mListCopy.isEmpty()) {
            if (mListCopy.get(0) instanceof VodModel)
                sortMode = MyApplication.getInstance().getPrefManager().getVodSortMode();
            else if (mListCopy.get(0) instanceof SeriesModel)
                sortMode = MyApplication.getInstance().getPrefManager().getSeriesSortMode();
            else
                return;
        }
        // Any exception thrown while sorting is swallowed, so filter still goes on to copy and
        // show the list.
        try {
            Collections.sort(mListCopy, new Comparator<BaseModel>() {
                @Override
                public int compare(BaseModel o1, BaseModel o2) {
                    // 1 = list number, 2 = added date (newest first), 3 = name A-Z, 4 = name Z-A
                    switch (sortMode) {
                        // Newest first: d2.compareTo(d1) is positive when o1 parses to an earlier
                        // moment than o2, so o2 sorts ahead of o1.
                        case 2: {
                            if (o1 instanceof VodModel && o2 instanceof VodModel) {
                                // Movies sort by their added value and series by last_modified.
                                // Each value passes through UtilMethods.normalizeDate and is
                                // parsed with the dd-MMM-yyyy HH:mm:ss pattern in the default
                                // locale; a value that fails to parse falls through to break, and
                                // the pair counts as equal.
                                SimpleDateFormat sdf = new SimpleDateFormat(
                                        "dd-MMM-yyyy HH:mm:ss", Locale.getDefault());
                                try {
                                    Date d1 = sdf.parse(UtilMethods.normalizeDate(((VodModel) o1).getAdded()));
                                    Date d2 = sdf.parse(UtilMethods.normalizeDate(((VodModel) o2).getAdded()));
                                    return d2.compareTo(d1);
                                } catch (ParseException ignored) { ignored.printStackTrace(); }
                            } else if (o1 instanceof SeriesModel && o2 instanceof SeriesModel) {
                                SimpleDateFormat sdf = new SimpleDateFormat(
                                        "dd-MMM-yyyy HH:mm:ss", Locale.getDefault());
                                try {
                                    Date d1 = sdf.parse(UtilMethods.normalizeDate(((SeriesModel) o1).getLast_modified()));
                                    Date d2 = sdf.parse(UtilMethods.normalizeDate(((SeriesModel) o2).getLast_modified()));
                                    return d2.compareTo(d1);
                                } catch (ParseException ignored) { ignored.printStackTrace(); }
                            }
                            break;
                        }
                        // Name order ignores case, so "alien" and "Alien" compare equal; case 4
                        // swaps the operands to reverse the order.
                        case 3:
                            if (o1 instanceof VodModel && o2 instanceof VodModel)
                                return ((VodModel) o1).getName()
                                        .compareToIgnoreCase(((VodModel) o2).getName());
                            if (o1 instanceof SeriesModel && o2 instanceof SeriesModel)
                                return ((SeriesModel) o1).getName()
                                        .compareToIgnoreCase(((SeriesModel) o2).getName());
                            break;
                        case 4:
                            if (o1 instanceof VodModel && o2 instanceof VodModel)
                                return ((VodModel) o2).getName()
                                        .compareToIgnoreCase(((VodModel) o1).getName());
                            if (o1 instanceof SeriesModel && o2 instanceof SeriesModel)
                                return ((SeriesModel) o2).getName()
                                        .compareToIgnoreCase(((SeriesModel) o1).getName());
                            break;
                        // Example: nums 5 and 12 give 5 - 12 = -7, so 5 comes first; the
                        // difference is cast to int.
                        case 1:
                            if (o1 instanceof VodModel && o2 instanceof VodModel)
                                return (int)(((VodModel) o1).getNum() - ((VodModel) o2).getNum());
                            if (o1 instanceof SeriesModel && o2 instanceof SeriesModel)
                                return (int)(((SeriesModel) o1).getNum() - ((SeriesModel) o2).getNum());
                            break;
                        default: break;
                    }
                    // Pairs of mixed types, other item types and unknown modes all compare as
                    // equal.
                    return 0;
                }
            });
        } catch (Exception ignored) { }
    }

    // =========================================================
    // Interface
    // =========================================================
    public interface VodItemListener {
        /**
         * Called on a tap with the holder, the item and the bind-time position.
         */
        void onItemClicked(RecyclerView.ViewHolder holder, BaseModel item, int position);
        void onItemUpdated(int position);
        /**
         * Called after a favourite is removed through the popup, with the position captured when
         * the card was bound.
         */
        void onItemRemoved(int position);
    }

    /**
     * Cards are sized from the container each time one is inflated. The width splits the
     * container, less one margin, into spanCount + 1 equal parts, and the height takes the
     * container's full measured height.
     */
    public void setItemSize(View v, int spanCount, int marginIndp) {
        int width  = listContainer.getWidth();
        int margin = UtilMethods.dpToPixels(marginIndp);
        // Example: with a 1920 px container and 10 dp converting to 20 px, the width is (1920 -
        // 20) / 8 = 237 px after integer division.
        v.getLayoutParams().width  = (width - margin) / (spanCount + 1);
        v.getLayoutParams().height = listContainer.getMeasuredHeight();
    }
}
