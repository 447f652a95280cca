package io.nn.lpop;

import java.io.InputStream;
import java.util.HashMap;

/** What {@link HttpRequestTask} and {@link HttpRequestTask2} report to, and ask of, their caller. */
public interface RequestCallback {
    /** On the main thread, before the request goes out. */
    default void onStart() {
    }

    /** The form body of a POST. */
    default HttpRequest getRequestBody() {
        // No form body by default. A callback that sends a POST overrides this.
        return null;
    }

    /**
     * Extra request headers. There are none by default.
     */
    default HashMap<String, String> getHeaders() {
        return null;
    }

    /** On the worker thread: the body of an answer, as text ({@link HttpRequestTask}). */
    default void onResponse(String response) {
    }

    /** On the worker thread: the body of an answer, as a stream ({@link HttpRequestTask2}). */
    default void onResponse(InputStream stream) {
    }

    /** On the main thread, after a response was handed over. */
    void onSuccess();

    /** On the main thread, when no response could be handed over. */
    void onError(String error, int errorCode);
}
