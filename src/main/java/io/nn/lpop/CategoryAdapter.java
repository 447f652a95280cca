/*
 * Shows rows in a RecyclerView, either categories of live channels, movies or series, or the
 * seasons of one series. Each bind reads the row's model by its concrete type to set the label and
 * count, and the first row named "All" takes focus once. A season's count comes from
 * setCorrectNumber, which counts that season's episodes in the series info model given to the
 * constructor. When the parental-control flag is set, the row's archive flag shows or hides its
 * archive frame and icon. Clicks, and long clicks on rows other than seasons, go to the
 * CategoryClickListener.
 */
package io.nn.lpop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.premium.services.player.R;
import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.LiveChannelModel;
import com.ixsalin.iptv.android.models.SeriesInfoModel;
import com.ixsalin.iptv.android.models.SeriesModel;
import com.ixsalin.iptv.android.models.VodModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "CategoryAdapter";
    public static final float FOCUSED_SCALE = 1.07f;
    public static final float UNFOCUSED_SCALE = 1.0f;
    public Context context;
    public LayoutInflater inflater;
    /**
     * Only when true does a bind set the archive frame and icon visibility; otherwise they keep
     * the layout's default.
     */
    public boolean parentalControl;
    public List<BaseModel> items;
    public CategoryClickListener listener;
    /**
     * Cleared by the first bind of a row named "All", so focus is requested at most once for the
     * adapter's lifetime.
     */
    public boolean focusPending = true;
    /**
     * Read only for season rows. It must be a SeriesInfoModel there, or the cast in
     * setCorrectNumber throws and is caught.
     */
    public BaseModel seriesInfoModel;
    public SimpleDateFormat dateFormat;

    public CategoryAdapter(Context context, List<BaseModel> items, boolean fromParentalControl, CategoryClickListener clickListener, BaseModel seriesInfoModel) {
        this.context = context;
        this.items = items;
        this.listener = clickListener;
        this.seriesInfoModel = seriesInfoModel;
        parentalControl = fromParentalControl;
        inflater = LayoutInflater.from(context);


    }

    /** The category panel's rows: hidden categories show their lock, and a click goes to onClick. */
    public CategoryAdapter(Context context, List<BaseModel> items, Function2<CategoryViewHolder, Integer, Unit> onClick) {
        // The view argument is dropped when onClick is forwarded. The series model is null, so
        // season rows bound by this adapter get no count from setCorrectNumber.
        this(context, items, true, (holder, position, view) -> onClick.invoke(holder, position), null);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.cardview_category, parent, false);
        return new CategoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof CategoryViewHolder) {
            final CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
            final BaseModel model = items.get(position);

            // Stays false for season rows and any other model type, so their archive views are
            // hidden when parental control is on.
            boolean archive = false;
            if (model instanceof LiveChannelModel) {
                LiveChannelModel channel = (LiveChannelModel) model;
                // The match ignores case, so "ALL" counts too. A row named "All" that is bound
                // after focusPending has cleared requests nothing.
                if (channel.getCategory_name().equalsIgnoreCase("All") && focusPending) {
                    focusPending = false;
                    categoryHolder.itemView.requestFocus();
                }
                categoryHolder.getCategoryName().setText(channel.getCategory_name());

                // Concatenating with an empty string turns the count into text.
                categoryHolder.getItemSize().setText(channel.getChannel_count_per_group() + "");
                archive = channel.isArchive();

            } else if (model instanceof VodModel) {
                VodModel vod = (VodModel) model;
                if (vod.getCategory_name().equalsIgnoreCase("All") && focusPending) {
                    focusPending = false;
                    categoryHolder.itemView.requestFocus();
                }
                categoryHolder.getCategoryName().setText(vod.getCategory_name());
                categoryHolder.getItemSize().setText(vod.getChannel_count_per_group() + "");
                archive = vod.isArchive();

            } else if (model instanceof SeriesModel) {
                SeriesModel series = (SeriesModel) model;
                if (series.getCategory_name().equalsIgnoreCase("All") && focusPending) {
                    focusPending = false;
                    categoryHolder.itemView.requestFocus();
                }
                categoryHolder.getCategoryName().setText(series.getCategory_name());
                categoryHolder.getItemSize().setText(series.getChannel_count_per_group() + "");
                archive = series.isArchive();

            } else if (model instanceof SeriesInfoModel.Seasons) {
                categoryHolder.getCategoryName().setText("Season " + ((SeriesInfoModel.Seasons) model).getSeason_number());
                // The count is set only when the series model is present; if it is absent, the
                // size text keeps whatever value the holder already showed.
                setCorrectNumber(categoryHolder.getItemSize(), (SeriesInfoModel.Seasons) model, model, position, categoryHolder.itemView);
            }

            // The archive frame and icon are switched together so they never disagree.
            if (parentalControl) {
                if (archive) {
                    categoryHolder.getArchiveFrame().setVisibility(View.VISIBLE);
                    categoryHolder.getArchiveIcon().setVisibility(View.VISIBLE);
                } else {
                    categoryHolder.getArchiveFrame().setVisibility(View.GONE);
                    categoryHolder.getArchiveIcon().setVisibility(View.GONE);
                }
            }

            // The listener gets the position captured at this bind together with the row's view.
            categoryHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(categoryHolder, position, categoryHolder.itemView);
                    }
                }
            });
            // A long click on any row other than a season is reported and consumed. Season rows,
            // or a missing listener, return false so the event is left unconsumed.
            categoryHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (model instanceof LiveChannelModel) {
                        if (listener != null) {
                            listener.onItemLongClick(categoryHolder, position);
                            return true;
                        }
                    }
                    if (!(model instanceof SeriesInfoModel.Seasons)) {
                        if (listener != null) {
                            listener.onItemLongClick(categoryHolder, position);
                            return true;
                        }
                    }

                    return false;
                }
            });
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final void setCorrectNumber(final TextView itemSizeText, final SeriesInfoModel.Seasons seasonModel, BaseModel model, int position, View itemView) {
        try {
            if (seriesInfoModel != null) {
                Log.e(TAG, "setcorrectnumber: series_info_model is not null");
                ArrayList<SeriesInfoModel.Episodes> episodeList = ((SeriesInfoModel) seriesInfoModel).getEpisodesList();

                Log.e(TAG, "setcorrectnumber: episodeList:" + episodeList.size());
                int episodeCount = 0;
                for (int i = 0; i < episodeList.size(); i++) {

                    if (episodeList.get(i).getSeason().equals(seasonModel.getSeason_number())) {
                        Log.e(TAG, "setcorrectnumber: aaaaaaaaaaa:" + i);
                        episodeCount++;
                    }
                }
                Log.e(TAG, "setcorrectnumber: dsdsdsd:" + episodeCount);
                // Only this line changes the text, so any exception before it leaves the count
                // shown unchanged.
                itemSizeText.setText(episodeCount + "");
            } else {
                Log.e(TAG, "setcorrectnumber: series_info_model is null");
            }
        } catch (Exception e) {
            Log.e(TAG, "setcorrectnumber: catch:" + e.getMessage());
        }


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Long click has an empty default, so only onItemClick must be implemented.
     */
    public interface CategoryClickListener {
        default void onItemLongClick(CategoryViewHolder holder, int position) {
        }

        void onItemClick(CategoryViewHolder holder, int position, View view);
    }

    /**
     * Looks up the row's views once. Only the views with getters below are changed by this
     * adapter.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public final AppCompatTextView categoryName;
        public final TextView itemSize;
        public final ImageView parentLock;
        public final ImageView parentUnlock;
        public final ImageView archiveIcon;
        public final FrameLayout parentLockFrame;
        public final FrameLayout archiveFrame;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            categoryName = itemView.findViewById(R.id.text_category_name);
            itemSize = itemView.findViewById(R.id.text_category_item_size);
            parentLock = itemView.findViewById(R.id.iv_parent_lock);
            parentUnlock = itemView.findViewById(R.id.iv_parent_unlock);
            archiveIcon = itemView.findViewById(R.id.iv_archive);
            parentLockFrame = itemView.findViewById(R.id.frame_parent_lock);
            archiveFrame = itemView.findViewById(R.id.frame_archive);
        }

        AppCompatTextView getCategoryName() {
            return categoryName;
        }

        ImageView getArchiveIcon() {
            return archiveIcon;
        }

        FrameLayout getArchiveFrame() {
            return archiveFrame;
        }

        TextView getItemSize() {
            return itemSize;
        }
    }
}
