/*
 * Wraps a FormBody so it can be passed wherever OkHttp expects a RequestBody. The content type,
 * the length and the bytes all come from the form itself. toString renders the fields as readable
 * text.
 */
package io.nn.lpop;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/** A request's form parameters, built by {@link ApiRequest.Builder}: a body OkHttp's post() takes. */
public class HttpRequest extends RequestBody {
    private final FormBody form;

    /**
     * This constructor is package-private, so instances come from code in this package, such as
     * ApiRequest.Builder.
     */
    HttpRequest(FormBody form) {
        this.form = form;
    }

    @Override
    public MediaType contentType() {
        return form.contentType();
    }

    @Override
    public long contentLength() {
        return form.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        form.writeTo(sink);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < form.size(); i++) {
            // Joins the decoded pairs as name=value, with & between them. For example, fields
            // fbname=a and url=b print as fbname=a&url=b.
            text.append(i == 0 ? "" : "&").append(form.name(i)).append('=').append(form.value(i));
        }
        return text.toString();
    }
}
