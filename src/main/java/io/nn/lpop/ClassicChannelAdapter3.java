/*
 * Builds the channel cards for a live TV list and the long-press menu of actions on each channel.
 * Binding reads each list entry, which is either a plain channel or a channel wrapped with its
 * programme guide, fills the card, and starts small background tasks that look up the recording
 * marker and the current programme. A long press loads the saved external players from the
 * database, then shows a popup; the text of the chosen item picks the action, such as recording
 * through a plugin, toggling favourite or archive, setting the default channel, casting, time
 * shift, catch-up, removing from recents, reporting, or handing the channel to the listener.
 * Favourite and default-channel changes are stored locally and, when remote settings allow, posted
 * to a server through two request callbacks. Both callbacks read the channel and the action from
 * shared adapter fields that are set just before each send.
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
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.ixsalin.iptv.android.activities.SplashActivity;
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

import org.greenrobot.eventbus.EventBus;

/**
 * Each position is its own view type and every holder is marked non-recyclable. A card is
 * therefore built once per position and keeps whatever state earlier bindings and background tasks
 * left on its views.
 */
public class ClassicChannelAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "ClassicChannelAdapter";
    public final int modeOne = 1, modeTwo = 2;
    /**
     * Static, so one popup is shared by every adapter instance. Showing a new menu, or calling
     * dismissPopup, closes whichever popup was opened last by any of them.
     */
    public static PopupWindow popupWindow;
    public Context context;
    public LayoutInflater inflater;
    /**
     * Container whose measured width sets each card's width in resizeCard. It must already be
     * measured when cards are created.
     */
    public View layoutView;
    /**
     * May be null. Every call site in the adapter checks it before use.
     */
    public ChannelActionListener channelListener;
    /**
     * Holds LiveChannelModel or LiveChannelWithEpgModel entries. Binding tests each one with
     * LiveTVActivity.isChannelWithEpg and casts to match, so any other BaseModel subtype here ends
     * in a ClassCastException.
     */
    public List<BaseModel> channelList;
    /**
     * Picks the card layout and also decides whether the programme progress row is shown.
     */
    public boolean fromClassic;
    /**
     * Entry now playing, matched to cards by channel number. A click replaces it only when it is
     * already non-null.
     */
    public BaseModel playingChannel;
    /**
     * Card currently shown as selected. A click clears its selected state before it marks the new
     * card.
     */
    public View selectedView;

    /**
     * Snapshot of the saved recording names, taken when the adapter is built. A card shows its
     * catch-up icon when any of these names contains the channel name.
     */
    public List<String> recordingNames;
    /**
     * Position that last gained focus. It stays zero until a card is focused.
     */
    public int selectedPosition;
    /**
     * Connection passed in by the host. It supplies the credentials sent in both server requests
     * and decides whether reporting is offered. Popup actions that build stream URLs use the
     * hosting activity's connection instead.
     */
    public ConnectionInfoModel connectionInfo;
    /**
     * Channel described by the next server request. sendRecentFavToServer and
     * sendDefaultChannelToServer set it before their task starts.
     */
    public LiveChannelModel currentChannel;
    /**
     * Add or remove flag read by the favourite request. Both callbacks reset it to false when a
     * request ends, whether it succeeded or failed.
     */
    public boolean isAddRequest = false;
    /**
     * Read once when the adapter is created. The request callbacks and the send gates use this
     * copy, while showPopupMenu fetches the remote config again each time.
     */
    public RemoteConfigModel remoteConfig = MyApplication.getRemoteConfig();
    /**
     * Callback for favourite syncing. The request task takes the request from it and then reports
     * back through onSuccess or onError; the two response methods and onStart do nothing here.
     */
    public RequestCallback favouriteCallback = new RequestCallback() {

        @Override
        public void onSuccess() {
            Log.e(TAG, "onSuccess: called");
            isAddRequest = false;
        }

        @Override
        public void onResponse(String responseText) {

        }

        @Override
        public void onResponse(@Nullable InputStream inputStream) {

        }

        @Override
        public void onError(String error, int errorcode) {
            Log.e(TAG, "onError: called");
            isAddRequest = false;
        }

        @Override
        public void onStart() {

        }

        // Example: adding a channel whose stream id is 1234 sends stream_id favorite_1234 with
        // reqtype add. Removing it sends the same stream_id with reqtype del. All the other fields
        // come from the remote config and the connection.
        @SuppressLint("StaticFieldLeak")
        @Override
        public HttpRequest getRequestBody() {
            // The request is built from the adapter fields at the moment getRequestBody runs.
            // currentChannel and isAddRequest must be set before the task executes, or the
            // previous channel or action is sent.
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
                    .addParam("reqtype", isAddRequest ? "add" : "del")
                    .build();
        }

        @Override
        public HashMap<String, String> getHeaders() {
            return null;
        }
    };

    /**
     * Callback for the default-channel request. It differs from the favourite callback in the type
     * field, in the defaultplay_ prefix on stream_id and in a fixed reqtype of add, so
     * isAddRequest never changes what it sends.
     */
    public RequestCallback defaultPlayCallback = new RequestCallback() {

        @Override
        public void onSuccess() {
            Log.e(TAG, "onSuccess: called");
            isAddRequest = false;
        }

        @Override
        public void onResponse(String responseText) {

        }

        @Override
        public void onResponse(@Nullable InputStream inputStream) {

        }

        @Override
        public void onError(String error, int errorcode) {
            Log.e(TAG, "onError: called");
            isAddRequest = false;
        }

        @Override
        public void onStart() {

        }

        @SuppressLint("StaticFieldLeak")
        @Override
        public HttpRequest getRequestBody() {
            // currentChannel is read when the task asks for the body, so
            // sendDefaultChannelToServer sets that field first. Example: stream id 1234 is sent as
            // stream_id defaultplay_1234 with fav false.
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
        public HashMap<String, String> getHeaders() {
            return null;
        }
    };

    /**
     * Only the field initializers run here. context, channelList and inflater stay null, and
     * binding, counting and popups all need them.
     */
    public ClassicChannelAdapter3() {
    }

    /**
     * Keeps the caller's list itself, not a copy. updateItem and setArchive therefore write into
     * the caller's list as well.
     */
    public ClassicChannelAdapter3(Context context, List<BaseModel> channels, BaseModel currentPlayingChannel, boolean fromClassic, ChannelActionListener listener, ConnectionInfoModel connectionInfoModel, View layoutView) {
        Log.e(TAG, "ClassicChannelAdapter: called:" + context.getClass());
        this.context = context;
        this.channelList = channels;
        this.channelListener = listener;
        this.layoutView = layoutView;
        this.fromClassic = fromClassic;
        this.playingChannel = currentPlayingChannel;
        this.inflater = LayoutInflater.from(context);
        // Copied into a new list, so names saved later are not seen by this adapter until a new
        // one is built.
        this.recordingNames = new ArrayList<>(MyApplication.getInstance().getPrefManager().getRecordingNames());
        UtilMethods.log("currentRecording123_", Arrays.toString(new List[]{recordingNames}));
        this.connectionInfo = connectionInfoModel;
    }

    /**
     * Every path starts by checking for the recording plugin. Without it, the settings screen
     * opens and nothing is recorded. With it, the plugin chooser opens and the method then goes on
     * to start the recording itself. mContext must be an Activity, because it is cast for the
     * permission check. Recording starts only when hasPermissions reports the SplashActivity
     * permission set as held; otherwise nothing happens and no message is shown.
     */
    public static void recordChannel247(LiveChannelModel247 liveChannelModel, String name, String streamurl, ConnectionInfoModel connectionInfoModel, Context mContext) {

        if (AppUtils.isAppInstalled(mContext, AppConstants.RECORDING_PLUGIN_PACKAGE)) {
            openPluginChooser(mContext);
        } else {

            Intent intent = new Intent(mContext, SettingsFragmentActivity.class);
            // The extras open the settings screen on the recording plugin entry.
            intent.putExtra("req_name", PlayerConstants.SETTINGS_REQUEST);
            intent.putExtra("req_tag", 12);
            intent.putExtra("connectionInfoModel", connectionInfoModel);
            intent.putExtra("reqfor", "Recording Plugin");
            mContext.startActivity(intent);
            return;
        }
        if (streamurl != null) {

            if (PermissionHelper.with((Activity) mContext).hasPermissions(SplashActivity.PERMISSIONS)) {

                // A saved path that contains emulated is taken as device storage and used as it
                // is. Any other path is probed with isExternalStorageWritable first. When the
                // probe fails, the replacement path is saved in preferences, so later recordings
                // use it too.
                if (!MyApplication.getInstance().getPrefManager().getRecordingPath().contains("emulated")) {
                    if (!isExternalStorageWritable(mContext)) {
                        // external location not writable, fall back to the default path
                        MyApplication.getInstance().getPrefManager().setRecordingPath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + mContext.getString(R.string.defaultrecordpath));
                        RecordingHelper.startRecording(mContext, liveChannelModel, name, streamurl, connectionInfoModel);
                    } else {
                        // external location is writable
                        RecordingHelper.startRecording(mContext, liveChannelModel, name, streamurl, connectionInfoModel);
                    }
                } else {
                    // internal storage by default
                    RecordingHelper.startRecording(mContext, liveChannelModel, name, streamurl, connectionInfoModel);
                }

            }


        } else {

            // A null URL only shows a toast. The plugin chooser may already have been opened
            // above.
            Toast.makeText(mContext, "Url null", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Offers each activity that accepts an ACTION_SEND of any type and whose package name contains
     * the recording plugin package. The first match becomes the chooser's main target and the rest
     * become EXTRA_INITIAL_INTENTS, so with a single match the chooser shows just that one. Each
     * intent carries the OTG-path flag, this app's package name and the saved recording path.
     */
    public static void openPluginChooser(Context mContext) {
        List<Intent> chooserIntentList = new ArrayList<>();
        Intent chooserIntent;
        final PackageManager pm = mContext.getPackageManager();
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        List<ResolveInfo> packages = pm.queryIntentActivities(intent, 0);
        for (int i = 0; i < packages.size(); i++) {
            ResolveInfo packageInfo = packages.get(i);
            String packageName = packageInfo.activityInfo.packageName;
            Log.e("Package Name", packageName);
            // Substring match, so any package whose name includes the plugin package name is
            // offered.
            if (packageName.contains(AppConstants.RECORDING_PLUGIN_PACKAGE)) {
                Intent launchIntent = new Intent();
                launchIntent.setComponent(new ComponentName(packageName, packageInfo.activityInfo.name));
                launchIntent.setAction(Intent.ACTION_SEND);
                launchIntent.setType("*/*");
                launchIntent.putExtra("ispathotgselected", DashBoardActivity.isPathOtgSelected());
                launchIntent.putExtra("pkgname", mContext.getPackageName());
                launchIntent.putExtra("path", MyApplication.getInstance().getPrefManager().getRecordingPath());
                launchIntent.setPackage(packageName);
                chooserIntentList.add(launchIntent);
            }
        }

        // With no matching activity there is only a console message; no chooser opens.
        if (chooserIntentList.isEmpty()) {
            System.out.println("Do not Have Intent");
        } else {
            // open the plugin picker
            chooserIntent = Intent.createChooser(chooserIntentList.remove(0), "Choose app to share");
            // remove(0) already took the first intent, so this array holds only the remaining
            // matches and none appears twice.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, chooserIntentList.toArray(new Parcelable[]{}));
            mContext.startActivity(chooserIntent);
        }
    }

    /**
     * Same flow as recordChannel247, but for a plain channel and without the permission check.
     * mContext only needs to be a Context here.
     */
    public static void recordChannel(LiveChannelModel liveChannelModel, String name, String streamurl, ConnectionInfoModel connectionInfoModel, Context mContext) {

        if (AppUtils.isAppInstalled(mContext, AppConstants.RECORDING_PLUGIN_PACKAGE)) {
            openPluginChooser(mContext);
        } else {

            Intent intent = new Intent(mContext, SettingsFragmentActivity.class);
            intent.putExtra("req_name", PlayerConstants.SETTINGS_REQUEST);
            intent.putExtra("req_tag", 12);
            intent.putExtra("connectionInfoModel", connectionInfoModel);
            intent.putExtra("reqfor", "Recording Plugin");
            mContext.startActivity(intent);
            return;
        }
        if (streamurl != null) {

            if (!MyApplication.getInstance().getPrefManager().getRecordingPath().contains("emulated")) {
                if (!isExternalStorageWritable(mContext)) {
                    // external location not writable, fall back to the default path
                    MyApplication.getInstance().getPrefManager().setRecordingPath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + mContext.getString(R.string.defaultrecordpath));
                    RecordingHelper.startRecording(mContext, liveChannelModel, name, streamurl, connectionInfoModel);
                } else {
                    // external location is writable
                    RecordingHelper.startRecording(mContext, liveChannelModel, name, streamurl, connectionInfoModel);
                }
            } else {
                // internal storage by default
                RecordingHelper.startRecording(mContext, liveChannelModel, name, streamurl, connectionInfoModel);
            }


        } else {

            Toast.makeText(mContext, "Url null", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Only gaining focus counts. Losing focus leaves selectedPosition unchanged and posts nothing.
     * Subscribers to ChannelSelectedEvent receive the position and the channel of the focused
     * card.
     */
    private void onChannelFocusChanged(int position, LiveChannelModel liveChannelModel, View v, boolean hasFocus) {
        if (hasFocus) {
            selectedPosition = position;
            EventBus.getDefault().post(new ChannelSelectedEvent(position, liveChannelModel));
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Tests the saved storage tree URI by creating a small video/MP2T probe file in it and
     * deleting it again. It returns true only when the file was created. A missing URI, a tree
     * that cannot be opened, a failed create or any exception thrown along the way gives false.
     */
    public static boolean isExternalStorageWritable(Context context) {
        String external_url = MyApplication.getInstance().getPrefManager().getExternalStorageUri();
        Log.e(TAG, "checkExternalStoragewritebleornot: external_url:" + external_url);

        if (external_url != null) {
            Log.e(TAG, "checkExternalStoragewritebleornot: external_url is not null");
            DocumentFile df = DocumentFile.fromTreeUri(context, Uri.parse(external_url));
            UtilMethods.log("app1234_document", String.valueOf(df));
            UtilMethods.log("app1234_external_url", external_url);
            String apkname = "aaa";
            try {
                if (df != null) {
                    DocumentFile apkFile = df.createFile("video/MP2T", apkname);
                    UtilMethods.log("app1234_apkFile", String.valueOf(apkFile));
                    if (apkFile != null) {
                        Log.e(TAG, "onRequestPermissionsResult: file created");
                        try {
                            Log.e(TAG, "delete: 2");
                            // The probe itself is deleted, even if the provider renamed it on
                            // creation.
                            Log.e(TAG, "delete: 3");
                            if (apkFile != null && apkFile.exists()) {
                                apkFile.delete();
                            }
                            // The result depends only on the file having been created. A delete
                            // that fails silently or is skipped still returns true.
                            return true;
                        } catch (Exception error) {
                            Log.e(TAG, "delete: 4 catch:" + error.getMessage());
                            return false;
                        }
                    } else {
                        Log.e(TAG, "onRequestPermissionsResult: file not created");
                        Log.e(TAG, "backgroundTask: apkfile is null");
                    }
                }

            } catch (Exception e) {
                Log.e(TAG, "onRequestPermissionsResult: catch:" + e.getMessage());
                UtilMethods.log("app1234_ee1111", String.valueOf(e));
            }
        }
        return false;
    }

    /**
     * Because view types equal positions, this runs once per position. Only the classic card
     * layout is inflated, so fromClassic must be true here. resizeCard then sets the card to a
     * sixth of the container's width.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        if (fromClassic) {
            view = inflater.inflate(R.layout.cardview_channel_classic18, parent, false);
        }
        resizeCard(view, layoutView);
        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        // Every holder made by onCreateViewHolder is a ChannelViewHolder; the check only guards
        // the cast.
        if (viewHolder instanceof ChannelViewHolder) {
            final ChannelViewHolder holder = (ChannelViewHolder) viewHolder;

            final LiveChannelModel liveChannel;
            final LiveChannelWithEpgModel epgModel;
            // An entry with a guide is unwrapped to its channel. The wrapper is kept for the
            // programme row and for restoring playingChannel on click.
            if (LiveTVActivity.isChannelWithEpg(channelList.get(position))) {
                LiveChannelWithEpgModel model = (LiveChannelWithEpgModel) channelList.get(position);
                epgModel = model;
                liveChannel = model.getLiveTVModel();
            } else {
                epgModel = null;
                liveChannel = (LiveChannelModel) channelList.get(position);
            }

            holder.channelName.setText(liveChannel.getName());
            holder.numText.setText(String.valueOf(liveChannel.getNum()));

            // Show the recording marker if the channel has a recording
            showRecordingIcon(liveChannel, holder);

            UtilMethods.log("stream_icon123", String.valueOf(liveChannel.getStream_icon()));
            // Logos load only for values that contain http; any other value leaves the layout's
            // own image. Glide shows the TV drawable while loading and again on error.
            if (liveChannel.getStream_icon() != null && liveChannel.getStream_icon().contains("http")) {
                UtilMethods.log("stream_icon123", String.valueOf(liveChannel.getStream_icon()));
                RequestOptions imageOptions = new RequestOptions();
                imageOptions.placeholder(R.drawable.ic_smart_tv_svg);
                imageOptions.error(R.drawable.ic_smart_tv_svg);
                Log.e(TAG, "onBindViewHolder: mContext instance:" + context.getClass());
                Glide.with(context)
                        .load(liveChannel.getStream_icon()).apply(imageOptions).into(holder.channelLogo);
            }

            // Substring match: a channel named News marks its card when a recording is named News
            // HD evening. A non-empty list with no match leaves the icon as the layout inflated
            // it; only an empty list hides it explicitly.
            if (recordingNames.size() > 0) {
                for (int i = 0; i < recordingNames.size(); i++) {
                    String name = recordingNames.get(i);
                    if (name.contains(liveChannel.getName())) {
                        holder.catchUpIcon.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            } else {
                holder.catchUpIcon.setVisibility(View.GONE);
            }


            // The favourite, archive and lock icons each follow their own flag on the channel,
            // either shown or gone.
            if (liveChannel.isFavourite()) {
                holder.favouriteIcon.setVisibility(View.VISIBLE);
            } else {
                holder.favouriteIcon.setVisibility(View.GONE);
            }

            if (liveChannel.isChannelarchive()) {
                holder.archiveIcon.setVisibility(View.VISIBLE);
            } else {
                holder.archiveIcon.setVisibility(View.GONE);
            }
            if (liveChannel.isParental_control()) {
                holder.lockIcon.setVisibility(View.VISIBLE);
            } else {
                holder.lockIcon.setVisibility(View.GONE);
            }
            // The programme row exists only for guide entries. For plain channels both the row and
            // its text are hidden.
            if (epgModel != null) {
                showCurrentProgramme(epgModel, holder);
            } else {
                holder.epgDetailLayout.setVisibility(View.GONE);
                holder.epgText.setVisibility(View.GONE);

            }

            // Cards are matched to the playing entry by channel number, not by identity. The last
            // matching card that is bound becomes selectedView.
            if (playingChannel != null) {
                LiveChannelModel channelModel;
                if (LiveTVActivity.isChannelWithEpg(playingChannel)) {
                    channelModel = ((LiveChannelWithEpgModel) playingChannel).getLiveTVModel();
                } else {
                    channelModel = (LiveChannelModel) playingChannel;
                }

                if (channelModel.getNum() == liveChannel.getNum()) {
                    holder.itemView.setSelected(true);
                    this.selectedView = holder.itemView;
                } else {
                    holder.itemView.setSelected(false);
                }

            } else {
                holder.itemView.setSelected(false);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In full-screen mode a click only leaves full screen. Selection and the
                    // listener are skipped, so a second click is needed to switch channel.
                    if (context instanceof LiveTVActivity) {
                        boolean isFullScreen = ((LiveTVActivity) context).isFullScreenMode();
                        if (isFullScreen) {
                            ((LiveTVActivity) context).exitFullScreen();
                            return;
                        }
                    }
                    // Update selection
                    if (selectedView != null) {
                        selectedView.setSelected(false);
                    }
                    selectedView = holder.itemView;
                    // The playing entry is replaced, guide wrapper first, only when one was
                    // already set. An adapter built with a null playing channel keeps it null
                    // after clicks.
                    if (playingChannel != null) {
                        playingChannel = epgModel != null ? epgModel : liveChannel;
                    }
                    selectedView.setSelected(true);

                    if (channelListener != null) {
                        channelListener.onChannelClicked(viewHolder, liveChannel, position);
                    }
                }
            });

            // The long-press handler always returns true, which consumes the event so no click
            // follows it. Both listeners capture the position this card was bound at.
            holder.itemView.setOnLongClickListener(v -> onChannelLongClick(holder, liveChannel, position, v));
            holder.itemView.setOnFocusChangeListener((v, hasFocus) -> onChannelFocusChanged(position, liveChannel, v, hasFocus));
        }
    }

    /**
     * The raw list entry is passed along too, because time shift and archive changes need the
     * guide wrapper when there is one.
     */
    private boolean onChannelLongClick(ChannelViewHolder holder, LiveChannelModel liveChannel, int position, View v) {
        showExternalPlayerPopup(v, holder, liveChannel, channelList.get(position), position);
        return true;
    }

    /**
     * Picks how a time-shift programme plays. With the MX plugin package installed, it plays
     * through that package at once. Without it, the install warning is shown only once: both
     * buttons mark it as shown, cancel plays with the saved catch-up player, and install opens the
     * plugin settings. Once the warning is marked as shown, later calls skip the dialog and play
     * with the saved player.
     */
    public final void showInstallPluginDialog(final ConnectionInfoModel connectionInfoModel, final BaseModel baseModel) {
        if (!AppUtils.isAppInstalled(context, AppConstants.MX_PLUGIN_PACKAGE)) {

            Log.e(TAG, "AlertUserToInstallMXplugin: if");
            final Dialog dialog = new Dialog(context, R.style.ThemeDialog);
            dialog.setContentView(R.layout.dialog_delete_alert);
            dialog.findViewById(R.id.header_simple_recording).setVisibility(View.GONE);
            TextView tv_instruction = dialog.findViewById(R.id.text_instruction);
            TextView btn_install = dialog.findViewById(com.fof.android.vlcplayer.R.id.btn_ok);
            TextView btn_noaction = dialog.findViewById(com.fof.android.vlcplayer.R.id.btn_cancel);
            tv_instruction.setText(context.getResources().getString(R.string.external_plugin_warning));
            btn_noaction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyApplication.getInstance().getPrefManager().setPluginWarningShown(true);
                    dialog.dismiss();
                    playCatchupMedia(connectionInfoModel, baseModel);
                }
            });
            btn_install.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyApplication.getInstance().getPrefManager().setPluginWarningShown(true);
                    dialog.dismiss();
                    openPluginSettings(connectionInfoModel);

                }
            });
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            // show the dialog only once, afterwards play directly
            if (!MyApplication.getInstance().getPrefManager().isPluginWarningShown()) {
                dialog.show();
            } else {
                playCatchupMedia(connectionInfoModel, baseModel);

            }
        } else {
            Log.e(TAG, "AlertUserToInstallMXplugin: else");
            // if player is already installed then no need to show dialog
            playCatchupMediaWithPlayer(connectionInfoModel, baseModel, AppConstants.MX_PLUGIN_PACKAGE);
        }
    }

    /**
     * Opens the settings screen on the MX plugin entry. The extras match the recording-plugin
     * branch except for reqfor.
     */
    public final void openPluginSettings(ConnectionInfoModel connectionInfoModel) {
        Intent intent = new Intent(context, SettingsFragmentActivity.class);
        intent.putExtra("req_name", PlayerConstants.SETTINGS_REQUEST);
        intent.putExtra("req_tag", 12);
        intent.putExtra("connectionInfoModel", connectionInfoModel);
        intent.putExtra("reqfor", "Purple MX Plugin");
        context.startActivity(intent);
    }

    /**
     * Stores the archive flag on a background thread and then refreshes the card. The flag on
     * liveChannelModel is also changed on that thread. When baseModel is null, the database and
     * the model are still updated, but the card, the list and the adapter are left as they were.
     * Any action other than add, compared ignoring case, clears the flag.
     */
    @SuppressLint("StaticFieldLeak")
    public final void setArchive(final String action, final LiveChannelModel liveChannelModel, final ChannelViewHolder holder, final int position, BaseModel baseModel) {
        BackgroundTask<Void, Void> voidVoidBackgroundTask = new BackgroundTask<Void, Void>() {

            // Set in doInBackground and read in onPostExecute. Null means there is nothing to
            // refresh.
            public LiveChannelWithEpgModel epgModel = null;

            @Override
            public Void doInBackground(Void... voids) {

                if (action.equalsIgnoreCase("add")) {
                    Log.e(TAG, "doInBackground: liveChannelModel" + liveChannelModel);
                    AppDatabase.getInstance(context).updateLiveArchive(liveChannelModel.getConnection_id(), liveChannelModel.getStream_id(), true, liveChannelModel.getName());
                    liveChannelModel.setChannelarchive(true);
                } else {
                    AppDatabase.getInstance(context).updateLiveArchive(liveChannelModel.getConnection_id(), liveChannelModel.getStream_id(), false, liveChannelModel.getName());
                    liveChannelModel.setChannelarchive(false);
                }
                if (baseModel != null) {
                    // A plain channel is wrapped together with its guide list read from the
                    // database; an entry that already has a guide is used as it is.
                    if (!LiveTVActivity.isChannelWithEpg(baseModel)) {

                        LiveChannelModel liveTVModel = (LiveChannelModel) baseModel;
                        Log.e(TAG, "setLiveTVInfoBar: liveTVModel" + liveTVModel.toString());
                        LiveChannelWithEpgModel liveTVWithEpgModel = new LiveChannelWithEpgModel();
                        liveTVWithEpgModel.setLiveTVModel(liveTVModel);
                        liveTVWithEpgModel.setEpg_list(AppDatabase.getInstance(context).getEpgList(liveTVModel.getEpg_channel_id(), -1L, -1L));
                        epgModel = liveTVWithEpgModel;
                    } else {
                        epgModel = (LiveChannelWithEpgModel) baseModel;
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (epgModel != null) {
                    if (action.equalsIgnoreCase("add")) {
                        holder.archiveIcon.setVisibility(View.VISIBLE);
                        epgModel.getLiveTVModel().setChannelarchive(true);
                        // The list slot gets baseModel back, not the wrapper, so a plain entry
                        // stays plain. notifyItemChanged then rebinds the card, which redraws the
                        // archive icon from the updated flag.
                        channelList.set(position, baseModel);
                        notifyItemChanged(position);
                    } else {
                        epgModel.getLiveTVModel().setChannelarchive(false);
                        channelList.set(position, baseModel);
                        holder.archiveIcon.setVisibility(View.GONE);
                        notifyItemChanged(position);
                    }
                }
            }
        };
        voidVoidBackgroundTask.execute();

    }

    /**
     * Nothing happens when the URL is null.
     */
    public final void playOnExternalPlayer(String finalFormattedUrl, String selectedPackageName) {
        Log.e(TAG, "playOnExternalPlayer: called");
        if (finalFormattedUrl != null) {
            AppUtils.openInExternalPlayer(context, selectedPackageName, finalFormattedUrl);
        }

    }

    /**
     * itemPos must lie inside the list, or List.set throws. The card is then rebound with the new
     * entry.
     */
    public void updateItem(BaseModel baseModel, int itemPos) {
        channelList.set(itemPos, baseModel);
        notifyItemChanged(itemPos);
    }

    /**
     * Saves the default channel on a background thread and sends it to the server straight away,
     * without waiting for the database write. Both steps use the same channel.
     */
    @SuppressLint("StaticFieldLeak")
    public final void setAsDefaultChannel(final LiveChannelModel liveChannelModel) {
        BackgroundTask<Void, Void> voidVoidBackgroundTask = new BackgroundTask<Void, Void>() {


            @Override
            public Void doInBackground(Void... voids) {
                AppDatabase.getInstance(context).setDefaultLiveChannel(liveChannelModel.getConnection_id(), liveChannelModel.getStream_id());
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

            }
        };
        voidVoidBackgroundTask.execute();
        // The send happens only when the remote favourites URL is set and non-empty and a
        // connection is present.
        sendDefaultChannelToServer(liveChannelModel);


    }

    public void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Deletes the channel's live entry from recents, then tells the listener which position to
     * drop. Without a listener the database row is still removed, but the list is not told.
     */
    @SuppressLint("StaticFieldLeak")
    public final void removeFromRecentDb(final LiveChannelModel liveChannelModel, final int itemposition) {

        BackgroundTask<Void, Void> voidVoidBackgroundTask = new BackgroundTask<Void, Void>() {

            @Override
            public Void doInBackground(Void... voids) {
                AppDatabase.getInstance(context).removeFromRecent(liveChannelModel.getConnection_id(), liveChannelModel.getStream_id(), "live");
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (channelListener != null) {
                    Log.e(TAG, "onPostExecute: lis not null ");
                    channelListener.onChannelRemoved(itemposition);
                } else {
                    Log.e(TAG, "onPostExecute: lis  null ");
                }
            }
        };
        voidVoidBackgroundTask.execute();
    }

    /**
     * Asks the database whether the channel, by connection id and name, has a recording, then
     * shows or hides the recording icon. The holder is written after the task ends; since cards
     * are not recycled, it still belongs to the same channel then.
     */
    @SuppressLint("StaticFieldLeak")
    public final void showRecordingIcon(final LiveChannelModel liveChannelModel, final ChannelViewHolder holder) {
        BackgroundTask<Void, Void> voidVoidBackgroundTask = new BackgroundTask<Void, Void>() {
            public boolean hasRecording = false;

            @Override
            public Void doInBackground(Void... voids) {
                hasRecording = AppDatabase.getInstance(context).isRecording(liveChannelModel.getConnection_id(), liveChannelModel.getName());
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (hasRecording) {
                    holder.recordingIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.recordingIcon.setVisibility(View.GONE);
                }
            }
        };
        voidVoidBackgroundTask.execute();
    }

    // Loads the external players, then shows the long-press popup
    @SuppressLint("StaticFieldLeak")
    public final void showExternalPlayerPopup(final View longPressedView, final ChannelViewHolder holder, final LiveChannelModel liveChannelModel, final BaseModel channel, final int position) {
        BackgroundTask<Void, Void> voidVoidBackgroundTask = new BackgroundTask<Void, Void>() {
            // Read in the background and handed to showPopupMenu afterwards. showPopupMenu leaves
            // out the player entries when this is null.
            public List<ExternalPlayerModel> externalPlayers;

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                showPopupMenu(longPressedView, externalPlayers, holder, channel, liveChannelModel, position);
            }

            @Override
            public Void doInBackground(Void... voids) {
                externalPlayers = AppDatabase.getInstance(context).getExternalPlayers();
                return null;
            }
        };
        voidVoidBackgroundTask.execute();


    }

    /**
     * Builds the menu as a list of strings and acts on the text of the clicked item, so each label
     * must be unique. Items are added in a fixed order and Close always comes last. Any popup
     * still open from any adapter is dismissed first.
     */
    public final void showPopupMenu(View longPressedView, final List<ExternalPlayerModel> externalPlayerModels, final ChannelViewHolder holder, final BaseModel channel, final LiveChannelModel liveChannelModel, final int position) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        // Inflate the view for the popup window
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, because the popup window supplies its own.
        View popupView = inflater.inflate(R.layout.layout_popup, null);

        RemoteConfigModel remoteConfigModel = MyApplication.getRemoteConfig();

        // Setup the RecyclerView within the popup
        RecyclerView recyclerView = popupView.findViewById(R.id.recycler_popup);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Calculate popup dimensions
        int popupWidth = (int) context.getResources().getDimension(R.dimen.popup_dialog_width);
        // The width comes from a dimension resource and the height wraps the list. The popup is
        // created focusable, so the list inside it takes key navigation.
        int popupHeight = WindowManager.LayoutParams.WRAP_CONTENT;

        // Create the popup window
        popupWindow = new PopupWindow(popupView, popupWidth, popupHeight, true);

        // List of menu items to be displayed in the popup
        final ArrayList<String> menuItems = new ArrayList<>();


        if (remoteConfigModel != null) {
            // Recording appears only when the remote recording setting is the text true, in any
            // letter case.
            if (remoteConfigModel.getRecording() != null && remoteConfigModel.getRecording().equalsIgnoreCase("true")) {
                menuItems.add(context.getString(R.string.dialog_start_recording));
            }
        }

        // The archive and favourite entries each show the action that flips the current flag.
        if (liveChannelModel != null) {
            if (!liveChannelModel.isChannelarchive()) {
                menuItems.add(context.getString(R.string.str_addarchive));
            } else {
                menuItems.add(context.getString(R.string.str_removearchive));
            }
            if (liveChannelModel.isFavourite()) {
                menuItems.add(context.getString(R.string.str_remove_from_favourite));
            } else {
                menuItems.add(context.getString(R.string.str_add_to_favourite));
            }
        }
        if (remoteConfigModel != null) {
            // Time shift and catch-up appear only inside LiveTVActivity, which is where their
            // handlers act.
            if (remoteConfigModel.isCloudTimeShift() && context instanceof LiveTVActivity) {
                menuItems.add(context.getString(R.string.str_cloud_time_shift));
            }
        }
        if (remoteConfigModel != null) {
            if (remoteConfigModel.isCloudcatchup() && context instanceof LiveTVActivity) {
                menuItems.add(context.getString(R.string.str_cloud_catchup));
            }
        }
        if (remoteConfigModel != null) {
            // Default channel appears only for themes L4, L5 and L6, and only when default play is
            // enabled.
            if (remoteConfigModel.isDefault_play() && (remoteConfigModel.getTheme_default_layout().equals("L4") || remoteConfigModel.getTheme_default_layout().equals("L5") || remoteConfigModel.getTheme_default_layout().equals("L6"))) {
                menuItems.add(context.getString(R.string.str_default_channel));
            }
        }
        // Remove from recents appears only on the search-history screen, when its media type is
        // universal_history.
        if (context instanceof UniversalSearchHistoryLiveActivity) {
            if (((UniversalSearchHistoryLiveActivity) context).mediaType.equals("universal_history")) {
                menuItems.add(context.getString(R.string.longpressed_popup_remove_from_recent));
            }
        }
        // Cast appears whenever a cast context exists.
        if (AppConstants.castContext != null) {
            menuItems.add(context.getString(R.string.longpressed_popup_play_with_cast));
        }

        // Each saved external player except the one already selected is listed by its package
        // name. Those package names are what the dispatch below recognises by their dots.
        if (externalPlayerModels != null) {
            String selected_package_name = MyApplication.getInstance().getPrefManager().getSelectedExternalPlayer();
            for (int i = 0; i < externalPlayerModels.size(); i++) {
                ExternalPlayerModel externalPlayerModel = externalPlayerModels.get(i);
                if (!selected_package_name.equals(externalPlayerModel.getPlayer_package_name())) {
                    menuItems.add(externalPlayerModel.getPlayer_package_name());
                }
            }
        }

        // Reporting is offered only for portal and onestream connections, compared ignoring case.
        if (UtilMethods.isChannelReportingEnabled(remoteConfigModel)) {
            if (connectionInfo.getType().equalsIgnoreCase("portal") || connectionInfo.getType().equalsIgnoreCase("onestream")) {
                menuItems.add(context.getString(R.string.channel_reporting));
            }
        }
        // Close has no branch of its own and falls through to the dismiss at the end.
        menuItems.add(context.getString(R.string.popup_close));

        // Set up the adapter for the RecyclerView to show menu items
        PopupItemAdapter popupItemAdapter = new PopupItemAdapter(context, menuItems, new PopupItemAdapter.OnPopupItemClickListener() {
            @Override
            public void onItemClick(PopupItemAdapter.PopupItemViewHolder popupHolder, int itemPosition) {
                // Handle item click events in the popup
                final String clickText = menuItems.get(itemPosition);
                // The stream URL is worked out on every click, whatever the item. A stream id that
                // contains http is used as it is and connectionInfoModel stays null, so actions
                // that need a connection are skipped or show an error. Otherwise the connection
                // comes from the hosting activity and buildStreamUrl makes an m3u8 live URL; any
                // other host leaves both null.
                String finalFormattedUrl = null;
                ConnectionInfoModel connectionInfoModel = null;
                if (liveChannelModel.getStream_id().contains("http")) {
                    finalFormattedUrl = liveChannelModel.getStream_id();
                } else {
                    if (context instanceof LiveTVActivity) {
                        connectionInfoModel = ((LiveTVActivity) context).connectionInfo;
                    } else if (context instanceof UniversalSearchHistoryLiveActivity) {
                        connectionInfoModel = ((UniversalSearchHistoryLiveActivity) context).connectionInfo;
                    }
                    if (connectionInfoModel != null) {
                        finalFormattedUrl = AppUtils.buildStreamUrl(context, connectionInfoModel, "live", liveChannelModel.getStream_id(), "m3u8", liveChannelModel.getLinkTS(), liveChannelModel.getLinkM3u8());
                    }
                }
                if (clickText.equals(context.getString(R.string.longpressed_popup_play))) {

                } else if (clickText.equals(context.getString(R.string.dialog_start_recording))) {
                    // Handle start recording logic

                    if (finalFormattedUrl != null && connectionInfoModel != null) {
                        // Recording runs only when both the URL and the connection are known.
                        recordChannel(liveChannelModel, liveChannelModel.getName(), finalFormattedUrl, connectionInfoModel, context);
                    }
                } else if (clickText.equals(context.getString(R.string.str_remove_from_favourite))) {
                    // Handle remove from favourites logic
                    updateFavourite("remove", liveChannelModel, holder, position);
                } else if (clickText.equals(context.getString(R.string.str_add_to_favourite))) {
                    // Handle add to favourites logic
                    updateFavourite("add", liveChannelModel, holder, position);
                } else if (clickText.equals(PlayerConstants.PLAYER_DEFAULT) || clickText.contains(".") || clickText.equals(PlayerConstants.PLAYER_VLC) || clickText.equals(PlayerConstants.PLAYER_MX)) {
                    // Handle external video player option
                    Log.e(TAG, "onClick: clickText:" + clickText);
                    // The last argument tells the listener whether clickText is a package name
                    // from the saved external players (true) or one of the built-in player names
                    // (false).
                    if (channelListener != null) {
                        if (clickText.equals(PlayerConstants.PLAYER_DEFAULT) || clickText.equals(PlayerConstants.PLAYER_VLC) || clickText.equals(PlayerConstants.PLAYER_MX)) {

                            channelListener.onPopupItemClicked(holder, liveChannelModel, position, clickText, false);
                        } else {
                            channelListener.onPopupItemClicked(holder, liveChannelModel, position, clickText, true);
                        }
                    }
                } else if (clickText.equals(context.getString(R.string.longpressed_popup_play_with_cast))) {
                    // Handle cast of media logic
                    if (finalFormattedUrl != null && connectionInfoModel != null) {
                        // Casting uses the channel and the connection; the URL check only requires
                        // that a URL could be built.
                        AppUtils.playWithCast(context, connectionInfoModel, liveChannelModel);
                    }
                } else if (clickText.equals(context.getString(R.string.longpressed_popup_remove_from_recent))) {
                    // Handle remove from recent logic
                    removeFromRecentDb(liveChannelModel, position);
                } else if (clickText.equals(context.getString(R.string.str_cloud_time_shift))) {
                    // Time shift needs the connection, which is null when the stream id was a full
                    // URL.
                    if (context instanceof LiveTVActivity && connectionInfoModel != null) {
                        // channel is the raw list entry, so a guide wrapper is passed on as it is.
                        showInstallPluginDialog(connectionInfoModel, channel);
                    }
                } else if (clickText.equals(context.getString(R.string.str_cloud_catchup))) {
                    if (context instanceof LiveTVActivity) {
                        // Set before switchTab so the opened screen starts in cloud catch-up
                        // mode.
                        LiveTVActivity.cloudCatchupRequested = true;
                        ((LiveTVActivity) context).switchTab(1);
                    }

                } else if (clickText.equals(context.getString(R.string.str_default_channel))) {
                    setAsDefaultChannel(liveChannelModel);
                } else if (clickText.equals(context.getString(R.string.str_addarchive))) {
                    // Archive changes also get the raw entry, so setArchive can refresh the card
                    // from it.
                    setArchive("add", liveChannelModel, holder, position, channel);
                } else if (clickText.equals(context.getString(R.string.str_removearchive))) {
                    setArchive("remove", liveChannelModel, holder, position, channel);
                } else if (clickText.equals(context.getString(R.string.channel_reporting))) {
                    // Dismissed before the dialog opens. The general dismiss after the chain then
                    // runs again on a popup that is already closed.
                    ClassicChannelAdapter3.popupWindow.dismiss();
                    // Reporting needs a connection and an activity that is still alive. A full-URL
                    // stream or a destroyed activity shows an unknown-error toast instead.
                    if (connectionInfoModel != null && !((Activity) context).isDestroyed()) {
                        ChannelReportDialog channelReportDialog = new ChannelReportDialog();
                        channelReportDialog.show(liveChannelModel, connectionInfoModel, context);
                    } else {
                        Toast.makeText(MyApplication.getContext(), MyApplication.getContext().getResources().getString(R.string.str_error_unknown), Toast.LENGTH_SHORT).show();
                    }
                }

                // Dismiss the popup after an item is clicked
                popupWindow.dismiss();
            }
        });

        // Set the adapter for the RecyclerView
        recyclerView.setAdapter(popupItemAdapter);

        // Anchored below the long-pressed card, with no offset.
        if (popupWindow != null && longPressedView != null) {
            popupWindow.showAsDropDown(longPressedView, 0, 0);
        }
    }

    public final void release() {

    }

    /**
     * Plays the programme now on air from the archive, using the saved catch-up player. User info
     * is looked up by the parent profile id when parent profiles are enabled, and by the
     * connection uid otherwise. The programme chosen is the first guide entry whose end is after
     * now; later ones are only logged.
     */
    @SuppressLint("StaticFieldLeak")
    public void playCatchupMedia(final ConnectionInfoModel connectionInfoModel, final BaseModel baseModel) {
        BackgroundTask<Void, Void> catchupTask = new BackgroundTask<Void, Void>() {

            public LiveChannelWithEpgModel epgModel = null;
            public XstreamUserInfoModel xstreamUserInfoModel;
            public String finalFormattedUrl = null;

            @Override
            public void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            public Void doInBackground(Void... voids) {
                if (AppUtils.isParentProfileEnabled(remoteConfig)) {
                    xstreamUserInfoModel = AppDatabase.getInstance(context).getXstreamUserInfo(connectionInfoModel.getParent_profile_id());
                } else {
                    xstreamUserInfoModel = AppDatabase.getInstance(context).getXstreamUserInfo(connectionInfoModel.getUid());
                }
                UtilMethods.log("catchplay12_xstreamUserInfoModel", String.valueOf(xstreamUserInfoModel));

                if (baseModel != null) {
                    if (!LiveTVActivity.isChannelWithEpg(baseModel)) {

                        LiveChannelModel liveTVModel = (LiveChannelModel) baseModel;
                        Log.e(TAG, "setLiveTVInfoBar: liveTVModel" + liveTVModel.toString());
                        LiveChannelWithEpgModel liveTVWithEpgModel = new LiveChannelWithEpgModel();
                        liveTVWithEpgModel.setLiveTVModel(liveTVModel);
                        liveTVWithEpgModel.setEpg_list(AppDatabase.getInstance(context).getEpgList(liveTVModel.getEpg_channel_id(), -1L, -1L));
                        epgModel = liveTVWithEpgModel;
                    } else {
                        epgModel = (LiveChannelWithEpgModel) baseModel;
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Both lookups must succeed. If either is missing, the task ends with only a log
                // line.
                if (epgModel != null && xstreamUserInfoModel != null) {
                    Log.e(TAG, "onPostExecute: playCatchupMedia 1");
                    LiveChannelModel liveChannelModel = epgModel.getLiveTVModel();

                    if (epgModel.getEpg_list() != null && epgModel.getEpg_list().size() > 0) {
                        Log.e(TAG, "onPostExecute: playCatchupMedia 2");

                        boolean isLoop = false;
                        int size = epgModel.getEpg_list().size();
                        // isLoop makes only the first programme not yet ended count, so the guide
                        // is taken to be in time order. Example with now at 20:10: entries ending
                        // at 20:00, 21:00 and 22:00 select the one ending at 21:00.
                        for (int ij = 0; ij < size; ij++) {
                            Log.e(TAG, "onPostExecute: playCatchupMedia 3");

                            EPGModel epgModel = this.epgModel.getEpg_list().get(ij);
                            long currentMilis = System.currentTimeMillis();
                            if (epgModel.getEnd_time() > currentMilis) {
                                // this programme is currently on air
                                Log.e(TAG, "onPostExecute: playCatchupMedia 4");
                                if (!isLoop) {
                                    isLoop = true;

                                    long timestamp = epgModel.getStart_time();

                                    long timestamp1 = epgModel.getEnd_time();
                                    // A programme whose start or end is -1 is logged and not
                                    // played.
                                    if (timestamp != -1 && timestamp1 != -1) {
                                        long durationInMillis = timestamp1 - timestamp;
                                        // Whole minutes, used only for logging: a programme from
                                        // 20:00 to 21:30 spans 5,400,000 ms, which gives 90.
                                        // formattedDate is also only logged; the player receives
                                        // the programme itself.
                                        long durationInMin = durationInMillis / (60 * 1000);
                                        String formattedDate = UtilMethods.formatCatchupStartTime(timestamp, xstreamUserInfoModel.getTimezone());

                                        UtilMethods.log("catchplay12_start_milli", String.valueOf(timestamp));
                                        UtilMethods.log("catchplay12_getProgramme_title", String.valueOf(epgModel.getProgramme_title()));
                                        UtilMethods.log("catchplay12_duration", String.valueOf(durationInMin));
                                        UtilMethods.log("catchplay12_startTime", String.valueOf(formattedDate));
                                        // The player package comes from the saved catch-up player
                                        // preference.
                                        String selected_package_name = MyApplication.getInstance().getPrefManager().getCatchupPlayer();


                                        if (connectionInfoModel != null) {
                                            Log.e(TAG, "onPostExecute: 123" + selected_package_name);
                                            // The programme plays from the portal's archive,
                                            // from its start, in the catch-up player.
                                            AppUtils.openPlayer(context, connectionInfoModel, new LiveChannelWithEpgModel(liveChannelModel, Collections.singletonList(epgModel)), selected_package_name, liveChannelModel.getUser_agent(), true);
                                        } else {
                                            Log.e(TAG, "onPostExecute: playCatchupMedia else 6");
                                            // connection model issue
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
        };
        catchupTask.execute();
    }

    /**
     * The shared fields are set before any check, so they hold these values even when nothing is
     * sent. They stay that way until a request ends or another send replaces them.
     */
    public final void sendRecentFavToServer(boolean isAdd, final LiveChannelModel liveChannelModel) {
        this.currentChannel = liveChannelModel;
        this.isAddRequest = isAdd;
        String auth_url = remoteConfig.getCloud_recent_fav_url();
        // Nothing is sent when the URL is null or empty, or when no connection is set.
        if (auth_url != null) {
            if (!auth_url.equals("")) {
                if (remoteConfig != null) {
                    if (connectionInfo != null) {
                        Log.e(TAG, "sendtoserver:auth_url " + auth_url);
                        // Logging calls getRequestBody once more, so a request object is built here
                        // and another inside the task. Both read the same fields.
                        Log.e(TAG, "sendtoserver:checkAccountStatus " + favouriteCallback.getRequestBody());
                        new HttpRequestTask(context, HttpRequestTask.REQUEST_POST, auth_url, null, favouriteCallback).execute();
                    }
                }
            }
        }

    }

    /**
     * Stores the favourite flag on a background thread, then updates the card, the listener and
     * the event bus. When the remote cloud_recent_fav setting is exactly true, it also posts the
     * change to the server straight away, alongside the database write. add, in any letter case,
     * sets the flag; any other action clears it.
     */
    @SuppressLint("StaticFieldLeak")
    public final void updateFavourite(final String action, final LiveChannelModel liveChannelModel, final ChannelViewHolder holder, final int position) {
        BackgroundTask<Void, Void> voidVoidBackgroundTask = new BackgroundTask<Void, Void>() {

            @Override
            public Void doInBackground(Void... voids) {
                if (action.equalsIgnoreCase("add")) {
                    Log.e(TAG, "doInBackground: liveChannelModel" + liveChannelModel);
                    AppDatabase.getInstance(context).updateLiveFavourite(liveChannelModel.getConnection_id(), liveChannelModel.getStream_id(), true, liveChannelModel.getName());
                    liveChannelModel.setFavourite(true);
                } else {
                    AppDatabase.getInstance(context).updateLiveFavourite(liveChannelModel.getConnection_id(), liveChannelModel.getStream_id(), false, liveChannelModel.getName());
                    liveChannelModel.setFavourite(false);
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
                // onItemUpdated fires for both actions; onFavouriteChanged fires only when the
                // flag is cleared.
                if (channelListener != null) {
                    channelListener.onItemUpdated(position);
                }

                if (channelListener != null && !action.equalsIgnoreCase("add")) {
                    Log.e(TAG, "onPostExecute: lis not null ");
                    channelListener.onFavouriteChanged(position);
                } else {
                    Log.e(TAG, "onPostExecute: lis  null ");
                }
                // Posted for every change, with or without a listener.
                EventBus.getDefault().post(new FavouritesChangedEvent());
            }


        };
        voidVoidBackgroundTask.execute();
        // The server call does not wait for the database task. It reads liveChannelModel as it was
        // passed in.
        if (remoteConfig != null) {
            if (remoteConfig.getCloud_recent_fav() != null) {
                if (remoteConfig.getCloud_recent_fav().equals("true")) {
                    sendRecentFavToServer(action.equalsIgnoreCase("add"), liveChannelModel);
                }
            }
        }


    }

    /**
     * channelList must not be null; the no-argument constructor leaves it unset.
     */
    @Override
    public int getItemCount() {
        return channelList.size();

    }

    /**
     * Ids equal positions, so an entry's id changes whenever the list shifts.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so the RecyclerView never hands a card built for one
     * position to another. Together with setIsRecyclable(false) in the holder, cards are created
     * fresh rather than reused.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Sets the card width to a sixth of the container's measured width less one dp, using integer
     * division. Example: 1200 px measured with one dp of 2 px gives 1198 / 6 = 199 px. An
     * unmeasured container measures 0, and (0 - 2) / 6 is 0 in Java. Only the width in the card's
     * layout params changes; the height stays as inflated.
     */
    public final void resizeCard(View v, View fl_menulayout) {
        Log.e(TAG, "resizecard: m->" + fl_menulayout.getMeasuredWidth());
        Log.e(TAG, "resizecard: w->" + fl_menulayout.getWidth());
        int width = fl_menulayout.getMeasuredWidth() - UtilMethods.dpToPixels(1);
        width = width / 6;
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        layoutParams.width = width;
    }

    /**
     * Same steps as playCatchupMedia, except the player package is the argument rather than the
     * saved catch-up player. The saved player is read here only for logging.
     */
    @SuppressLint("StaticFieldLeak")
    public void playCatchupMediaWithPlayer(final ConnectionInfoModel connectionInfoModel, final BaseModel baseModel, final String selected_package_name) {
        BackgroundTask<Void, Void> catchupTask = new BackgroundTask<Void, Void>() {

            public LiveChannelWithEpgModel epgModel = null;
            public XstreamUserInfoModel xstreamUserInfoModel;
            public String finalFormattedUrl = null;

            @Override
            public void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            public Void doInBackground(Void... voids) {
                if (AppUtils.isParentProfileEnabled(remoteConfig)) {
                    xstreamUserInfoModel = AppDatabase.getInstance(context).getXstreamUserInfo(connectionInfoModel.getParent_profile_id());
                } else {
                    xstreamUserInfoModel = AppDatabase.getInstance(context).getXstreamUserInfo(connectionInfoModel.getUid());
                }
                UtilMethods.log("catchplay12_xstreamUserInfoModel", String.valueOf(xstreamUserInfoModel));

                if (baseModel != null) {
                    if (!LiveTVActivity.isChannelWithEpg(baseModel)) {

                        LiveChannelModel liveTVModel = (LiveChannelModel) baseModel;
                        Log.e(TAG, "setLiveTVInfoBar: liveTVModel" + liveTVModel.toString());
                        LiveChannelWithEpgModel liveTVWithEpgModel = new LiveChannelWithEpgModel();
                        liveTVWithEpgModel.setLiveTVModel(liveTVModel);
                        liveTVWithEpgModel.setEpg_list(AppDatabase.getInstance(context).getEpgList(liveTVModel.getEpg_channel_id(), -1L, -1L));
                        epgModel = liveTVWithEpgModel;
                    } else {
                        epgModel = (LiveChannelWithEpgModel) baseModel;
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Same guard as in playCatchupMedia: without user info or an entry, nothing plays.
                if (epgModel != null && xstreamUserInfoModel != null) {
                    Log.e(TAG, "onPostExecute: playCatchupMedia 1");
                    LiveChannelModel liveChannelModel = epgModel.getLiveTVModel();

                    if (epgModel.getEpg_list() != null && epgModel.getEpg_list().size() > 0) {
                        Log.e(TAG, "onPostExecute: playCatchupMedia 2");

                        boolean isLoop = false;
                        int size = epgModel.getEpg_list().size();
                        for (int ij = 0; ij < size; ij++) {
                            Log.e(TAG, "onPostExecute: playCatchupMedia 3");

                            EPGModel epgModel = this.epgModel.getEpg_list().get(ij);
                            long currentMilis = System.currentTimeMillis();
                            // Same choice as in playCatchupMedia: the first programme whose end is
                            // after now.
                            if (epgModel.getEnd_time() > currentMilis) {
                                // this programme is currently on air
                                Log.e(TAG, "onPostExecute: playCatchupMedia 4");
                                if (!isLoop) {
                                    isLoop = true;

                                    long timestamp = epgModel.getStart_time();

                                    long timestamp1 = epgModel.getEnd_time();
                                    if (timestamp != -1 && timestamp1 != -1) {
                                        long durationInMillis = timestamp1 - timestamp;
                                        long durationInMin = durationInMillis / (60 * 1000);
                                        String formattedDate = UtilMethods.formatCatchupStartTime(timestamp, xstreamUserInfoModel.getTimezone());

                                        UtilMethods.log("catchplay12_start_milli", String.valueOf(timestamp));
                                        UtilMethods.log("catchplay12_getProgramme_title", String.valueOf(epgModel.getProgramme_title()));
                                        UtilMethods.log("catchplay12_duration", String.valueOf(durationInMin));
                                        UtilMethods.log("catchplay12_startTime", String.valueOf(formattedDate));

                                        String catchupPlayer = MyApplication.getInstance().getPrefManager().getCatchupPlayer();
                                        if (connectionInfoModel != null) {
                                            Log.e(TAG, "onPostExecute: 123" + catchupPlayer);
                                            Log.e(TAG, "onPostExecute: playCatchupMedia else 7");
                                            // external player plays the catchup
                                            AppUtils.openPlayer(context, connectionInfoModel, new LiveChannelWithEpgModel(liveChannelModel, Collections.singletonList(epgModel)), selected_package_name, liveChannelModel.getUser_agent(), true);
                                        } else {
                                            Log.e(TAG, "onPostExecute: playCatchupMedia else 6");
                                            // connection model issue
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
        };
        catchupTask.execute();
    }

    /**
     * Finds the first guide entry not yet ended on a background thread, then shows its title and
     * progress. The title is visible only while the activity's current fragment is the full-screen
     * one. The progress row is shown only for the classic layout.
     */
    @SuppressLint("StaticFieldLeak")
    public final void showCurrentProgramme(final LiveChannelWithEpgModel epgModel, final ChannelViewHolder holder) {

        BackgroundTask<Void, Void> voidVoidBackgroundTask = new BackgroundTask<Void, Void>() {

            public EPGModel currentEpg;

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (currentEpg != null) {
                    holder.epgText.setText(currentEpg.getProgramme_title());
                    if (context instanceof LiveTVActivity && ((LiveTVActivity) context).currentFragment instanceof LiveFullScreenFragment) {
                        holder.epgText.setVisibility(View.VISIBLE);
                    } else {
                        holder.epgText.setVisibility(View.GONE);
                    }
                    if (fromClassic) {
                        // Progress is time elapsed over programme length, both in ms and cast to
                        // int. Example: a 60 minute programme 15 minutes in gives a max of
                        // 3,600,000 and progress of 900,000, so the bar is a quarter full. The
                        // casts keep exact values for spans up to Integer.MAX_VALUE ms, about 24.8
                        // days.
                        long start_time = currentEpg.getStart_time();
                        long end_time = currentEpg.getEnd_time();
                        long duration = end_time - start_time;
                        long currentTime = System.currentTimeMillis();
                        currentTime = currentTime - start_time;
                        holder.epgProgress.setMax((int) duration);
                        holder.epgProgress.setProgress((int) currentTime);
                        holder.epgDetailLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.epgDetailLayout.setVisibility(View.GONE);
                    holder.epgText.setVisibility(View.GONE);
                }
            }

            @Override
            public Void doInBackground(Void... voids) {
                // A null list leaves currentEpg null, which hides the row. The same happens when
                // every entry has already ended.
                if (epgModel.getEpg_list() != null) {
                    for (int i = 0; i < epgModel.getEpg_list().size(); i++) {
                        EPGModel epgDesModelTemp = epgModel.getEpg_list().get(i);
                        if (epgDesModelTemp.getEnd_time() > System.currentTimeMillis()) {
                            currentEpg = epgDesModelTemp;
                            break;
                        }
                    }
                }
                return null;
            }
        };
        voidVoidBackgroundTask.execute();
    }

    /**
     * Uses the same gate as sendRecentFavToServer, but only currentChannel is set, because the
     * default request always sends add.
     */
    public final void sendDefaultChannelToServer(LiveChannelModel liveChannelModel) {
        this.currentChannel = liveChannelModel;
        String auth_url = remoteConfig.getCloud_recent_fav_url();
        if (auth_url != null) {
            if (!auth_url.equals("")) {
                if (remoteConfig != null) {
                    if (connectionInfo != null) {
                        Log.e(TAG, "sendtoserver:auth_url " + auth_url);
                        Log.e(TAG, "sendtoserver:setasdefaultsendtoserverasync: " + defaultPlayCallback.getRequestBody());
                        new HttpRequestTask(context, HttpRequestTask.REQUEST_POST, auth_url, null, defaultPlayCallback).execute();
                    }
                }
            }
        }

    }

    /**
     * Callbacks from the adapter to its host: card clicks, popup player choices, and the refresh
     * points after a recent removal or a favourite change. They are called from click handlers or
     * from the completion step of background tasks.
     */
    public interface ChannelActionListener {
        void onChannelClicked(RecyclerView.ViewHolder holder, LiveChannelModel channel, int position);

        void onPopupItemClicked(RecyclerView.ViewHolder holder, LiveChannelModel channel, int position, String clickText, boolean isExternal);

        void onChannelRemoved(int position);

        void onItemUpdated(int position);

        void onFavouriteChanged(int position);
    }

    /**
     * Views are looked up once, at creation. Each one must exist in the inflated layout, because
     * binding sets text and visibility on all of them.
     */
    public static class ChannelViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout epgDetailLayout;
        public final TextView numText;
        public final TextView channelName;
        public final TextView epgText;
        public final ProgressBar epgProgress;
        public final ImageView channelLogo;
        public final ImageView catchUpIcon;
        public final ImageView favouriteIcon;
        public final ImageView lockIcon;
        public final ImageView recordingIcon;
        public final ImageView archiveIcon;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            channelName = itemView.findViewById(R.id.text_channel_name);
            epgText = itemView.findViewById(R.id.text_current_epg_programme);
            epgProgress = itemView.findViewById(R.id.progressBar_epg);
            numText = itemView.findViewById(R.id.text_num);
            epgDetailLayout = itemView.findViewById(R.id.relative_epg_detail);
            channelLogo = itemView.findViewById(R.id.channel_logo);

            catchUpIcon = itemView.findViewById(R.id.img_catch_up);
            favouriteIcon = itemView.findViewById(R.id.img_favourite);
            lockIcon = itemView.findViewById(R.id.img_lock);
            recordingIcon = itemView.findViewById(R.id.img_recording);
            archiveIcon = itemView.findViewById(R.id.img_archive);
            // Cards never go back to the pool, so the results of the recording and programme tasks
            // land on the card they were started for.
            this.setIsRecyclable(false);
        }
    }
}
