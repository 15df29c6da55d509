/*
 * Declares the one write operation that every byte sink implements.
 */
package app.net.io;

import java.io.IOException;

/**
 * Receives bytes: byteCount bytes are taken from source.
 */
public interface Sink {

    void write(Buffer source, long byteCount) throws IOException;

}
