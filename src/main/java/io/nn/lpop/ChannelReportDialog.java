/*
 * Asks the user what is wrong with a channel and posts the report as a form. show builds the
 * dialog from its binding and labels it with the channel's name. Pressing OK closes the dialog and
 * builds the form from the remote config, the playlist's connection, the channel and the typed
 * description. An HttpRequestTask then sends that form to the remote config's reporting URL. The
 * callback hands the form over as the request body and reports the outcome in a toast.
 */
package io.nn.lpop;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.LiveChannelModel;
import com.ixsalin.iptv.android.models.RemoteConfigModel;
import com.premium.services.player.R;

/**
 * The report of a channel that does not play: the user says what is wrong, and the report goes to
 * the portal, at the remote config's channel_reporting_url.
 */
public class ChannelReportDialog {
    public void show(LiveChannelModel channel, ConnectionInfoModel connection, Context context) {
        Dialog dialog = new Dialog(context);
        DialogChannelReportingBinding binding = DialogChannelReportingBinding.inflate(LayoutInflater.from(context));
        dialog.setContentView(binding.getRoot());
        binding.headerSimpleRecording.setText(R.string.channel_reporting);
        binding.txtIssueType.setText(channel.getName());
        binding.btnCancel.setOnClickListener(v -> dialog.dismiss());
        binding.btnOk.setOnClickListener(v -> {
            // The dialog closes first, but its views still exist, so the description is read from
            // the binding after this.
            dialog.dismiss();
            // The config is read when OK is pressed, not when the dialog opens.
            RemoteConfigModel remoteConfig = MyApplication.getRemoteConfig();
            // addParam turns a null value into an empty string, so every key is sent even when a
            // field is missing.
            HttpRequest form = new ApiRequest.Builder()
                    .setRequestType(ApiRequest.REQUEST_POST)
                    .addParam("fbname", remoteConfig.getAbout_name())
                    .addParam("url", connection.getDomain_url())
                    .addParam("user", connection.getUsername())
                    .addParam("stream_id", channel.getStream_id())
                    .addParam("name", channel.getName())
                    .addParam("description", binding.etDes.getText().toString())
                    .build();
            // The null sits where DnsRefresher passes a progress view, so this request shows no
            // progress bar.
            new HttpRequestTask(context, HttpRequestTask.REQUEST_POST, remoteConfig.getChannel_reporting_url(), null, new RequestCallback() {
                @Override
                public HttpRequest getRequestBody() {
                    // The prebuilt form is returned as the POST body each time the task asks for
                    // it.
                    return form;
                }

                @Override
                public void onSuccess() {
                    Toast.makeText(context, R.string.report_sent, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(String error, int errorCode) {
                    // The task's error text is shown to the user as it is.
                    Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                }
            }).execute();
        });
        dialog.show();
    }
}
