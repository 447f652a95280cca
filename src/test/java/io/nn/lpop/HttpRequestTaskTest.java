/*
 * Runs HttpRequestTask and HttpRequestTask2 against the portal that TestApp serves. Each request
 * goes through a Recorder callback, and the test waits until it reports success or an error. A
 * POST must reach the portal with its parameters and hand back the answer, and a GET must hand
 * back JSON. Failures must come with their codes: 2 for a body that is not JSON, 0 for a status
 * other than 200 or 401, and 4 when no server answers. The second task must deliver the body as a
 * stream.
 */
package io.nn.lpop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixsalin.iptv.android.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTaskTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final String base = TestApp.portal().base();

    /** Records what a task reports; posts the given parameters. */
    static class Recorder implements RequestCallback {
        final HttpRequest body;
        boolean started;
        String response;
        String error;
        /**
         * -1 means no error reported yet, and done() tests for it.
         */
        int errorCode = -1;
        boolean succeeded;

        Recorder(HttpRequest body) {
            this.body = body;
        }

        @Override public void onStart() { started = true; }
        @Override public HttpRequest getRequestBody() { return body; }
        @Override public HashMap<String, String> getHeaders() { return null; }
        @Override public void onResponse(String response) { this.response = response; }
        /**
         * The stream variant reads the whole body into the same response field. A read failure
         * stores the exception text there instead.
         */
        @Override public void onResponse(InputStream stream) {
            try {
                response = new String(stream.readAllBytes(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                response = e.toString();
            }
        }
        @Override public void onSuccess() { succeeded = true; }
        @Override public void onError(String error, int errorCode) {
            this.error = error;
            this.errorCode = errorCode;
        }

        /**
         * done() is true after onSuccess or after any onError. The await in run() stops on either
         * one.
         */
        boolean done() {
            return succeeded || errorCode != -1;
        }
    }

    private Recorder run(int type, String url, HttpRequest body) {
        Recorder recorder = new Recorder(body);
        // The callback serves as the request body, and run() waits until the task has finished.
        new HttpRequestTask(context, type, url, null, recorder).execute();
        TestApp.await(recorder::done);
        return recorder;
    }

    @Test
    public void postSendsItsParametersAndHandsTheAnswerOver() {
        HttpRequest body = new ApiRequest.Builder().setRequestType(ApiRequest.REQUEST_POST)
                .addParam("type", "favorite").addParam("stream_id", "favorite_101").build();
        Recorder recorder = run(HttpRequestTask.REQUEST_POST, base + "/api/cloud", body);
        assertTrue(recorder.started && recorder.succeeded);
        assertEquals("{\"error\":false,\"status\":\"ok\"}", recorder.response);
        // The portal records this POST as "path params" in sent order, which proves the parameters
        // went out.
        assertTrue(TestApp.portal().posts().contains("/api/cloud type=favorite&stream_id=favorite_101"));
    }

    @Test
    public void getHandsTheJsonAnswerOver() {
        Recorder recorder = run(HttpRequestTask.REQUEST_GET,
                base + "/player_api.php?username=demo&password=demo123&action=get_vod_categories", null);
        assertTrue(recorder.succeeded);
        assertTrue(recorder.response, recorder.response.contains("\"category_name\":\"Comedy\""));
    }

    @Test
    public void errorsAreReportedWithTheirCodes() {
        // A body that is not JSON while the check is on.
        assertEquals(2, run(HttpRequestTask.REQUEST_GET, base + "/live/demo/demo123/101.ts", null).errorCode);
        // A status other than 200 or 401.
        Recorder notFound = run(HttpRequestTask.REQUEST_GET, base + "/nothing", null);
        // A 404 is reported with code 0 and the internal-server-error message.
        assertEquals(0, notFound.errorCode);
        assertEquals(context.getString(com.premium.services.player.R.string.str_error_internal_server_error),
                notFound.error);
        // No server.
        assertEquals(4, run(HttpRequestTask.REQUEST_GET, "http://127.0.0.1:9/", null).errorCode);
    }

    @Test
    public void secondTaskHandsTheBodyOverAsAStream() {
        Recorder recorder = new Recorder(null);
        new HttpRequestTask2(context, HttpRequestTask2.TYPE_GET, base + "/live/demo/demo123/101.ts", null,
                recorder).execute();
        TestApp.await(recorder::done);
        assertTrue(recorder.succeeded);
        // The body begins with the portal's stream chunk for this path, read through
        // onResponse(InputStream).
        assertTrue(recorder.response.startsWith("stream /live/demo/demo123/101.ts"));
    }
}
