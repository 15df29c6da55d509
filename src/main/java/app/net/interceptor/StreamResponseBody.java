/*
 * Stores a body's length once and reports it through contentLength; Util.EMPTY_RESPONSE uses 0.
 */
package app.net.interceptor;

/**
 * A response body whose length is known from the stream; -1 means unknown.
 */
public final class StreamResponseBody {
    private final long contentLength;

    public StreamResponseBody(long contentLength) {
        this.contentLength = contentLength;
    }

    public long contentLength() {
        return contentLength;
    }
}
