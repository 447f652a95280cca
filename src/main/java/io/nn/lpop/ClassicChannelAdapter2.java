/*
 * Backs a RecyclerView list of live TV channels whose items are either a LiveChannelModel or a
 * LiveChannelWithEpgModel that wraps one, and LiveTVActivity.isChannelWithEpg picks the branch
 * before every cast. Binding fills each row with the channel's name, number, logo and markers, and
 * starts background lookups for the current EPG programme and the recording state. A tap moves the
 * selection and reports to ChannelActionListener, and a focus change posts a ChannelSelectedEvent.
 * A long press first loads the external players from AppDatabase and then builds a popup of
 * actions for favourites, archive, recording, catch-up, the default channel, recents, casting and
 * reporting. The favourite and default-play senders share currentChannel and isAddingFavourite
 * with the request callbacks that build their bodies, and one static popupWindow is shared by
 * every adapter instance.
 */
package io.nn.lpop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.premium.services.player.R;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.activities.DashBoardActivity;
import com.ixsalin.iptv.android.activities.LiveTVActivity;
import com.ixsalin.iptv.android.activities.SettingsFragmentActivity;
import com.ixsalin.iptv.android.activities.UniversalSearchHistoryLiveActivity;
import com.ixsalin.iptv.android.activities.VideoPlayerActivity;
import com.ixsalin.iptv.android.database.AppDatabase;
import com.ixsalin.iptv.android.fragments.LiveFullScreenFragment;
import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.EPGModel;
import com.ixsalin.iptv.android.models.ExternalPlayerModel;
import com.ixsalin.iptv.android.models.LiveChannelModel;
import com.ixsalin.iptv.android.models.LiveChannelModel247;
import com.ixsalin.iptv.android.models.LiveChannelWithEpgModel;
import com.ixsalin.iptv.android.models.PlayerModel;
import com.ixsalin.iptv.android.models.RemoteConfigModel;
import com.ixsalin.iptv.android.models.XstreamUserInfoModel;
import com.ixsalin.iptv.android.utils.UtilMethods;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Every row uses the same ChannelViewHolder, but getItemViewType gives each position its own view
 * type and the holders are marked non-recyclable, so a bound view is never reused for another
 * channel.
 */
public class ClassicChannelAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Also used by the static helpers, which log under this same tag.
     */
    public static final String TAG = "ClassicChannelAdapter";
    public final int MODE_ONE = 1;
    public final int MODE_TWO = 2;
    /**
     * Host screen; several branches test it against LiveTVActivity or
     * UniversalSearchHistoryLiveActivity and cast it, and channel reporting casts it to Activity,
     * so it must be the hosting activity and not the application context.
     */
    public Context context;
    public ChannelActionListener listener;
    /**
     * Backing list held by reference, with no copy. Each entry is a LiveChannelModel or a
     * LiveChannelWithEpgModel. updateItem and updateArchive overwrite entries in place, and
     * getItemCount reads its size directly.
     */
    public List<BaseModel> channels;
    /**
     * Compared by channel number during binding to mark the playing row. The click handler
     * replaces it only when it is already non-null, so an adapter built with null never starts
     * tracking a channel from taps.
     */
    public BaseModel currentPlayingChannel;
    public LayoutInflater inflater;
    /**
     * The row view currently marked selected; a click clears it before selecting the tapped row,
     * so at most one row stays selected through taps.
     */
    public View selectedView;
    public boolean fromClassic = false;
    /**
     * Snapshot of the recording names taken from preferences at construction; later recordings are
     * not seen until a new adapter is built.
     */
    public List<String> recordingNames;
    /**
     * Static, so opening a popup from any adapter instance dismisses the one opened by another
     * instance.
     */
    public static PopupWindow popupWindow;
    /**
     * Read once when the adapter is created; the popup re-reads the config into a local each time
     * instead.
     */
    public RemoteConfigModel remoteConfig = MyApplication.getRemoteConfig();
    /**
     * Decides the reqtype ("add" or "del") in favouriteCallback's body. It is set by
     * sendFavouriteToServer and reset to false by the success and error handlers of both
     * callbacks.
     */
    public boolean isAddingFavourite = false;
    /**
     * The channel the next server body describes. Both sendFavouriteToServer and
     * sendDefaultPlayToServer overwrite it, and the callbacks read it when they build a body, so
     * the latest writer wins.
     */
    public LiveChannelModel currentChannel;
    /**
     * Supplies the credentials and URL for the server bodies and the connection type that gates
     * the channel-reporting option.
     */
    public ConnectionInfoModel connectionInfo;

    public ClassicChannelAdapter2() {
    }

    /**
     * Stores the caller's list, listener and playing channel, and builds an inflater from the
     * given context. The recording-name set is copied into a list because binding walks it by
     * index.
     */
    public ClassicChannelAdapter2(Context mContext, List<BaseModel> mList, BaseModel currentPlayingChannel, boolean isFromClassic, ChannelActionListener listener, ConnectionInfoModel connectionInfoModel) {
        Log.e(TAG, "ClassicChannelAdapter: called:" + mContext.getClass());
        this.context = mContext;
        this.channels = mList;
        this.listener = listener;
        this.fromClassic = isFromClassic;
        this.currentPlayingChannel = currentPlayingChannel;
        inflater = LayoutInflater.from(mContext);
        Set<String> set = MyApplication.getInstance().getPrefManager().getRecordingNames();
        // The list follows the set's iteration order, which only affects which matching name the
        // catch-up loop meets first.
        recordingNames = new ArrayList<>(set);
        UtilMethods.log("currentRecording123_", Arrays.toString(new List[]{recordingNames}));

        connectionInfo = connectionInfoModel;
    }

    public static void openShareChooser(Context mContext) {
        List<Intent> targetShareIntents = new ArrayList<Intent>();
        PackageManager mPackageManager = mContext.getPackageManager();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("*/*");
        List<ResolveInfo> resInfos = mPackageManager.queryIntentActivities(shareIntent, 0);
        for (int i = 0; i < resInfos.size(); i++) {
            ResolveInfo resinfo = resInfos.get(i);
            String packageName = resinfo.activityInfo.packageName;
            Log.e("Package Name", packageName);
            // A contains test rather than equals, so any package whose name includes the constant
            // is offered.
            if (packageName.contains(AppConstants.RECORDING_PLUGIN_PACKAGE)) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(packageName, resinfo.activityInfo.name));
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("*/*");
                intent.putExtra("ispathotgselected", DashBoardActivity.isPathOtgSelected());
                intent.putExtra("pkgname", mContext.getPackageName());
                String savedPath=MyApplication.getInstance().getPrefManager().getRecordingPath();
                intent.putExtra("path",savedPath );
                intent.setPackage(packageName);
                targetShareIntents.add(intent);
            }
        }
        if (!targetShareIntents.isEmpty()) {
            // remove(0) takes the main target out of the list, so it is not offered a second time
            // among the initial intents.
            Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(0), "Choose app to share");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[]{}));
            mContext.startActivity(chooserIntent);
        } else {
            System.out.println("Do not Have Intent");
        }
    }

    /**
     * Probes write access by creating a file named "aaa" of type "video/MP2T" under the saved tree
     * URI and then deleting it. The result is true only when createFile returns a file. It is
     * false when no URI is saved, when the tree cannot be opened, when creation returns null, or
     * when any exception is thrown.
     */
    public static boolean canWriteExternalStorage(Context context) {
        String external_url = MyApplication.getInstance().getPrefManager().getExternalStorageUri();
        Log.e(TAG, "checkExternalStoragewritebleornot: external_url:" + external_url);
        if (external_url != null) {
            Log.e(TAG, "checkExternalStoragewritebleornot: external_url is not null");
            DocumentFile documentFile = DocumentFile.fromTreeUri(context, Uri.parse(external_url));
            UtilMethods.log("app1234_document", String.valueOf(documentFile));
            UtilMethods.log("app1234_external_url", String.valueOf(external_url));
            if (documentFile != null) {
                try {
                    // The probe file gives a real write test through the storage access framework
                    // rather than a permission check.
                    DocumentFile apkfile = documentFile.createFile("video/MP2T", "aaa");
                    UtilMethods.log("app1234_apkFile", String.valueOf(apkfile));

                    if (apkfile != null) {
                        Log.e(TAG, "onRequestPermissionsResult: file created");
                        try {
                            Log.e(TAG, "delete: 2");
                            Log.e(TAG, "delete: 3");
                            // Creation alone decides the result: true is returned whether or not
                            // the delete removes the file.
                            if (apkfile != null && apkfile.exists())
                                apkfile.delete();
                            return true;
                        } catch (Exception e1) {
                            Log.e(TAG, "delete: 4 catch:" + e1.getMessage());
                            return false;
                        }
                    } else {
                        Log.e(TAG, "onRequestPermissionsResult: file not created");
                        Log.e(TAG, "backgroundTask: apkfile is null");
                        return false;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onRequestPermissionsResult: catch:" + e.getMessage());
                    UtilMethods.log("app1234_ee1111", String.valueOf(e));
                    return false;
                }
            }
        }
        return false;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        if (fromClassic) {
            view = inflater.inflate(R.layout.cardview_channel_classic, parent, false);
        }

        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // All later lookups and both captured listeners use the holder's absolute adapter position
        // rather than the position parameter.
        final int postion = holder.getAbsoluteAdapterPosition();
        if (holder instanceof ChannelViewHolder) {
            ChannelViewHolder classicViewHolder = (ChannelViewHolder) holder;
            LiveChannelWithEpgModel channelWithEpgModelRef = null;
            LiveChannelModel channelRef = null;
            // A position at or beyond the list size leaves the row's views as inflated, with no
            // text, icons or listeners set.
            if (channels != null && !channels.isEmpty() && channels.size() > postion) {
                // For an EPG wrapper the inner channel is unwrapped for display, and the wrapper
                // is kept so the EPG line can be filled. For a plain channel the wrapper stays
                // null, which hides the EPG views further down.
                if (LiveTVActivity.isChannelWithEpg(channels.get(postion))) {
                    channelWithEpgModelRef = (LiveChannelWithEpgModel) channels.get(postion);
                    channelRef = channelWithEpgModelRef.getLiveTVModel();
                } else {
                    channelRef = (LiveChannelModel) channels.get(postion);
                }
                // Effectively final copies so the click listener and lambdas can capture them.
                LiveChannelWithEpgModel channelWithEpgModel = channelWithEpgModelRef;
                LiveChannelModel channel = channelRef;

                classicViewHolder.channelName.setText(channel.getName());
                classicViewHolder.channelNumber.setText(String.valueOf(channel.getNum()));

                //Show delayed recording indicator
                new Handler(Looper.getMainLooper()).postDelayed(() -> refreshRecordingIcon(channel, classicViewHolder), 300);


                UtilMethods.log("stream_icon123", String.valueOf(channel.getStream_icon()));


                // The logo is requested only for values containing "http", with the TV icon as
                // both placeholder and error image. Otherwise the layout's own image stays.
                if (channel.getStream_icon() != null && channel.getStream_icon().contains("http")) {
                    UtilMethods.log("stream_icon123", String.valueOf(channel.getStream_icon()));
                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.drawable.ic_smart_tv_svg);
                    options.error(R.drawable.ic_smart_tv_svg);
                    Log.e(TAG, "onBindViewHolder: mContext instance:" + context.getClass());
                    Glide.with(context).load(channel.getStream_icon()).apply(options).into(classicViewHolder.channelLogo);
                }

                // Substring match: a recording named "Sports One evening" shows the icon on a row
                // named "Sports One". When names exist but none matches, the icon keeps the
                // layout's own visibility; it is hidden explicitly only when there are no names at
                // all.
                if (recordingNames.size() > 0) {
                    for (int i = 0; i < recordingNames.size(); i++) {
                        if (recordingNames.get(i).contains(channel.getName())) {
                            classicViewHolder.catchupIcon.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                } else {
                    classicViewHolder.catchupIcon.setVisibility(View.GONE);
                }

                if (channel.isFavourite()) {
                    classicViewHolder.favouriteIcon.setVisibility(View.VISIBLE);
                } else {
                    classicViewHolder.favouriteIcon.setVisibility(View.GONE);
                }

                if (channel.isChannelarchive()) {
                    classicViewHolder.archiveIcon.setVisibility(View.VISIBLE);
                } else {
                    classicViewHolder.archiveIcon.setVisibility(View.GONE);
                }

                if (channel.isParental_control()) {
                    classicViewHolder.lockIcon.setVisibility(View.VISIBLE);
                } else {
                    classicViewHolder.lockIcon.setVisibility(View.GONE);
                }

                // The EPG line is filled asynchronously by updateEpgInfo, so the row first shows
                // the layout's default EPG views.
                if (channelWithEpgModel != null) {
                    updateEpgInfo(channelWithEpgModel, classicViewHolder);
                } else {
                    classicViewHolder.epgDetail.setVisibility(View.GONE);
                    classicViewHolder.epgTitle.setVisibility(View.GONE);
                }
                // Rows are matched to the playing channel by number, so playing number 7 selects
                // the row numbered 7. Two rows sharing a number would both be marked, and
                // selectedView keeps the last one bound.
                BaseModel playingChannel = currentPlayingChannel;
                if (playingChannel != null) {
                    LiveChannelModel playingLiveChannel = (LiveTVActivity.isChannelWithEpg(playingChannel))
                            ? ((LiveChannelWithEpgModel) currentPlayingChannel).getLiveTVModel()
                            : (LiveChannelModel) currentPlayingChannel;

                    int playingNum = playingLiveChannel.getNum();
                    int currentNum = channel.getNum();

                    if (playingNum == currentNum) {
                        classicViewHolder.itemView.setSelected(true);
                        selectedView = classicViewHolder.itemView;
                    } else {
                        classicViewHolder.itemView.setSelected(false);
                    }
                } else {
                    classicViewHolder.itemView.setSelected(false);
                }

                classicViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // In full-screen mode a tap only leaves full screen; the selection,
                        // currentPlayingChannel and the listener are all left unchanged.
                        if (context instanceof LiveTVActivity && ((LiveTVActivity) context).isFullScreenMode()) {
                            ((LiveTVActivity) context).exitFullScreen();
                            return;
                        }
                        // The previously selected row is cleared first so only the tapped row ends
                        // up selected.
                        if (selectedView != null) {
                            selectedView.setSelected(false);
                        }
                        selectedView = classicViewHolder.itemView;
                        // The wrapper is stored when the row had one, so later binds unwrap it
                        // through the same isChannelWithEpg check.
                        if (currentPlayingChannel != null) {
                            currentPlayingChannel = (channelWithEpgModel == null) ? channel : channelWithEpgModel;
                        }
                        selectedView.setSelected(true);
                        if (listener != null) {
                            listener.onItemClicked(holder, channel, postion);
                        }
                    }
                });

                // onItemLongClick returns true, which consumes the long press so no click follows
                // it.
                classicViewHolder.itemView.setOnLongClickListener(view -> onItemLongClick(classicViewHolder, channel, postion, view));
                // Focus changes update selectedPosition and post a ChannelSelectedEvent.
                classicViewHolder.itemView.setOnFocusChangeListener((view, hasFocus) -> onItemFocusChanged(postion, channel, view, hasFocus));
            }
        }
    }

    /**
     * Runs from the main-thread Handler 300 ms after binding and starts the database lookup that
     * shows or hides the recording icon.
     */
    private void refreshRecordingIcon(LiveChannelModel channel, ChannelViewHolder classicViewHolder) {
        showRecordingIndicator(channel, classicViewHolder);
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list's size.
        return channels.size();
    }

    @SuppressLint("StaticFieldLeak")
    public final void updateEpgInfo(final LiveChannelWithEpgModel  epgChannel, final ChannelViewHolder holder) {
        BackgroundTask<Void, Void> backgroundTask = new BackgroundTask<Void, Void>() {
            public EPGModel currentEpg;

            @Override
            public Void doInBackground(Void... voids) {
                if (epgChannel.getEpg_list() != null) {
                    long currentTime = System.currentTimeMillis();
                    for (int k = 0; k < epgChannel.getEpg_list().size(); k++) {
                        EPGModel epg = epgChannel.getEpg_list().get(k);
                        long endTime = epg.getEnd_time();
                        if (endTime > currentTime) {
                            currentEpg = epg;
                            break;
                        }
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (currentEpg != null) {
                    holder.epgTitle.setText(currentEpg.getProgramme_title());
                    // The programme title is shown only when the host is LiveTVActivity and its
                    // current fragment is LiveFullScreenFragment; everywhere else it is set but
                    // hidden.
                    if (!(context instanceof LiveTVActivity) || !(((LiveTVActivity) context).currentFragment instanceof LiveFullScreenFragment)) {
                        holder.epgTitle.setVisibility(View.GONE);
                    } else {
                        holder.epgTitle.setVisibility(View.VISIBLE);
                    }
                    // Progress is in milliseconds. For a programme from 09:00 to 10:00 viewed at
                    // 09:15, the maximum becomes 3,600,000 and the progress 900,000, so the bar is
                    // a quarter full.
                    if (fromClassic) {
                        long startTime = currentEpg.getStart_time();
                        long endTime = currentEpg.getEnd_time();
                        long totalDuration = endTime - startTime;
                        long elapsedTime = System.currentTimeMillis() - startTime;

                        holder.epgProgress.setMax((int) totalDuration);
                        holder.epgProgress.setProgress((int) elapsedTime);
                        holder.epgDetail.setVisibility(View.VISIBLE);
                    }
                } else {
                    // When no programme is current, both the progress block and the title are
                    // hidden.
                    holder.epgDetail.setVisibility(View.GONE);
                    holder.epgTitle.setVisibility(View.GONE);
                }
            }
        };
        backgroundTask.execute();
    }

    /**
     * Only gaining focus counts. The position is kept for getSelectedPosition and posted with the
     * channel on the EventBus.
     */
    private void onItemFocusChanged(int position, LiveChannelModel channel, View view, boolean hasFocus) {
        if (hasFocus) {
            selectedPosition = position;
            EventBus.getDefault().post(new ChannelSelectedEvent(position, channel));
        }
    }

    public final void release() {

    }

    /**
     * The row's own list entry, wrapper included, is passed as "playing", so catch-up and archive
     * actions work on the long-pressed channel rather than on currentPlayingChannel.
     */
    private boolean onItemLongClick(ChannelViewHolder holder, LiveChannelModel channel, int position, View view) {
        prepareLongPressPopup(view, holder, channel, channels.get(position), position);
        return true;
    }

    /**
     * When the recording plugin is installed, the chooser opens first and recording then starts
     * through RecordingHelper. A saved path without "emulated" is probed for write access and, if
     * that fails, is replaced by the default path before recording. A null URL only shows a toast,
     * after the chooser has already opened. Without the plugin, settings opens with req_tag 12 and
     * the "Recording Plugin" request.
     */
    public static void startRecording(LiveChannelModel liveChannelModel, String channelName, String streamUrl, ConnectionInfoModel connectionInfoModel, Context context) {
        if (AppUtils.isAppInstalled(context, AppConstants.RECORDING_PLUGIN_PACKAGE)) {
            openShareChooser(context);
            if (streamUrl != null) {
                // The saved recording path is read without a null check, so preferences must hold
                // one.
                if (!MyApplication.getInstance().getPrefManager().getRecordingPath().contains("emulated")) {
                    boolean writable = canWriteExternalStorage(context);
                    if (!writable) {
                        // Falls back to the default recording folder under the external storage
                        // root and saves it, so later recordings skip the failed location.
                        String savedPath= Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + context.getString(R.string.defaultrecordpath);
                        MyApplication.getInstance().getPrefManager().setRecordingPath(savedPath);
                        RecordingHelper.startRecording(context, liveChannelModel, channelName, streamUrl, connectionInfoModel);
                    } else {
                        RecordingHelper.startRecording(context, liveChannelModel, channelName, streamUrl, connectionInfoModel);
                    }
                } else {
                    RecordingHelper.startRecording(context, liveChannelModel, channelName, streamUrl, connectionInfoModel);
                }
            } else {
                Toast.makeText(context, "Url null", Toast.LENGTH_LONG).show();
            }
        } else {
            Intent intent = new Intent(context, SettingsFragmentActivity.class);
            intent.putExtra("req_name", PlayerConstants.SETTINGS_REQUEST);
            intent.putExtra("req_tag", 12);
            intent.putExtra("connectionInfoModel", connectionInfoModel);
            intent.putExtra("reqfor", "Recording Plugin");
            context.startActivity(intent);
        }
    }

    /**
     * Same flow as startRecording for a LiveChannelModel247; both need to change together.
     */
    public static void startRecording247(LiveChannelModel247 liveChannelModel, String channelName, String streamUrl, ConnectionInfoModel connectionInfoModel, Context context) {
        if (AppUtils.isAppInstalled(context, AppConstants.RECORDING_PLUGIN_PACKAGE)) {
            openShareChooser(context);
            if (streamUrl != null) {
                if (!MyApplication.getInstance().getPrefManager().getRecordingPath().contains("emulated")) {
                    boolean writable = canWriteExternalStorage(context);
                    if (!writable) {
                        String savedPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + context.getString(R.string.defaultrecordpath);
                        MyApplication.getInstance().getPrefManager().setRecordingPath(savedPath);
                        RecordingHelper.startRecording(context, liveChannelModel, channelName, streamUrl, connectionInfoModel);
                    } else {
                        RecordingHelper.startRecording(context, liveChannelModel, channelName, streamUrl, connectionInfoModel);
                    }
                } else {
                    RecordingHelper.startRecording(context, liveChannelModel, channelName, streamUrl, connectionInfoModel);
                }
            } else {
                Toast.makeText(context, "Url null", Toast.LENGTH_LONG).show();
            }
        } else {
            Intent intent = new Intent(context, SettingsFragmentActivity.class);
            intent.putExtra("req_name", PlayerConstants.SETTINGS_REQUEST);
            intent.putExtra("req_tag", 12);
            intent.putExtra("connectionInfoModel", connectionInfoModel);
            intent.putExtra("reqfor", "Recording Plugin");
            context.startActivity(intent);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final void setAsDefaultChannel(final LiveChannelModel channel) {
        BackgroundTask<Void, Void> backgroundTask = new BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                // The default-play row for this connection and stream is saved locally. The
                // server request below is started right away and does not wait for this save to
                // finish.
                AppDatabase.getInstance(context).setDefaultLiveChannel(channel.getConnection_id(), channel.getStream_id());
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        };
        backgroundTask.execute();
        sendDefaultPlayToServer(channel);
    }

    /**
     * When the plugin package is installed, catch-up plays through it via playCatchupExternal.
     * Otherwise, a dialog asks the user to install it or continue. The dialog appears only once:
     * after either button sets the flag, later calls go straight to in-app catch-up. A null
     * connection skips playback in every branch.
     */
    public final void showPluginWarning(final ConnectionInfoModel connection, final BaseModel playing) {
        if (!AppUtils.isAppInstalled(this.context, AppConstants.MX_PLUGIN_PACKAGE)) {
            Log.e(TAG, "AlertUserToInstallMXplugin: if");
            final Dialog dialog = new Dialog(this.context, R.style.ThemeDialog);
            dialog.setContentView(R.layout.dialog_delete_alert);
            dialog.findViewById(R.id.header_simple_recording).setVisibility(View.GONE);
            TextView mInstruction = dialog.findViewById(R.id.text_instruction);
            TextView mOkay = dialog.findViewById(com.fof.android.vlcplayer.R.id.btn_ok);
            TextView mCancel = dialog.findViewById(com.fof.android.vlcplayer.R.id.btn_cancel);
            mInstruction.setText(this.context.getResources().getString(R.string.external_plugin_warning));
            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyApplication.getInstance().getPrefManager().setPluginWarningShown(true);
                    dialog.dismiss();
                    // Cancelling continues with in-app catch-up.
                    if (connection != null) {
                        playCatchup(connection, playing);
                    }
                }
            });
            mOkay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyApplication.getInstance().getPrefManager().setPluginWarningShown(true);
                    dialog.dismiss();
                    // Choosing OK only opens the plugin settings; no playback starts.
                    openPurpleMxSettings(connection);
                }
            });
            // -1 is MATCH_PARENT, so the dialog fills the window in both directions.
            dialog.getWindow().setLayout(-1, -1);
            // The dialog was built even when it will not be shown; with the flag already set,
            // playback starts directly.
            if (!MyApplication.getInstance().getPrefManager().isPluginWarningShown()) {
                dialog.show();
            } else if (connection != null) {
                playCatchup(connection, playing);
            }
        } else {
            Log.e(TAG, "AlertUserToInstallMXplugin: else");
            if (connection != null) {
                playCatchupExternal(connection, playing, AppConstants.MX_PLUGIN_PACKAGE);
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public void playCatchup(final ConnectionInfoModel connection, final BaseModel baseModel) {
        BackgroundTask<Void, Void> backgroundTask = new BackgroundTask<Void, Void>() {

            public XstreamUserInfoModel xstreamUserInfoModel;
            public LiveChannelWithEpgModel liveChannelWithEpgModelref = null;
            public String catchup_url = null;

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (liveChannelWithEpgModelref != null && xstreamUserInfoModel != null) {
                    Log.e(TAG, "onPostExecute: playCatchupMedia 1");
                    LiveChannelModel liveTVModel = liveChannelWithEpgModelref.getLiveTVModel();

                    if (liveChannelWithEpgModelref.getEpg_list() != null && liveChannelWithEpgModelref.getEpg_list().size() > 0) {

                        Log.e(TAG, "onPostExecute: playCatchupMedia 2");
                        boolean currentepgFound = false;
                        for (int i = 0; i < liveChannelWithEpgModelref.getEpg_list().size(); i++) {
                            Log.e(TAG, "onPostExecute: playCatchupMedia 3");

                            EPGModel epgModel = liveChannelWithEpgModelref.getEpg_list().get(i);
                            long endtime = epgModel.getEnd_time();

                            // The current time is read again for every entry, so the cut-off moves
                            // slightly as the loop runs.
                            long now = System.currentTimeMillis();
                            if (endtime > now) {
                                Log.e(TAG, "onPostExecute: playCatchupMedia 4");

                                // currentepgFound stops later unfinished entries from opening a
                                // second player; they only log.
                                if (!currentepgFound) {
                                    currentepgFound = true;
                                    long start_time = epgModel.getStart_time();
                                    long end_time = epgModel.getEnd_time();

                                    if (start_time != -1 && end_time != -1) {
                                        long start_time_milli = start_time;

                                        long duration_milli = end_time - start_time_milli;
                                        // Whole minutes: a programme from 20:00 to 21:30 gives
                                        // 5,400,000 ms, divided by 60,000, which is 90. This value
                                        // and the formatted start time are only logged.
                                        long duration = duration_milli / 60000;

                                        String timeZoneId = xstreamUserInfoModel.getTimezone();
                                        String startTime = UtilMethods.formatCatchupStartTime(start_time_milli, timeZoneId);


                                        UtilMethods.log("catchplay12_start_milli", String.valueOf(start_time_milli));
                                        UtilMethods.log("catchplay12_getProgramme_title", String.valueOf(epgModel.getProgramme_title()));
                                        UtilMethods.log("catchplay12_duration", String.valueOf(duration));
                                        UtilMethods.log("catchplay12_startTime", String.valueOf(startTime));

                                        // The catch-up player saved in preferences decides which
                                        // player AppUtils.openPlayer launches.
                                        String defpalyer = MyApplication.getInstance().getPrefManager().getCatchupPlayer();


                                        if (connection != null) {
                                            Log.e(TAG, "onPostExecute: 123" + defpalyer);
                                            // The programme plays from the portal's archive,
                                            // from its start, in the catch-up player.
                                            AppUtils.openPlayer(context, connection, new LiveChannelWithEpgModel(liveTVModel, Collections.singletonList(epgModel)), defpalyer, liveTVModel.getUser_agent(), true);
                                        } else {
                                            Log.e(TAG, "onPostExecute: playCatchupMedia else 6");
                                        }
                                    } else {
                                        Log.e(TAG, "onPostExecute: playCatchupMedia else 5");
                                    }
                                } else {
                                    Log.e(TAG, "onPostExecute: playCatchupMedia else 4");
                                }
                            }
                            else {
                                Log.e(TAG, "onPostExecute: playCatchupMedia else 3");
                            }
                        }
                    }
                    else {
                        Log.e(TAG, "onPostExecute: playCatchupMedia else 2");
                    }
                } else {
                    Log.e(TAG, "onPostExecute: playCatchupMedia else 1");
                }
            }

            @Override
            public Void doInBackground(Void... voids) {
                if (AppUtils.isParentProfileEnabled(remoteConfig)) {
                    // The connection is used here without a null check, although onPostExecute
                    // checks it later.
                    xstreamUserInfoModel = AppDatabase.getInstance(context).getXstreamUserInfo(connection.getParent_profile_id());
                } else {
                    xstreamUserInfoModel = AppDatabase.getInstance(context).getXstreamUserInfo(connection.getUid());
                }
                UtilMethods.log("catchplay12_xstreamUserInfoModel", String.valueOf(xstreamUserInfoModel));

                if (baseModel != null) {
                    if (!LiveTVActivity.isChannelWithEpg(baseModel)) {
                        LiveChannelModel liveTVModel = (LiveChannelModel) baseModel;
                        Log.e(TAG, "setLiveTVInfoBar: liveTVModel" + liveTVModel.toString());
                        liveChannelWithEpgModelref = new LiveChannelWithEpgModel();
                        liveChannelWithEpgModelref.setLiveTVModel(liveTVModel);
                        // For a plain channel, the EPG list is loaded from the database by its EPG
                        // channel id, with -1 passed for both range bounds.
                        List<EPGModel> originalList = AppDatabase.getInstance(context).getEpgList(liveTVModel.getEpg_channel_id(), -1, -1);
                        liveChannelWithEpgModelref.setEpg_list(originalList);
                    } else {
                        liveChannelWithEpgModelref = (LiveChannelWithEpgModel) baseModel;
                    }

                }
                return null;
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
            }
        };
        backgroundTask.execute();
    }

    @SuppressLint("StaticFieldLeak")
    public void playCatchupExternal(final ConnectionInfoModel connection, final BaseModel baseModel, final String packg_name) {
        BackgroundTask<Void, Void> backgroundTask = new BackgroundTask<Void, Void>() {

            public XstreamUserInfoModel xstreamUserInfoModel;
            public LiveChannelWithEpgModel liveChannelWithEpgModelref = null;
            public String catchup_url = null;

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (liveChannelWithEpgModelref != null && xstreamUserInfoModel != null) {
                    Log.e(TAG, "onPostExecute: playCatchupMedia 1");
                    LiveChannelModel liveTVModel = liveChannelWithEpgModelref.getLiveTVModel();

                    if (liveChannelWithEpgModelref.getEpg_list() != null && liveChannelWithEpgModelref.getEpg_list().size() > 0) {

                        Log.e(TAG, "onPostExecute: playCatchupMedia 2");
                        boolean currentepgFound = false;
                        for (int i = 0; i < liveChannelWithEpgModelref.getEpg_list().size(); i++) {
                            Log.e(TAG, "onPostExecute: playCatchupMedia 3");

                            EPGModel epgModel = liveChannelWithEpgModelref.getEpg_list().get(i);
                            long endtime = epgModel.getEnd_time();

                            long now = System.currentTimeMillis();
                            if (endtime > now) {
                                Log.e(TAG, "onPostExecute: playCatchupMedia 4");

                                if (!currentepgFound) {
                                    currentepgFound = true;
                                    long start_time = epgModel.getStart_time();
                                    long end_time = epgModel.getEnd_time();

                                    if (start_time != -1 && end_time != -1) {
                                        long start_time_milli = start_time;

                                        long duration_milli = end_time - start_time_milli;
                                        // Whole minutes between start and end, used only in the
                                        // log lines below.
                                        long duration = duration_milli / 60000;

                                        String timeZoneId = xstreamUserInfoModel.getTimezone();
                                        String startTime = UtilMethods.formatCatchupStartTime(start_time_milli, timeZoneId);


                                        UtilMethods.log("catchplay12_start_milli", String.valueOf(start_time_milli));
                                        UtilMethods.log("catchplay12_getProgramme_title", String.valueOf(epgModel.getProgramme_title()));
                                        UtilMethods.log("catchplay12_duration", String.valueOf(duration));
                                        UtilMethods.log("catchplay12_startTime", String.valueOf(startTime));

                                        String defpalyer = MyApplication.getInstance().getPrefManager().getCatchupPlayer();


                                        if (connection != null) {
                                            Log.e(TAG, "onPostExecute: 123" + defpalyer);
                                            Log.e(TAG, "onPostExecute: playCatchupMedia else 7");
                                            // This variant never opens the in-app player. The
                                            // programme always goes to the package given by
                                            // packg_name.
                                            AppUtils.openPlayer(context, connection, new LiveChannelWithEpgModel(liveTVModel, Collections.singletonList(epgModel)), packg_name, liveTVModel.getUser_agent(), true);
                                        } else {
                                            Log.e(TAG, "onPostExecute: playCatchupMedia else 6");
                                        }
                                    } else {
                                        Log.e(TAG, "onPostExecute: playCatchupMedia else 5");
                                    }
                                } else {
                                    Log.e(TAG, "onPostExecute: playCatchupMedia else 4");
                                }
                            } else {
                                Log.e(TAG, "onPostExecute: playCatchupMedia else 3");
                            }
                        }
                    } else {
                        Log.e(TAG, "onPostExecute: playCatchupMedia else 2");
                    }
                } else {
                    Log.e(TAG, "onPostExecute: playCatchupMedia else 1");
                }
            }

            @Override
            public Void doInBackground(Void... voids) {
                if (AppUtils.isParentProfileEnabled(remoteConfig)) {
                    // The connection must be non-null here, as in playCatchup.
                    xstreamUserInfoModel = AppDatabase.getInstance(context).getXstreamUserInfo(connection.getParent_profile_id());
                } else {
                    xstreamUserInfoModel = AppDatabase.getInstance(context).getXstreamUserInfo(connection.getUid());
                }
                UtilMethods.log("catchplay12_xstreamUserInfoModel", String.valueOf(xstreamUserInfoModel));

                if (baseModel != null) {
                    if (!LiveTVActivity.isChannelWithEpg(baseModel)) {
                        LiveChannelModel liveTVModel = (LiveChannelModel) baseModel;
                        Log.e(TAG, "setLiveTVInfoBar: liveTVModel" + liveTVModel.toString());
                        liveChannelWithEpgModelref = new LiveChannelWithEpgModel();
                        liveChannelWithEpgModelref.setLiveTVModel(liveTVModel);
                        List<EPGModel> originalList = AppDatabase.getInstance(context).getEpgList(liveTVModel.getEpg_channel_id(), -1, -1);
                        liveChannelWithEpgModelref.setEpg_list(originalList);
                    } else {
                        liveChannelWithEpgModelref = (LiveChannelWithEpgModel) baseModel;
                    }

                }
                return null;
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
            }
        };
        backgroundTask.execute();
    }


    /**
     * Works on the shared static popup, so it closes whichever adapter's popup is open.
     */
    public void dismissPopup() {
        if (popupWindow != null)
            popupWindow.dismiss();
    }

    @SuppressLint("StaticFieldLeak")
    public final void prepareLongPressPopup(final View longPressedView, final ChannelViewHolder viewHolder, final LiveChannelModel channel, final BaseModel playing, final int rowPosition) {
        new BackgroundTask<Void, Void>() {
            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                showLongPressPopup(longPressedView, externalPlayers, viewHolder, playing, channel, rowPosition);
            }

            public List<ExternalPlayerModel> externalPlayers;

            @Override
            public Void doInBackground(Void... voids) {
                externalPlayers = AppDatabase.getInstance(context)
                        .getExternalPlayers();
                return null;
            }
        }.execute();
    }

    /**
     * Opens settings with req_tag 12 and the "Purple MX Plugin" request, carrying the connection
     * so the screen knows which profile it serves.
     */
    public final void openPurpleMxSettings(ConnectionInfoModel connection) {
        Intent intent = new Intent(context, SettingsFragmentActivity.class);
        intent.putExtra("req_name", PlayerConstants.SETTINGS_REQUEST);
        intent.putExtra("req_tag", 12);
        intent.putExtra("connectionInfoModel", connection);
        intent.putExtra("reqfor", "Purple MX Plugin");
        this.context.startActivity(intent);
    }


    /**
     * The position must be a valid index into channels; set throws otherwise, before the rebind is
     * requested.
     */
    public void updateItem(BaseModel channel, int adapterPosition) {
        this.channels.set(adapterPosition, channel);
        notifyItemChanged(adapterPosition);
    }

    /**
     * Option labels are added in a fixed order: recording, archive toggle, favourite toggle, cloud
     * time shift, cloud catch-up, default channel, remove from recent, cast, external players,
     * channel reporting and close. Each is gated by the remote config or the host activity. The
     * click handler matches the chosen label by text, so the first matching branch runs.
     */
    public final void showLongPressPopup(View longPressedView, final List<ExternalPlayerModel> mExternalList, final ChannelViewHolder viewHolder, final BaseModel playing, final LiveChannelModel channel, final int rowPosition) {
        List<String> options = new ArrayList<>();
        // Any earlier popup, from this or another adapter, is closed before a new one replaces the
        // static field.
        if (popupWindow != null)
            popupWindow.dismiss();
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.layout_popup, null);
        RemoteConfigModel remoteConfigModel = MyApplication.getRemoteConfig();
        RecyclerView recyclerView = popupView.findViewById(R.id.recycler_popup);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        // The final true makes the popup focusable, so it takes key and D-pad input while open.
        popupWindow = new PopupWindow(popupView, (int) this.context.getResources().getDimension(R.dimen.popup_dialog_width), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Recording is offered only when the remote config's recording value is the string "true",
        // ignoring case.
        if (remoteConfigModel != null && remoteConfigModel.getRecording() != null && remoteConfigModel.getRecording().equalsIgnoreCase("true")) {
            options.add(this.context.getString(R.string.dialog_start_recording));
        }
        if (channel != null) {
            if (!channel.isChannelarchive()) {
                options.add(this.context.getString(R.string.str_addarchive));
            } else {
                options.add(this.context.getString(R.string.str_removearchive));
            }
            if (channel.isFavourite()) {
                options.add(this.context.getString(R.string.str_remove_from_favourite));
            } else {
                options.add(this.context.getString(R.string.str_add_to_favourite));
            }
        }
        if (remoteConfigModel != null && remoteConfigModel.isCloudTimeShift() && this.context instanceof LiveTVActivity) {
            options.add(this.context.getString(R.string.str_cloud_time_shift));
        }
        if (remoteConfigModel != null && remoteConfigModel.isCloudcatchup() && this.context instanceof LiveTVActivity) {
            options.add(this.context.getString(R.string.str_cloud_catchup));
        }
        // Default-channel marking is offered only for layouts L4, L5 and L6;
        // getTheme_default_layout must be non-null once default play is enabled.
        if (remoteConfigModel != null && remoteConfigModel.isDefault_play() && (remoteConfigModel.getTheme_default_layout().equals("L4") || remoteConfigModel.getTheme_default_layout().equals("L5") || remoteConfigModel.getTheme_default_layout().equals("L6"))) {
            options.add(this.context.getString(R.string.str_default_channel));
        }
        if (this.context instanceof UniversalSearchHistoryLiveActivity && ((UniversalSearchHistoryLiveActivity) this.context).mediaType.equals("universal_history")) {
            options.add(this.context.getString(R.string.longpressed_popup_remove_from_recent));
        }
        if (AppConstants.castContext != null) {
            options.add(this.context.getString(R.string.longpressed_popup_play_with_cast));
        }

        if (mExternalList != null) {
            // Each external player is listed by its package name, and the one already selected in
            // preferences is skipped.
            String mExternal = MyApplication.getInstance().getPrefManager().getSelectedExternalPlayer();
            for (int j = 0; j < mExternalList.size(); j++) {
                ExternalPlayerModel externalModel = mExternalList.get(j);
                if (!mExternal.equals(externalModel.getPlayer_package_name())) {
                    options.add(externalModel.getPlayer_package_name());
                }
            }
        }
        // connectionInfo is dereferenced here, so reporting needs a connection whenever it is
        // enabled; it is offered only for "portal" or "onestream" types.
        if (UtilMethods.isChannelReportingEnabled(remoteConfigModel) && (connectionInfo.getType().equalsIgnoreCase("portal") || connectionInfo.getType().equalsIgnoreCase("onestream"))) {
            options.add(this.context.getString(R.string.channel_reporting));
        }

        // Close always comes last; its label matches no branch, so choosing it only dismisses the
        // popup.
        options.add(this.context.getString(R.string.popup_close));
        recyclerView.setAdapter(new PopupItemAdapter(this.context, options, (holder, position) -> {
            final String optionTitle = options.get(position);
            String streamUrl = null;
            ConnectionInfoModel connection = null;
            // A stream id containing "http" is used as the URL directly and the connection stays
            // null. Otherwise, the host activity's connection builds an m3u8 live URL. Recording,
            // cast and catch-up therefore receive a null connection for direct-URL channels.
            if (channel.getStream_id().contains("http")) {
                streamUrl = channel.getStream_id();
            } else {
                if (this.context instanceof LiveTVActivity) {
                    connection = ((LiveTVActivity) this.context).connectionInfo;
                } else if (this.context instanceof UniversalSearchHistoryLiveActivity) {
                    connection = ((UniversalSearchHistoryLiveActivity) this.context).connectionInfo;
                }
                if (connection != null) {
                    streamUrl = AppUtils.buildStreamUrl(this.context, connection, "live", channel.getStream_id(), "m3u8", channel.getLinkTS(), channel.getLinkM3u8());
                }
            }
            // A label equal to the plain "play" string skips every action and only dismisses the
            // popup.
            if (!optionTitle.equals(this.context.getString(R.string.longpressed_popup_play))) {
                if (optionTitle.equals(this.context.getString(R.string.dialog_start_recording))) {
                    // Recording starts only when both a URL and a connection were found above.
                    if (streamUrl != null && connection != null) {
                        startRecording(channel, channel.getName(), streamUrl, connection, this.context);
                    }
                } else if (optionTitle.equals(this.context.getString(R.string.str_remove_from_favourite))) {
                    updateFavourite("remove", channel, viewHolder, rowPosition);
                } else if (optionTitle.equals(this.context.getString(R.string.str_add_to_favourite))) {
                    updateFavourite("add", channel, viewHolder, rowPosition);
                } else if (optionTitle.equals(PlayerConstants.PLAYER_DEFAULT) || optionTitle.contains(".") || optionTitle.equals(PlayerConstants.PLAYER_VLC) || optionTitle.equals(PlayerConstants.PLAYER_MX)) {
                    Log.e(TAG, "onClick: clickText:" + optionTitle);
                    if (this.listener != null) {
                        if (optionTitle.equals(PlayerConstants.PLAYER_DEFAULT) || optionTitle.equals(PlayerConstants.PLAYER_VLC) || optionTitle.equals(PlayerConstants.PLAYER_MX)) {
                            this.listener.onPopupOptionSelected(viewHolder, channel, rowPosition, optionTitle, false);
                        } else {
                            this.listener.onPopupOptionSelected(viewHolder, channel, rowPosition, optionTitle, true);
                        }
                    }
                } else if (optionTitle.equals(this.context.getString(R.string.longpressed_popup_play_with_cast))) {
                    if (streamUrl != null && connection != null) {
                        AppUtils.playWithCast(this.context, connection, channel);
                    }
                } else if (optionTitle.equals(this.context.getString(R.string.longpressed_popup_remove_from_recent))) {
                    removeFromRecent(channel, rowPosition);
                } else if (optionTitle.equals(this.context.getString(R.string.str_cloud_time_shift))) {
                    if (this.context instanceof LiveTVActivity) {
                        // Time shift runs the plugin-warning flow with the host's connection and
                        // the long-pressed row's model.
                        showPluginWarning(connection, playing);
                    }
                } else if (optionTitle.equals(this.context.getString(R.string.str_cloud_catchup))) {
                    if (this.context instanceof LiveTVActivity) {
                        // The static flag is set before switchTab so the catch-up tab sees the
                        // request when it opens.
                        LiveTVActivity.cloudCatchupRequested = true;


                        ((LiveTVActivity) this.context).switchTab(1);


                    }
                } else if (optionTitle.equals(this.context.getString(R.string.str_default_channel))) {
                    setAsDefaultChannel(channel);
                } else if (optionTitle.equals(this.context.getString(R.string.str_addarchive))) {
                    updateArchive("add", channel, viewHolder, rowPosition, playing);
                } else if (optionTitle.equals(this.context.getString(R.string.str_removearchive))) {
                    updateArchive("remove", channel, viewHolder, rowPosition, playing);
                } else if (optionTitle.equals(this.context.getString(R.string.channel_reporting))) {
                    // The popup is closed first. The report dialog opens only when a connection is
                    // known and the activity is not destroyed; otherwise a generic error toast
                    // shows.
                    ClassicChannelAdapter2.popupWindow.dismiss();
                    if (connection != null && !((Activity) context).isDestroyed())
                        new ChannelReportDialog().show(channel, connection, context);
                    else
                        Toast.makeText(MyApplication.getContext(), MyApplication.getContext().getResources().getString(R.string.str_error_unknown), Toast.LENGTH_SHORT).show();
                }
            }
            // Runs after every option, including close and the play label.
            popupWindow.dismiss();
        }));
        // The popup drops down directly below the long-pressed row, with no offset.
        if (popupWindow != null && longPressedView != null) {
            popupWindow.showAsDropDown(longPressedView, 0, 0);
        }
    }


    /**
     * Sets the shared channel and add flag, then posts to the cloud recent/favourite URL. The body
     * comes later from favouriteCallback.getRequestBody, which reads those fields. remoteConfig is
     * dereferenced on the first line, before the null test below.
     */
    public final void sendFavouriteToServer(boolean isAdd, final LiveChannelModel liveChannelModel) {
        currentChannel = liveChannelModel;
        isAddingFavourite = isAdd;
        String auth_url = remoteConfig.getCloud_recent_fav_url();
        if (auth_url != null && !auth_url.equals("") && remoteConfig != null && connectionInfo != null) {
            Log.e(TAG, "sendtoserver:auth_url " + auth_url);
            // This log line builds a full request body, credentials included, just to print it.
            Log.e(TAG, "sendtoserver:checkAccountStatus " + favouriteCallback.getRequestBody());
            new HttpRequestTask(this.context, HttpRequestTask.REQUEST_POST, auth_url, null, favouriteCallback).execute();
        }
    }

    /**
     * Builds a favourite POST. reqtype follows isAddingFavourite, and the stream id gets a
     * "favorite_" prefix, so stream 1234 is sent as "favorite_1234". Success and error both reset
     * the add flag.
     */
    public RequestCallback favouriteCallback = new RequestCallback() {
        @Override
        public void onStart() {
        }

        @Override
        public void onResponse(String localStillPath) {

        }

        @Override
        public void onSuccess() {
            Log.e(TAG, "onSuccess: called");
            isAddingFavourite = false;
        }

        @SuppressLint("StaticFieldLeak")
        @Override
        public HttpRequest getRequestBody() {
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
                    .addParam("stream_type", currentChannel.getStream_type())
                    .addParam("connectionId", String.valueOf(currentChannel.getConnection_id()))
                    .addParam("stream_id", "favorite_" + currentChannel.getStream_id())
                    .addParam("series_id", "")
                    .addParam("operation", "")
                    .addParam("id", "")
                    .addParam("reqtype", isAddingFavourite ? "add" : "del")
                    .build();
        }

        @Override
        public void onError(String error, int errorCode) {
            Log.e(TAG, "onError: called");
            isAddingFavourite = false;
        }

        @Override
        public void onResponse(@Nullable InputStream inputStream) {

        }

        @Override
        public HashMap<String, String> getHeaders() {
            return null;
        }
    };

    /**
     * Same endpoint and shared channel as sendFavouriteToServer, but the body comes from
     * defaultPlayCallback and is always an add.
     */
    public final void sendDefaultPlayToServer(LiveChannelModel liveChannelModel) {
        currentChannel = liveChannelModel;
        String auth_url = remoteConfig.getCloud_recent_fav_url();
        if (auth_url != null && !auth_url.equals("") && remoteConfig != null && connectionInfo != null) {
            Log.e(TAG, "sendtoserver:auth_url " + auth_url);
            Log.e(TAG, "sendtoserver:setasdefaultsendtoserverasync: " + defaultPlayCallback.getRequestBody());
            new HttpRequestTask(this.context, HttpRequestTask.REQUEST_POST, auth_url, null, defaultPlayCallback).execute();
        }
    }


    @SuppressLint("StaticFieldLeak")
    public final void updateFavourite(final String action, final LiveChannelModel channel, final ChannelViewHolder holder, final int position) {
        BackgroundTask<Void, Void> backgroundTask = new BackgroundTask<Void, Void>() {

            @Override
            public Void doInBackground(Void... voids) {
                // Any action other than "add", compared ignoring case, is treated as a removal.
                if (action.equalsIgnoreCase("add")) {
                    Log.e(TAG, "doInBackground: liveChannelModel" + channel);
                    AppDatabase.getInstance(context).updateLiveFavourite(channel.getConnection_id(), channel.getStream_id(), true, channel.getName());
                    channel.setFavourite(true);
                } else {
                    AppDatabase.getInstance(context).updateLiveFavourite(channel.getConnection_id(), channel.getStream_id(), false, channel.getName());
                    channel.setFavourite(false);
                }

                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (action.equalsIgnoreCase("add")) {
                    holder.favouriteIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.favouriteIcon.setVisibility(View.GONE);
                }
                if (listener != null) {
                    listener.onFavouriteToggled(position);
                }
                if (listener != null && !action.equalsIgnoreCase("add")) {
                    Log.e(TAG, "onPostExecute: lis not null ");
                    listener.onFavouriteRemoved(position);
                } else {
                    Log.e(TAG, "onPostExecute: lis  null ");
                }
                EventBus.getDefault().post(new FavouritesChangedEvent());
            }
        };
        backgroundTask.execute();
        // The cloud sync uses the same add-or-remove choice as the local update.
        if (remoteConfig != null && remoteConfig.getCloud_recent_fav() != null && remoteConfig.getCloud_recent_fav().equals("true")) {
            sendFavouriteToServer(action.equalsIgnoreCase("add"), channel);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final void updateArchive(final String action, final LiveChannelModel channel, final ChannelViewHolder holder, final int position, BaseModel playing) {
        BackgroundTask<Void, Void> backgroundTask = new BackgroundTask<Void, Void>() {
            public LiveChannelWithEpgModel liveChannelWithEpgModelref = null;

            @Override
            public Void doInBackground(Void... voids) {
                if (action.equalsIgnoreCase("add")) {
                    Log.e(TAG, "doInBackground: liveChannelModel" + channel);
                    AppDatabase.getInstance(context).updateLiveArchive(channel.getConnection_id(), channel.getStream_id(), true, channel.getName());
                    channel.setChannelarchive(true);
                } else {
                    AppDatabase.getInstance(context).updateLiveArchive(channel.getConnection_id(), channel.getStream_id(), false, channel.getName());
                    channel.setChannelarchive(false);
                }
                if (playing != null) {
                    if (!LiveTVActivity.isChannelWithEpg(playing)) {
                        LiveChannelModel liveTVModel = (LiveChannelModel) playing;
                        Log.e(TAG, "setLiveTVInfoBar: liveTVModel" + liveTVModel.toString());
                        liveChannelWithEpgModelref = new LiveChannelWithEpgModel();
                        liveChannelWithEpgModelref.setLiveTVModel(liveTVModel);
                        // The EPG list is loaded for a plain channel although onPostExecute uses
                        // only the inner channel's archive flag.
                        List<EPGModel> originalList = AppDatabase.getInstance(context).getEpgList(liveTVModel.getEpg_channel_id(), -1, -1);
                        liveChannelWithEpgModelref.setEpg_list(originalList);
                    } else {
                        liveChannelWithEpgModelref = (LiveChannelWithEpgModel) playing;
                    }

                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (liveChannelWithEpgModelref != null) {
                    if (action.equalsIgnoreCase("add")) {
                        holder.archiveIcon.setVisibility(View.VISIBLE);
                        liveChannelWithEpgModelref.getLiveTVModel().setChannelarchive(true);
                        // playing is written back at the row's position, so the position must
                        // still point at that row when the task finishes.
                        channels.set(position, playing);
                        notifyItemChanged(position);
                    } else {
                        liveChannelWithEpgModelref.getLiveTVModel().setChannelarchive(false);
                        channels.set(position, playing);
                        holder.archiveIcon.setVisibility(View.GONE);
                        notifyItemChanged(position);

                    }
                }
            }
        };
        backgroundTask.execute();
    }

    @SuppressLint("StaticFieldLeak")
    public final void removeFromRecent(final LiveChannelModel channel, final int position) {
        BackgroundTask<Void, Void> backgroundTask = new BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                AppDatabase.getInstance(context).removeFromRecent(channel.getConnection_id(), channel.getStream_id(), "live");
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (listener != null) {
                    Log.e(TAG, "onPostExecute: lis not null ");
                    listener.onRecentRemoved(position);
                } else {
                    Log.e(TAG, "onPostExecute: lis  null ");
                }
            }
        };
        backgroundTask.execute();
    }

    /**
     * A null URL does nothing; otherwise the URL goes to the given player package.
     */
    public final void playOnExternalPlayer(String url, String packageName) {
        Log.e(TAG, "playOnExternalPlayer: url:" + url);
        if (url != null) {
            AppUtils.openInExternalPlayer(this.context, packageName, url);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final void showRecordingIndicator(final LiveChannelModel channel, final ChannelViewHolder holder) {
        BackgroundTask<Void, Void> backgroundTask = new BackgroundTask<Void, Void>() {
            public boolean recording = false;

            @Override
            public Void doInBackground(Void... voids) {
                recording = AppDatabase.getInstance(context).isRecording(channel.getConnection_id(), channel.getName());
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (recording) {
                    holder.recordingIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.recordingIcon.setVisibility(View.GONE);
                }
            }
        };
        backgroundTask.execute();
    }

    /**
     * Position of the last row that gained focus; stays 0 until a row does.
     */
    public int selectedPosition;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    /**
     * Same body fields as favouriteCallback, but type "defaultplay", fav "false", a "defaultplay_"
     * stream id prefix and a fixed add. Its handlers also reset isAddingFavourite.
     */
    public RequestCallback defaultPlayCallback = new RequestCallback() {
        @Override
        public void onStart() {
        }

        @Override
        public void onResponse(String localStillPath) {

        }

        @Override
        public void onSuccess() {
            Log.e(TAG, "onSuccess: called");
            isAddingFavourite = false;
        }

        @SuppressLint("StaticFieldLeak")
        @Override
        public HttpRequest getRequestBody() {
            return new ApiRequest.Builder()
                    .setRequestType(ApiRequest.REQUEST_POST)
                    .addParam("fbname", remoteConfig.getAbout_name())
                    .addParam("friendlyname", connectionInfo.getFriendly_name())
                    .addParam("url", connectionInfo.getDomain_url())
                    .addParam("user", connectionInfo.getUsername())
                    .addParam("pass", connectionInfo.getPassword())
                    .addParam("type", "defaultplay")
                    .addParam("fav", "false")
                    .addParam("history", "false")
                    .addParam("stream_type", currentChannel.getStream_type())
                    .addParam("connectionId", String.valueOf(currentChannel.getConnection_id()))
                    .addParam("stream_id", "defaultplay_" + currentChannel.getStream_id())
                    .addParam("series_id", "")
                    .addParam("operation", "")
                    .addParam("id", "")
                    .addParam("reqtype", "add")
                    .build();
        }

        @Override
        public void onError(String error, int errorCode) {
            Log.e(TAG, "onError: called");
            isAddingFavourite = false;
        }

        @Override
        public void onResponse(@Nullable InputStream inputStream) {

        }

        @Override
        public HashMap<String, String> getHeaders() {
            return null;
        }
    };

    /**
     * Callbacks to the host screen; every call site checks for a null listener first.
     */
    public interface ChannelActionListener {
        void onItemClicked(RecyclerView.ViewHolder holder, LiveChannelModel channel, int position);

        void onFavouriteRemoved(int position);

        void onRecentRemoved(int position);

        void onFavouriteToggled(int position);

        /**
         * isExternalPlayer is true for package-name options and false for the three built-in
         * player names.
         */
        void onPopupOptionSelected(RecyclerView.ViewHolder holder, LiveChannelModel channel, int position, String option, boolean isExternalPlayer);
    }

    /**
     * Holds the views of one channel row.
     */
    public static class ChannelViewHolder extends RecyclerView.ViewHolder {
        public final TextView channelNumber;
        public final TextView channelName, epgTitle;
        public final ProgressBar epgProgress;
        public final ImageView favouriteIcon, lockIcon, archiveIcon;
        public final ImageView channelLogo, catchupIcon;
        public final RelativeLayout epgDetail;
        public final ImageView recordingIcon;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            channelName = itemView.findViewById(R.id.text_channel_name);
            epgTitle = itemView.findViewById(R.id.text_current_epg_programme);
            channelNumber = itemView.findViewById(R.id.text_num);
            epgProgress = itemView.findViewById(R.id.progressBar_epg);
            epgDetail = itemView.findViewById(R.id.relative_epg_detail);
            channelLogo = itemView.findViewById(R.id.channel_logo);
            catchupIcon = itemView.findViewById(R.id.img_catch_up);
            favouriteIcon = itemView.findViewById(R.id.img_favourite);
            lockIcon = itemView.findViewById(R.id.img_lock);
            recordingIcon = itemView.findViewById(R.id.img_recording);
            archiveIcon=itemView.findViewById(R.id.img_archive);
            // Rows are never recycled, so state set by the delayed recording check and the
            // background tasks stays on the view it was set on.
            setIsRecyclable(false);
        }
    }


}
