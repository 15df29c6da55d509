/*
 * Carries a response's status, headers, originating request, TLS session, timings and body. A
 * Builder is the only way to make one: either start from a code and headers, or copy an existing
 * response, then set the public fields and call build, which copies them into final fields.
 * Builder(Response) plus build lets code derive a changed response, such as one with a swapped
 * body, while the original stays as it was; the headers map and body are shared by reference, not
 * copied.
 */
package app.net.http;

import java.util.Map;

import javax.net.ssl.SSLSession;

import app.net.interceptor.StreamResponseBody;

/**
 * An HTTP response with the request that produced it. Built only through {@link Builder}.
 */
public final class Response {
    public final int code;
    public final Map<String, String> headers;
    public final Request request;
    public final SSLSession handshake;
    public final long sentRequestAtMillis;
    public final long receivedResponseAtMillis;
    public final StreamResponseBody body;

    /**
     * Package-private, so code outside app.net.http gets a Response only through Builder.build.
     */
    Response(Builder builder) {
        code = builder.code;
        headers = builder.headers;
        request = builder.request;
        handshake = builder.handshake;
        sentRequestAtMillis = builder.sentRequestAtMillis;
        receivedResponseAtMillis = builder.receivedResponseAtMillis;
        body = builder.body;
    }

    /**
     * Header names match without regard to case; a missing header gives null.
     */
    public String header(String name) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(name)) {
                return entry.getValue();
            }
        }
        return null;
    }

    public static final class Builder {
        public int code;
        public Map<String, String> headers;
        public Request request;
        public SSLSession handshake;
        public long sentRequestAtMillis;
        public long receivedResponseAtMillis;
        public StreamResponseBody body;

        /**
         * request, handshake and body start null and both timestamps start at 0 until the caller
         * sets them.
         */
        public Builder(int code, Map<String, String> headers) {
            this.code = code;
            this.headers = headers;
        }

        /**
         * Starts from every field of response, to be changed before build.
         */
        public Builder(Response response) {
            code = response.code;
            headers = response.headers;
            request = response.request;
            handshake = response.handshake;
            sentRequestAtMillis = response.sentRequestAtMillis;
            receivedResponseAtMillis = response.receivedResponseAtMillis;
            body = response.body;
        }

        public Response build() {
            return new Response(this);
        }
    }
}
