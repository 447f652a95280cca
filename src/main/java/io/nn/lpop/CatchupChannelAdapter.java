/*
 * Fills a RecyclerView of catch-up channel cards from a list of channels paired with their
 * programme guides. onCreateViewHolder inflates a card, and ChannelViewHolder looks up its child
 * views once. onBindViewHolder sets the logo, name and number, tags the card with its item, then
 * calls loadCurrentProgram. That method finds the airing programme in a background task and
 * afterwards fills the title, time range and progress bar, but only if the card still carries the
 * same tag. Clicks go to the CatchupClickListener given at construction, and one shared
 * dateFormat, set up in the constructor, formats every time shown.
 */
package io.nn.lpop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.premium.services.player.R;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.models.EPGModel;
import com.ixsalin.iptv.android.models.LiveChannelModel;
import com.ixsalin.iptv.android.models.LiveChannelWithEpgModel;
import com.ixsalin.iptv.android.utils.UtilMethods;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

public class CatchupChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    public List<LiveChannelWithEpgModel> channels;
    /**
     * May be null; a card click is then ignored.
     */
    public CatchupClickListener listener;

    /**
     * Built once and shared by every bind, so all cards format times in the same zone.
     */
    public SimpleDateFormat dateFormat;

    public CatchupChannelAdapter(Context context, List<LiveChannelWithEpgModel> items, CatchupClickListener clickListener) {
        this.context = context;
        this.channels = items;
        listener = clickListener;
        inflater = LayoutInflater.from(context);

        this.dateFormat = AppUtils.getDateFormat(context);
        // The zone is replaced right after the format is obtained, so programme times, which are
        // epoch milliseconds, show in the zone id kept in the app preferences.
        this.dateFormat.setTimeZone(TimeZone.getTimeZone(MyApplication.getInstance().getPrefManager().getTimeZoneId()));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the card itself; the parent is passed
        // only so the card's layout params resolve.
        View itemView = inflater.inflate(R.layout.cardview_catchup_channel, parent, false);

        return new ChannelViewHolder(itemView);
    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        UtilMethods.log("recy1212_", "onBindViewHolder");
        if (holder instanceof ChannelViewHolder) {

            ChannelViewHolder viewHolder = (ChannelViewHolder) holder;
            // position is the adapter position at this bind, and the item is read from the list
            // the adapter was built with.
            LiveChannelWithEpgModel item = channels.get(position);
            final LiveChannelModel channel = item.getLiveTVModel();

            String url = channel.getStream_icon();

            // The same TV drawable shows while the logo loads and when loading fails.
            RequestOptions imageOptions = new RequestOptions();
            imageOptions.placeholder(R.drawable.ic_smart_tv_svg);
            imageOptions.error(R.drawable.ic_smart_tv_svg);

            Glide.with(context)
                    .load(url)
                    .apply(imageOptions)
                    .into(viewHolder.getIcon());

            viewHolder.getChannelName().setText(channel.getName());
            viewHolder.getChannelNum().setText(String.valueOf(channel.getNum()));

            // The programme lookup runs async for every bind, so a recycled holder shows the
            // previous channel's programme until its own lookup is done. The card is tagged with
            // its channel, so a late lookup for the previous channel is dropped.
            viewHolder.itemView.setTag(item);
            loadCurrentProgram(item, viewHolder);

            // The listener receives the holder and the position captured at this bind, not a
            // position looked up at click time.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(viewHolder, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    /**
     * Each call builds and runs its own task. The work runs in doInBackground, and the card's
     * programme views change only in onPostExecute, after the search ends.
     */
    @SuppressLint("StaticFieldLeak")
    public final void loadCurrentProgram(final LiveChannelWithEpgModel item, final ChannelViewHolder viewHolder) {

        new BackgroundTask<Void, Void>() {

            // Written by doInBackground and read by onPostExecute; stays null when the guide is
            // null or empty, or when every entry has already ended.
            public EPGModel currentProgram;

            @Override
            public Void doInBackground(Void... params) {

                if (item.getEpg_list() != null) {
                    for (int i = 0; i < item.getEpg_list().size(); i++) {
                        EPGModel epg = item.getEpg_list().get(i);
                        // The first entry in list order whose end lies after now is taken. For
                        // example, at 10:30, entries ending at 10:00, 11:00 and 12:00 give the one
                        // ending at 11:00.
                        if (epg.getEnd_time() > System.currentTimeMillis()) {
                            currentProgram = epg;
                            break;
                        }
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Void avoid) {
                super.onPostExecute(avoid);
                // The tag is compared by reference, so only the same item object that was set at
                // bind time passes.
                if (viewHolder.itemView.getTag() != item) {
                    return;
                }

                if (currentProgram != null) {

                    viewHolder.getShowName().setText(currentProgram.getProgramme_title());
                    // Both values are in milliseconds. A programme from 10:00 to 11:00 gives a max
                    // of 3,600,000, and at 10:15 the progress is 900,000, a quarter of the bar.
                    long totalDuration = currentProgram.getEnd_time() - currentProgram.getStart_time();
                    long runningTime = System.currentTimeMillis() - currentProgram.getStart_time();
                    viewHolder.getShowTime().setText(String.format("%s - %s",
                            dateFormat.format(currentProgram.getStart_time()),
                            dateFormat.format(currentProgram.getEnd_time())));
                    viewHolder.getProgress().setMax((int) totalDuration);
                    viewHolder.getProgress().setProgress((int) runningTime);

                    viewHolder.getShowName().setVisibility(View.VISIBLE);
                    viewHolder.getShowTime().setVisibility(View.VISIBLE);
                    viewHolder.getProgress().setVisibility(View.VISIBLE);
                } else {
                    viewHolder.getShowName().setVisibility(View.GONE);
                    viewHolder.getShowTime().setVisibility(View.GONE);
                    viewHolder.getProgress().setVisibility(View.GONE);
                }
            }
        }.execute();
    }

    /**
     * Holds the card's views, found once when the card is created, so that binds only set their
     * values.
     */
    public class ChannelViewHolder extends RecyclerView.ViewHolder {
        public final TextView channelName;
        public final TextView showName;
        public final TextView showTime;
        public final TextView channelNum;
        public final ProgressBar progress;

        public final ImageView icon;

        public ChannelViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.media_image);
            channelName = itemView.findViewById(R.id.text_channel_name);
            showName = itemView.findViewById(R.id.text_show_name);
            showTime = itemView.findViewById(R.id.text_show_time);
            channelNum = itemView.findViewById(R.id.text_channel_num);
            progress = itemView.findViewById(R.id.progress_show_duration);
        }

        ImageView getIcon() {
            return icon;
        }

        TextView getChannelName() {
            return channelName;
        }

        TextView getShowName() {
            return showName;
        }

        TextView getShowTime() {
            return showTime;
        }

        TextView getChannelNum() {
            return channelNum;
        }

        ProgressBar getProgress() {
            return progress;
        }
    }

    /**
     * Gets the clicked card's holder and the position it was bound at.
     */
    public interface CatchupClickListener {
        void onItemClick(ChannelViewHolder holder, int position);
    }
}
