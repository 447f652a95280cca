/*
 * Sends one HTTP GET or POST through OkHttp and reports the result to a RequestCallback.
 * onPreExecute shows the optional progress view and calls onStart. doInBackground takes the body
 * and headers from the callback, sends the request, streams a 200 or 401 body into onResponse and
 * records the outcome in resultCode, errorCode and errorMessage. onPostExecute hides the progress
 * view and turns those fields into onSuccess or onError. Every path of doInBackground returns -1,
 * so the outcome reaches onPostExecute only through the fields, which doInBackground must set
 * first.
 */
package io.nn.lpop;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.premium.services.player.R;
import com.ixsalin.iptv.android.utils.UtilMethods;

import java.io.InputStream;
import java.lang.ref.WeakReference;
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
import okhttp3.Response;
import okhttp3.TlsVersion;

public class HttpRequestTask2 extends BackgroundTask<Object, Object> {

    /**
     * These values select the request type: only TYPE_POST builds a POST, and any other value
     * except -1 sends a GET.
     */
    public static final int TYPE_GET = 11011;
    public static final int TYPE_POST = 11111;
    public final int requestType;
    public final RequestCallback callback;
    public final Context context;
    public final String requestUrl;
    public final View progressBar;
    public static final String TAG = "MyAsyncClassIS";
    public HashMap<String, String> headers;
    // Create a WeakReference
    public WeakReference<Context> contextRef;
    public HttpRequest requestBody;
    /**
     * 1 means success and 0 means failure; as an int field it starts at 0, so a run that stops
     * before setting it reports a failure.
     */
    public int resultCode;
    /**
     * Error codes set below: 0 for a status other than 200 or 401, 2 for no callback, 3 for no
     * network response or body, 4 for a thrown exception, 5 for a missing body. The start value 3
     * and the message "N/A" stay as they are when doInBackground returns early.
     */
    public int errorCode = 3;
    public String errorMessage = "N/A";
    public static final boolean DEBUG = false;

    public HttpRequestTask2(@NonNull Context context, int requestType, String requestUrl,
                            View progressBar, RequestCallback callback) {
        this.context = context;
        this.requestType = requestType;
        this.requestUrl = requestUrl;
        this.progressBar = progressBar;
        this.callback = callback;

        // Initialize the WeakReference
        this.contextRef = new WeakReference<>(context);

    }


    @Override
    public void onPostExecute(Object result) {
        super.onPostExecute(result);

        // Check if the Context is still available
        if (contextRef.get() == null) {
            return;
        }

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        if (callback != null) {
            // Example: a null requestUrl makes doInBackground return before setting any field, so
            // resultCode is still 0 and the callback gets onError("N/A", 3).
            if (resultCode == 1) {
                callback.onSuccess();
            } else if (resultCode == 0) {
                callback.onError(errorMessage, errorCode);
            } else {
                errorMessage = context.getString(R.string.str_error_unknown);
                callback.onError(errorMessage, errorCode);
            }
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public Integer doInBackground(Object... objects) {
        if (requestUrl == null || requestType == -1) {
            Log.e(TAG, "doInBackground: _____________7");
            return -1;
        }
        if (!requestUrl.contains("http")) {
            Log.e(TAG, "doInBackground: _____________7");
            return -1;
        }
        if (callback != null) {
            // Body and headers come only from the callback; without one, neither is set.
            requestBody = callback.getRequestBody();
        }
        if (callback != null) {
            headers = callback.getHeaders();
        }
        Request.Builder builder = new Request.Builder();
        builder.url(requestUrl);
        if (requestType == TYPE_POST) {
            builder.post(requestBody);
        } else {
            builder.get();
        }

        if (headers != null) {
            for (String key : headers.keySet()) {
                String value = headers.get(key);
                // Entries with null values are skipped, because OkHttp's addHeader rejects a null
                // value.
                if (value != null) {
                    builder.addHeader(key, value);
                }
            }
        }

        Request request = builder.build();
        List<ConnectionSpec> specs = new ArrayList<>();
        // The custom spec comes first, so OkHttp tries it (TLS 1.2 down to 1.0 with these six
        // cipher suites) before MODERN_TLS. CLEARTEXT is added so that plain http URLs are
        // accepted at all.
        ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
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
        specs.add(cs);
        specs.addAll(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT));
        try {
            OkHttpClient httpClient =
                    new OkHttpClient.Builder()
                            .hostnameVerifier(
                                    new HostnameVerifier() {
                                        @Override
                                        public boolean verify(String hostname, SSLSession session) {
                                            // Passes each check to the platform's default
                                            // verifier, so host names are matched as
                                            // HttpsURLConnection would match them.
                                            return HttpsURLConnection.getDefaultHostnameVerifier()
                                                    .verify(hostname, session);
                                        }
                                    })
                            .connectionSpecs(specs)
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(3, TimeUnit.MINUTES)
                            .writeTimeout(3, TimeUnit.MINUTES)
                            .build();
            Response response=httpClient.newCall(request).execute();
            // networkResponse is null when the answer came only from the cache; that case, like a
            // missing body, ends at errorCode 3.
            if (response.networkResponse() != null&&response.body()!=null) {
                int statuscode=response.networkResponse().code();
                UtilMethods.log("response_status",String.valueOf(statuscode));
                // A 401 is handled exactly like a 200: its body goes to onResponse and the run
                // counts as a success.
                if (statuscode == 200 || statuscode==401) {
                    if(response.body()!=null){
                        InputStream inputStream=response.body().byteStream();
                        if (callback != null) {
                            // response.close() runs right after this call returns, so onResponse
                            // must read everything it needs from the stream before returning.
                            callback.onResponse(inputStream);
                            resultCode = 1;
                        } else {
                            errorCode = 2;
                            resultCode = 0;
                            errorMessage = context.getString(R.string.str_error_internal_server_error);
                        }
                    }else{
                        resultCode = 0;
                        errorCode = 5;
                        errorMessage = context.getString(R.string.str_error_unknown);
                    }
                } else {
                    resultCode = 0;
                    errorCode = 0;
                    errorMessage = context.getString(R.string.str_error_internal_server_error);
                }
                response.close();
                return -1;
            } else {
                resultCode = 0;
                errorCode = 3;
                errorMessage = context.getString(R.string.str_error_unknown);
            }
        } catch (Exception e) {
            // Any exception from the call or from onResponse itself lands here, with errorCode 4
            // and the internal server error message.
            resultCode = 0;
            errorCode = 4;
            e.printStackTrace();
            UtilMethods.log("response_eeeee",e+"");
            errorMessage = context.getString(R.string.str_error_internal_server_error);
        }

        Log.e(TAG, "doInBackground: _____________7");
        return -1;
    }
}
