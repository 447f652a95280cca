package io.nn.lpop;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.database.AppDatabase;
import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.utils.UtilMethods;
import com.premium.services.player.R;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/** Recording and the parental PIN that locked items ask for. */
public final class RecordingHelper {
    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private RecordingHelper() {
    }

    /**
     * Records a channel: fetches its stream, in the background, into a new file of the recording
     * folder of the settings; the channel is marked as recording until the stream ends.
     */
    public static void startRecording(Context context, BaseModel channel, String channelName, String streamUrl,
                                      ConnectionInfoModel connection) {
        AppDatabase database = AppDatabase.getInstance(context);
        // The name is the channel name plus the current time in milliseconds, such as
        // "News_<millis>.ts", so two recordings of one channel get different files.
        File file = new File(MyApplication.getInstance().getPrefManager().getRecordingPath(),
                channelName + "_" + System.currentTimeMillis() + ".ts");
        new BackgroundTask<Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // The flag is set before the fetch and cleared after it, so the channel counts as
                // recording for as long as the copy runs.
                database.setRecording(connection.getUid(), channelName, true);
                // The folder is created first, because the file sink cannot create the file in a
                // folder that does not exist.
                file.getParentFile().mkdirs();
                // Both resources are closed when the copy ends, the sink first because it was
                // opened last.
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(streamUrl).build()).execute();
                     BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                    // This call blocks until the server closes the stream, so a live channel keeps
                    // this task busy until then.
                    sink.writeAll(response.body().source());
                } catch (IOException e) {
                    // An IOException only ends the copy, and the flag below is still cleared.
                    UtilMethods.log("RecordingHelper", e.toString());
                }
                database.setRecording(connection.getUid(), channelName, false);
                return null;
            }
        }.execute();
    }

    /** Asks for the parental PIN: the right one confirms, cancel cancels; a wrong one leaves the dialog open. */
    public static void showPinDialog(Context context, DialogHelper.DialogActionListener listener) {
        Dialog dialog = new Dialog(context);
        ParentalControlDialogBinding binding = ParentalControlDialogBinding.inflate(LayoutInflater.from(context));
        dialog.setContentView(binding.getRoot());
        binding.headerSimpleRecording.setText(R.string.parental_control);
        binding.btnOk.setOnClickListener(v -> {
            // The typed text must equal the saved PIN exactly. Leading or trailing spaces count.
            if (binding.etPassword.getText().toString().equals(MyApplication.getInstance().getPrefManager().getParentalPin())) {
                // The dialog is dismissed before the listener runs, so the listener can open the
                // next screen.
                dialog.dismiss();
                listener.onConfirm(dialog);
            } else {
                binding.etPassword.setError(context.getString(R.string.str_wrong_pin));
            }
        });
        binding.btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onCancel(dialog);
        });
        dialog.show();
    }
}
