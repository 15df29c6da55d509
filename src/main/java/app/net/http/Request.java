/*
 * Holds a method and a header map in final references; the map itself can still be changed by
 * whoever owns it.
 */
package app.net.http;

import java.util.Map;

/**
 * An HTTP request as the interceptors see it: its method and its headers.
 */
public final class Request {
    public final String method;
    public final Map<String, String> headers;

    public Request(String method, Map<String, String> headers) {
        this.method = method;
        this.headers = headers;
    }

    /**
     * Header names match without regard to case; a missing header gives null.
     */
    public String header(String name) {
        // A linear scan: if several keys differ only in case, the first one the map's iteration
        // yields wins.
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(name)) {
                return entry.getValue();
            }
        }
        return null;
    }
}
