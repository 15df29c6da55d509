/*
 * Holds a connection's TLS session and a flag that StreamAllocation.noNewStreams sets and nothing
 * shown clears.
 */
package app.net.connection;

import javax.net.ssl.SSLSession;

/**
 * A connection to a server. handshake is null for a plain (non-TLS) connection; once
 * noNewStreams is set no new stream may use this connection.
 */
public final class RealConnection {
    public final SSLSession handshake;
    public boolean noNewStreams;

    public RealConnection(SSLSession handshake) {
        this.handshake = handshake;
    }
}
