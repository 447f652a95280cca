/*
 * Turns a list of SettingModel entries into square cards for a RecyclerView, each showing the
 * entry's name and an image loaded with Glide. onCreateViewHolder inflates and sizes a card.
 * onBindViewHolder fills it and routes focus, click and long-click to the SettingItemListener
 * given at construction. The adapter keeps the same list object it was given, and getItemCount
 * reads that list's size on every call.
 */
package io.nn.lpop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.premium.services.player.R;
import com.ixsalin.iptv.android.models.SettingModel;
import com.ixsalin.iptv.android.utils.UtilMethods;

import java.util.ArrayList;

public class SettingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "SettingListAdapter";

    public Context context;
    public ArrayList<SettingModel> settings;

    public LayoutInflater inflater;
    public int selectedPosition = RecyclerView.NO_POSITION;
    public boolean selectionLocked = false;
    public SettingViewHolder focusedHolder;
    public SettingViewHolder lastHolder;
    public SettingItemListener listener;

    public SettingListAdapter(Context context, ArrayList<SettingModel> settings, SettingItemListener listener) {
        this.context = context;
        this.settings = settings;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The column count depends on tablet detection, 6 on a tablet and 5 otherwise, with the
        // same 15 dp margin in both cases.
        int spanCount;
        int margin;
        View v = inflater.inflate(R.layout.list_item_setting_menu, parent, false);
        if (AppUtils.isTablet(context)) {
            spanCount = 6;
            margin = 15;
        } else {
            spanCount = 5;
            margin = 15;
        }
        // Sizing happens once per created holder, so the size carries over to every later bind of
        // that holder.
        resizeCardItem(v, spanCount, margin);
        return new SettingViewHolder(v);
    }

    // Makes the card square, sized to fit span_count cards across the screen width.
    public void resizeCardItem(View view, int span_count, int margin) {
        int screenWidth = UtilMethods.getScreenWidth(context);
        int screenHeight = UtilMethods.getScreenHeight(context);
        int card_margin = UtilMethods.dpToPixels(margin);
        // Integer division drops any remainder. For example, a 1920 px wide screen with
        // card_margin 30 px and span_count 6 gives (1920 - 30) / 6 = 315 px.
        int card_width = (screenWidth - card_margin) / span_count;
        Log.e(TAG, "resizeCardItem: card_width:" + card_width);
        // Width and height get the same value so the card is square. getLayoutParams is non-null
        // here because the view was inflated with the parent, which builds its layout params.
        view.getLayoutParams().width = card_width;
        view.getLayoutParams().height = card_width;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SettingViewHolder) {
            final SettingViewHolder viewHolder = (SettingViewHolder) holder;
            SettingModel settingModel = settings.get(position);

            viewHolder.name.setText(settingModel.getSettingname());
            // Selected state is what lets a TextView set up with marquee ellipsizing scroll its
            // text.
            viewHolder.name.setSelected(true);

            // The same drawable serves as placeholder while loading and as the fallback when the
            // image from getSetingic fails to load.
            RequestOptions imageOptions = new RequestOptions();
            imageOptions.placeholder(R.drawable.ic_settings_user_info);
            imageOptions.error(R.drawable.ic_settings_user_info);

            // Glide.with(context) ties the request to that context's lifecycle. Loading into
            // viewHolder.image replaces any earlier request on the same view when the holder is
            // rebound.
            Glide.with(context).load(settingModel.getSetingic()).apply(imageOptions).into(viewHolder.image);

            // Each bind sets new listeners, replacing those from an earlier bind of this holder.
            // Every listener passes the position captured at bind time, not the holder's current
            // adapter position.
            viewHolder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // Only gaining focus is reported; losing focus is ignored.
                    if (hasFocus) {
                        if (listener != null) {
                            listener.onItemFocus(viewHolder, position);
                        }
                    }
                }
            });

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(viewHolder, position);
                    }
                }
            });

            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Returning true consumes the long press so no click follows it; with no
                    // listener the method returns false and the press goes to default handling.
                    if (listener != null) {
                        listener.onItemLongClick(viewHolder, position);
                        return true;
                    }
                    return false;
                }
            });


        }

    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives each position its own type, so a recycled
        // holder is only handed back for the same position. onCreateViewHolder ignores viewType,
        // so every type uses the same layout.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an entry's id changes when entries are inserted or removed before
        // it.
        return position;
    }

    @Override
    public int getItemCount() {
        return settings.size();
    }

    /**
     * Callbacks the adapter invokes from item views. Each one receives the bound holder and its
     * bind-time position, and the adapter checks for a null listener before every call.
     */
    public interface SettingItemListener {
        void onItemClick(SettingViewHolder itemHolder, int position);

        void onItemLongClick(SettingViewHolder itemHolder, int position);

        void onItemFocus(SettingViewHolder itemHolder, int position);
    }

    public static class SettingViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;
        public View frame;

        /**
         * Looks up the card's views once, at creation; findViewById returns null for an id missing
         * from the layout, and onBindViewHolder uses image and name without null checks.
         */
        public SettingViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_setting_image);
            name = itemView.findViewById(R.id.txt_setting_name);
            frame = itemView.findViewById(R.id.frame_vod);
        }
    }

}
