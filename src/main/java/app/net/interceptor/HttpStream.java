/*
 * Declares the steps of one HTTP exchange over a stream: writing request headers and a request
 * body sink, flushing and finishing the request, reading response headers and opening the response
 * body, plus cancelling the exchange.
 */
package app.net.interceptor;

import java.io.IOException;

import app.net.http.Request;
import app.net.http.Response;
import app.net.io.Sink;

/**
 * Encodes HTTP requests and decodes HTTP responses.
 */
public interface HttpStream {

    Sink createRequestBody(Request request, long contentLength);

    void cancel();

    void writeRequestHeaders(Request request) throws IOException;

    void flushRequest() throws IOException;

    /**
     * Finishes writing the request.
     */
    void finishRequest() throws IOException;

    Response.Builder readResponseHeaders(boolean expectContinue) throws IOException;

    StreamResponseBody openResponseBody(Response response) throws IOException;

}
