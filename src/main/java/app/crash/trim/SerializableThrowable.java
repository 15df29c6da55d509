/*
 * Copies a throwable's localized message, class name and trimmed stack trace into final fields,
 * then recurses down the cause chain so that each cause gets its own copy, trimmed by the same
 * trimmer.
 */
package app.crash.trim;

public final class SerializableThrowable {

    public final String message;
    public final String className;
    public final StackTraceElement[] stackTrace;
    public final SerializableThrowable cause;

    public SerializableThrowable(Throwable throwable, StackTraceTrimmer stackTraceTrimmer) {
        message = throwable.getLocalizedMessage();
        className = throwable.getClass().getName();
        stackTrace = stackTraceTrimmer.trim(throwable.getStackTrace());
        Throwable rawCause = throwable.getCause();
        cause = rawCause == null ? null : new SerializableThrowable(rawCause, stackTraceTrimmer);
    }

}
