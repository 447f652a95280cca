package io.nn.lpop;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's background task: {@link #onPreExecute()} runs on the calling (main) thread,
 * {@link #doInBackground} on a worker thread, and {@link #onPostExecute} with its result on the
 * main thread.
 */
public abstract class BackgroundTask<Params, Result> {
    /**
     * A cached pool starts a thread for each task that finds none idle, and reuses idle threads.
     */
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();

    protected void onPreExecute() {
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }

    @SafeVarargs
    public final void execute(Params... params) {
        // Runs before the task is queued, on whatever thread calls execute.
        onPreExecute();
        // Posting to the main looper puts onPostExecute on the main thread, whichever thread
        // called execute.
        Handler main = new Handler(Looper.getMainLooper());
        WORKERS.execute(() -> {
            // If this throws, onPostExecute never runs.
            Result result = doInBackground(params);
            main.post(() -> onPostExecute(result));
        });
    }
}
