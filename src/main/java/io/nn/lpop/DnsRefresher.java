package io.nn.lpop;

import android.content.Context;
import android.view.View;

/** Fetches the remote config, Base64 text rather than JSON, and hands it to the callback. */
public class DnsRefresher {
    public void refresh(Context context, String url, RequestCallback callback, View progressBar) {
        HttpRequestTask task = new HttpRequestTask(context, HttpRequestTask.REQUEST_GET, url, progressBar, callback);
        // The answer is Base64 text, so it must not be checked as JSON.
        task.setSkipJsonCheck(true);
        task.execute();
    }
}
