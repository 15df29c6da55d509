/*
 * An immutable carrier of a request's outcome; both fields are final and set only by the
 * constructor.
 */
package http;

/**
 * Status code and UTF-8 body of a finished request; body is null when the server sent no stream.
 */
public final class HttpResponse {

  public final int code;
  public final String body;

  public HttpResponse(int code, String body) {
    this.code = code;
    this.body = body;
  }
}
