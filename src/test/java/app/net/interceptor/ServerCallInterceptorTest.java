/*
 * Tests ServerCallInterceptor against a scripted HttpStream that returns prepared status codes and
 * headers, counts header reads and records whether the body was opened. The cases cover skipping
 * an interim 100 response, and a Connection: close header on the request or the response stopping
 * new streams on the RealConnection. They also cover a web-socket 101 getting the shared empty
 * body, a 204 that carries a body being rejected, and RequestBodySink passing writes on.
 */
package app.net.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.net.ProtocolException;
import java.util.Collections;
import java.util.Map;
import org.junit.Test;

import app.net.connection.RealConnection;
import app.net.connection.StreamAllocation;
import app.net.http.Request;
import app.net.http.Response;
import app.net.internal.Util;
import app.net.io.Buffer;
import app.net.io.Sink;

public class ServerCallInterceptorTest {

    /** Answers each header read with the next scripted code, all with the same headers. */
    static final class ScriptedStream implements HttpStream {
        /**
         * Used in order; one header read more than there are codes throws
         * ArrayIndexOutOfBoundsException.
         */
        final int[] codes;
        final Map<String, String> headers;
        final long bodyLength;
        /**
         * Index of the next code, which after a call equals the number of header reads made.
         */
        int reads;
        boolean bodyOpened;

        ScriptedStream(Map<String, String> headers, long bodyLength, int... codes) {
            this.headers = headers;
            this.bodyLength = bodyLength;
            this.codes = codes;
        }

        /**
         * The request-side methods do nothing, because these GET calls send no body.
         */
        public Sink createRequestBody(Request request, long contentLength) { return null; }
        public void cancel() { }
        public void writeRequestHeaders(Request request) { }
        public void flushRequest() { }
        public void finishRequest() { }

        public Response.Builder readResponseHeaders(boolean expectContinue) {
            return new Response.Builder(codes[reads++], headers);
        }

        /**
         * Records that the interceptor asked for the body; the returned body only reports the
         * scripted length.
         */
        public StreamResponseBody openResponseBody(Response response) {
            bodyOpened = true;
            return new StreamResponseBody(bodyLength);
        }
    }

    /**
     * JUnit creates a new instance for each test, so every test starts with a fresh connection
     * whose noNewStreams is false.
     */
    private final RealConnection connection = new RealConnection(null);

    private Response call(boolean forWebSocket, ScriptedStream stream, Map<String, String> requestHeaders) throws Exception {
        Request request = new Request("GET", requestHeaders);
        return new ServerCallInterceptor(forWebSocket).intercept(
                new RealInterceptorChain(stream, new StreamAllocation(connection), connection, request, new Object()));
    }

    @Test
    public void readsPastContinueAndHonoursRequestClose() throws Exception {
        // Codes 100 then 200: after the interim 100 the interceptor reads headers again, which
        // makes 2 reads.
        ScriptedStream stream = new ScriptedStream(Collections.emptyMap(), 3, 100, 200);
        // A lowercase header name with a capitalised value, so both are expected to match without
        // regard to case.
        Response response = call(false, stream, Collections.singletonMap("connection", "Close"));
        assertEquals(200, response.code);
        assertEquals(2, stream.reads);
        assertTrue(stream.bodyOpened);
        assertEquals(3, response.body.contentLength());
        // The request's close header alone is enough to stop new streams on the connection.
        assertTrue(connection.noNewStreams);
    }

    @Test
    public void webSocketUpgradeGetsEmptyBodyAndResponseCloseStopsStreams() throws Exception {
        // This time the close comes from the response headers rather than the request.
        ScriptedStream stream = new ScriptedStream(Collections.singletonMap("Connection", "close"), 3, 101);
        Response response = call(true, stream, Collections.emptyMap());
        // A 101 on a web-socket call gets the shared empty body, and the stream's own body is
        // never opened.
        assertSame(Util.EMPTY_RESPONSE, response.body);
        assertFalse(stream.bodyOpened);
        assertTrue(connection.noNewStreams);
    }

    @Test
    public void noContentMustHaveNoBody() throws Exception {
        ProtocolException e = assertThrows(ProtocolException.class,
                () -> call(false, new ScriptedStream(Collections.emptyMap(), 5, 204), Collections.emptyMap()));
        // The message carries the code and the scripted length of 5.
        assertEquals("HTTP 204 had non-zero Content-Length: 5", e.getMessage());
        // The same 204 with a length of 0 is accepted.
        assertEquals(204, call(false, new ScriptedStream(Collections.emptyMap(), 0, 204), Collections.emptyMap()).code);
        // Neither call carries a close header, so the connection stays open to new streams.
        assertFalse(connection.noNewStreams);
    }

    @Test
    public void requestBodySinkPassesWritesOn() throws Exception {
        long[] written = {0};
        Buffer buffer = new Buffer();
        // The delegate Sink is a lambda that must receive the very same buffer, and whose counter
        // must add up to the byte count passed on.
        new ServerCallInterceptor.RequestBodySink((source, byteCount) -> {
            assertSame(buffer, source);
            written[0] += byteCount;
        }).write(buffer, 7);
        assertEquals(7, written[0]);
    }
}
