/*
 * Decorates a Sink: write hands the same buffer and count to delegate, so a subclass can act
 * before or after calling super.write.
 */
package app.net.io;

import java.io.IOException;

/**
 * A sink that passes every write on to delegate; subclasses override write to add to it.
 */
public abstract class ForwardingSink implements Sink {
    protected final Sink delegate;

    public ForwardingSink(Sink delegate) {
        this.delegate = delegate;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        delegate.write(source, byteCount);
    }
}
