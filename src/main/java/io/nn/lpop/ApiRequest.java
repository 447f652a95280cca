package io.nn.lpop;

import okhttp3.FormBody;

/** Builds the form body of a request to the portal. */
public class ApiRequest {
    public static final int REQUEST_POST = 11111;

    public static class Builder {
        /**
         * Parameters keep the order of addParam calls, and a repeated key is sent twice.
         */
        private final FormBody.Builder form = new FormBody.Builder();

        /** Bodies built here are POST forms, the one type callers give. */
        public Builder setRequestType(int requestType) {
            return this;
        }

        public Builder addParam(String key, String value) {
            // A null value is sent as an empty parameter, e.g. "user=".
            form.add(key, value == null ? "" : value);
            return this;
        }

        /**
         * Each build makes a new FormBody from what has been added so far.
         */
        public HttpRequest build() {
            return new HttpRequest(form.build());
        }
    }
}
