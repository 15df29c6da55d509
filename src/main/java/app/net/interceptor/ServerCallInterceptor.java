/*
 * Performs the network end of the interceptor chain, using the chain's stream, allocation and
 * request. It writes the request headers and finishes the request, then reads the response
 * headers, reading them once more if the first status is 100. Each built response gets the
 * request, the connection's handshake and the sent and received timestamps. The body is then
 * attached, and two checks run: a Connection: close header stops new streams on the allocation,
 * and a 204 or 205 with a positive length is rejected. RequestBodySink passes every write straight
 * to its delegate.
 */
package app.net.interceptor;

import java.io.IOException;
import java.net.ProtocolException;

import app.net.connection.RealConnection;
import app.net.connection.StreamAllocation;
import app.net.http.Interceptor;
import app.net.http.Request;
import app.net.http.Response;
import app.net.internal.Util;
import app.net.io.Buffer;
import app.net.io.ForwardingSink;
import app.net.io.Sink;

/**
 * Writes the request to the stream and reads the server's response.
 */
public final class ServerCallInterceptor implements Interceptor {
    public final boolean forWebSocket;

    public ServerCallInterceptor(boolean forWebSocket) {
        this.forWebSocket = forWebSocket;
    }

    @Override
    public final Response intercept(RealInterceptorChain chain) throws IOException {
        HttpStream httpStream = chain.httpStream;
        StreamAllocation streamAllocation = chain.streamAllocation;
        RealConnection connection = chain.connection;
        Request request = chain.request;
        // Taken before the headers are written, and reused for both builders if a second read
        // happens.
        long sentRequestMillis = System.currentTimeMillis();
        chain.eventListener.getClass();
        httpStream.writeRequestHeaders(request);
        chain.eventListener.getClass();
        if (!request.method.equals("GET") && !request.method.equals("HEAD")) {
            request.getClass();
        }
        httpStream.finishRequest();
        chain.eventListener.getClass();
        // Fills the request, handshake and both timestamps before build, so the built response
        // carries them even when it is replaced by a second read.
        Response.Builder responseBuilder = httpStream.readResponseHeaders(false);
        responseBuilder.request = request;
        responseBuilder.handshake = streamAllocation.connection().handshake;
        responseBuilder.sentRequestAtMillis = sentRequestMillis;
        responseBuilder.receivedResponseAtMillis = System.currentTimeMillis();
        Response response = responseBuilder.build();
        int code = response.code;
        // A 100 Continue is followed by the actual response headers.
        if (code == 100) {
            // Only one extra read is done, and the second response is kept whatever its code.
            responseBuilder = httpStream.readResponseHeaders(false);
            responseBuilder.request = request;
            responseBuilder.handshake = streamAllocation.connection().handshake;
            responseBuilder.sentRequestAtMillis = sentRequestMillis;
            responseBuilder.receivedResponseAtMillis = System.currentTimeMillis();
            response = responseBuilder.build();
            code = response.code;
        }
        chain.eventListener.getClass();
        // For a 101 on a WebSocket call the body is the empty response, so nothing is opened on
        // the stream; every other case opens the body from httpStream.
        if (forWebSocket && code == 101) {
            responseBuilder = new Response.Builder(response);
            responseBuilder.body = Util.EMPTY_RESPONSE;
        } else {
            responseBuilder = new Response.Builder(response);
            responseBuilder.body = httpStream.openResponseBody(response);
        }
        Response result = responseBuilder.build();

        // Either side may ask to close; header() returning null for a missing header just makes
        // equalsIgnoreCase false.
        if ("close".equalsIgnoreCase(result.request.header("Connection")) || "close".equalsIgnoreCase(result.header("Connection"))) {
            streamAllocation.noNewStreams();
        }
        // A length of 0 or below passes, so only a 204 or 205 that declares a positive length
        // fails.
        if ((code == 204 || code == 205) && result.body.contentLength() > 0) {
            throw new ProtocolException(
                    "HTTP " + code + " had non-zero Content-Length: " + result.body.contentLength());
        }
        return result;
    }

    /**
     * Sink that passes the request body on to the wrapped sink.
     */
    public static final class RequestBodySink extends ForwardingSink {
        public RequestBodySink(Sink delegate) {
            super(delegate);
        }

        @Override
        public final void write(Buffer source, long byteCount) throws IOException {
            delegate.write(source, byteCount);
        }
    }
}
