package io.nn.lpop;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.premium.services.player.R;
import com.ixsalin.iptv.android.utils.UtilMethods;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Generic asynchronous transport wrapper for one HTTP request.
 *
 * <p>It handles:
 *
 * <ul>
 *   <li>request type selection between simple {@code GET} and {@code POST}
 *   <li>optional header forwarding into the outgoing request
 *   <li>timeout and TLS connection specification
 *   <li>success/error reporting back through {@link RequestCallback}
 *   <li>light response validation, including optional JSON-shape checks
 * </ul>
 */
public class HttpRequestTask extends BackgroundTask<Object, Object> {
    public static final boolean DEBUG = false;
    /** Request-type constants used by callers constructing this task. */
    public static final int REQUEST_GET = 11011;
    /**
     * Any requestType other than REQUEST_POST is sent as GET, and -1 sends nothing.
     */
    public static final int REQUEST_POST = 11111;
    public static final String TAG = "MyAsyncClass";
    /** Android/application context used for localized error strings. */
    public final Context context;
    /** Optional view toggled visible while the request is active. */
    public final View progressBar;
    /** Requested transport mode for the current request. */
    public final int requestType;
    public final String requestUrl;
    /** Final task status published in {@link #onPostExecute}; stays -1 when no request is made. */
    public int status = -1;
    /** Callback receiving start/response/error milestones. */
    public final RequestCallback listener;

    /** Request body supplied by the listener, used only by {@link #REQUEST_POST}. */
    public RequestBody requestBody;
    /** Header map supplied by the listener and forwarded directly onto the request. */
    public HashMap<String, String> headers;
    /** Error classification surfaced through {@link RequestCallback#onError}. */
    public int errorCode = 3;
    /** Human-readable failure message chosen for the caller. */
    public String errorMessage = "";
    /**
     * when this value is false, the request will check the response body if it is a valid JSON
     */
    public boolean skipJsonCheck = false;
    /**
     * Creates one request task.
     *
     * @param context used for string resources
     * @param requestType transport mode, normally {@link #REQUEST_GET} or {@link #REQUEST_POST}
     * @param requestUrl target URL
     * @param progressBar optional spinner/progress view toggled around the request lifecycle
     * @param listener callback receiving success, response, and error notifications
     */
    public HttpRequestTask(Context context, int requestType, String requestUrl, View progressBar, RequestCallback listener) {
        this.context = context;
        this.requestType = requestType;
        this.requestUrl = requestUrl;
        this.progressBar = progressBar;
        this.listener = listener;
    }

    /** Lightweight structural JSON validation of a response body. */
    public static boolean isJsonValid(String json) {
        try {
            new Gson().fromJson(json, Object.class);
        } catch (JsonSyntaxException ex) {
            Log.e(TAG, "isJSONValid: " + ex.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Runs after doInBackground. A status of 1 reports success and 0 reports the stored error. A
     * status of -1 means no request was made and is reported as an unknown error, with errorCode
     * still at its default of 3. With no listener nothing is reported.
     */
    @Override
    public void onPostExecute(Object o) {
        super.onPostExecute(o);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (listener != null) {
            if (status == 1) {
                listener.onSuccess();
            } else if (status == 0) {
                listener.onError(errorMessage, errorCode);
            } else {
                errorMessage = context.getString(R.string.str_error_unknown);
                listener.onError(errorMessage, errorCode);
            }
        }
    }

    /**
     * Shows the progress view and calls onStart before the background work begins.
     */
    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public Object doInBackground(Object... params) {
        // Nothing is sent unless the URL is non-null, requestType is not -1 and the URL contains
        // "http" anywhere. Otherwise status stays -1.
        if (requestUrl != null && requestType != -1 && requestUrl.contains("http")) {
            if (listener != null) {
                // Body and headers are read from the listener on the background thread, once per
                // run.
                requestBody = listener.getRequestBody();
            }
            if (listener != null) {
                headers = listener.getHeaders();
            }
            Request.Builder requestBuilder = new Request.Builder().url(requestUrl);
            // POST uses whatever body the listener returned; every other type is sent as GET.
            if (requestType == REQUEST_POST) {
                requestBuilder.post(requestBody);
            } else {
                requestBuilder.get();
            }
            if (headers != null) {
                for (String s : headers.keySet()) {
                    String val = headers.get(s);
                    // Entries with a null value are skipped.
                    if (val != null) requestBuilder.addHeader(s, val);
                }
            }
            // Added after the caller's headers. addHeader appends rather than replaces, so a
            // caller-supplied Connection header is sent alongside this one.
            requestBuilder.addHeader("Connection", "keep-alive");
            Request request = requestBuilder.build();

            List<ConnectionSpec> specList = new ArrayList<>();
            ConnectionSpec tls =
                new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .supportsTlsExtensions(true)
                    .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
                    .cipherSuites(
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA,
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA)
                    .build();

            // The custom spec is tried first, then MODERN_TLS. CLEARTEXT must stay in the list or
            // OkHttp refuses plain http URLs.
            specList.add(tls);
            specList.addAll(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT));
            try {
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                // With level NONE the interceptor stays in the chain but logs nothing.
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
                // Timeouts of 60 seconds, 1 minute and 3 minutes, then the logging interceptor
                OkHttpClient client =
                    new OkHttpClient.Builder()
                        .hostnameVerifier(
                            new HostnameVerifier() {
                                @Override
                                public boolean verify(String hostname, SSLSession session) {
                                    // Delegates to the platform default verifier, so hostname
                                    // checks match HttpsURLConnection.
                                    return HttpsURLConnection.getDefaultHostnameVerifier()
                                        .verify(hostname, session);
                                }
                            })
                        .connectionSpecs(specList)
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(1, TimeUnit.MINUTES)
                        .writeTimeout(3, TimeUnit.MINUTES)
                        .addInterceptor(loggingInterceptor)
                        .build();
                // Blocking call; it can only run here because doInBackground is off the main
                // thread.
                Response response = client.newCall(request).execute();
                // networkResponse is null when no network response was received. That case and a
                // missing body both give errorCode 3.
                if (response.networkResponse() != null && response.body() != null) {
                    int code = response.networkResponse().code();
                    // A 401 body is handled exactly like a 200 one, so the listener has to detect
                    // auth failures from the body. All other codes give errorCode 0.
                    if (code == 200 || code == 401) {
                        // Reads the whole body into memory; it can be read only once.
                        String res = response.body().string();
                        if (!res.equalsIgnoreCase("")) {
                            // isJsonValid runs first, so the body is parsed and a failure logged
                            // even when skipJsonCheck is true.
                            if (isJsonValid(res) || this.skipJsonCheck) {
                                if (listener != null) {
                                    listener.onResponse(res);
                                    // Set after onResponse returns. If the listener throws, the
                                    // catch below turns the result into errorCode 4.
                                    status = 1;
                                } else {
                                    // Without a listener the body cannot be delivered, so this
                                    // counts as errorCode 2.
                                    errorCode = 2;
                                    status = 0;
                                    Log.e(TAG, "doInBackground: error code:2");
                                    errorMessage = context.getString(R.string.str_error_internal_server_error);
                                }
                            } else {
                                errorCode = 2;
                                status = 0;
                                Log.e(TAG, "doInBackground: error code:2");
                                errorMessage = context.getString(R.string.str_error_internal_server_error);
                            }
                        } else {
                            status = 0;
                            // An empty body counts as a failure with errorCode 5.
                            errorCode = 5;
                            errorMessage = context.getString(R.string.str_error_unknown);
                        }
                    } else {
                        status = 0;
                        errorCode = 0;
                        Log.e(TAG, "doInBackground: error code:0");
                        errorMessage = context.getString(R.string.str_error_internal_server_error);
                    }
                } else {
                    status = 0;
                    errorCode = 3;
                    errorMessage = context.getString(R.string.str_error_unknown);
                }
                response.close();
            } catch (Exception exception) {
                Log.e(TAG, "doInBackground: catch:" + exception.getMessage());
                status = 0;
                errorCode = 4;
                exception.printStackTrace();
                UtilMethods.log("response_eeeee", String.valueOf(exception));
                Log.e(TAG, "doInBackground: error code:4");
                if (context != null) {
                    errorMessage = context.getString(R.string.str_error_internal_server_error);
                } else {
                    errorMessage = "Internal Server Error\u2026";
                }
            }
        }
        // Always -1. The outcome reaches callers through status and the callback, not this value.
        return -1;
    }

    /** Enables or disables the JSON validation of response bodies. */
    public void setSkipJsonCheck(boolean skipJsonCheck) {
        this.skipJsonCheck = skipJsonCheck;
    }
}
