package app.net.io;

/**
 * Bytes handed between sinks. No caller reads or writes its content directly.
 */
public final class Buffer {
}
