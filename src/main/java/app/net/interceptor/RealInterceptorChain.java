/*
 * Bundles the stream, allocation, connection, request and listener that Interceptor.intercept
 * reads, all set once by the constructor. The listener is typed as a plain Object, so any code
 * that calls it has to cast it.
 */
package app.net.interceptor;

import app.net.connection.RealConnection;
import app.net.connection.StreamAllocation;
import app.net.http.Request;

/**
 * What an interceptor works with: the stream, its allocation and connection, the request and the
 * call's event listener.
 */
public final class RealInterceptorChain {
    public final HttpStream httpStream;
    public final StreamAllocation streamAllocation;
    public final RealConnection connection;
    public final Request request;
    public final Object eventListener;

    public RealInterceptorChain(HttpStream httpStream, StreamAllocation streamAllocation, RealConnection connection, Request request, Object eventListener) {
        this.httpStream = httpStream;
        this.streamAllocation = streamAllocation;
        this.connection = connection;
        this.request = request;
        this.eventListener = eventListener;
    }
}
