/*
 * Wraps one RealConnection fixed at construction. noNewStreams marks that shared object, so every
 * holder of the same connection sees the flag.
 */
package app.net.connection;

/**
 * Ties a call's streams to the connection that carries them.
 */
public final class StreamAllocation {
    private final RealConnection connection;

    public StreamAllocation(RealConnection connection) {
        this.connection = connection;
    }

    public RealConnection connection() {
        return connection;
    }

    /**
     * Forbids new streams on the current connection, e.g. after "Connection: close".
     */
    public void noNewStreams() {
        connection.noNewStreams = true;
    }
}
