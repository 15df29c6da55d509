/*
 * Holds one shared zero-length body that every response without a body can reuse.
 */
package app.net.internal;

import app.net.interceptor.StreamResponseBody;

public final class Util {
    /**
     * The body of a response that has none, e.g. a WebSocket upgrade.
     */
    public static final StreamResponseBody EMPTY_RESPONSE = new StreamResponseBody(0);
}
