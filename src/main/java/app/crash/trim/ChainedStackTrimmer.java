package app.crash.trim;

/**
 * Chains several stack trimmers, stopping at the first one that is able to
 * trim the stack trace to the given size. If no trimmer can do it, then a
 * default {@link LimitingStackTrimmer} is applied to the result.
 */
public final class ChainedStackTrimmer implements StackTraceTrimmer {

    public final StackTraceTrimmer[] trimmers;
    public final LimitingStackTrimmer fallback;

    public ChainedStackTrimmer(StackTraceTrimmer... trimmers) {
        this.trimmers = trimmers;
        fallback = new LimitingStackTrimmer();
    }

    @Override
    public final StackTraceElement[] trim(StackTraceElement[] elements) {
        // Traces of 1024 frames or fewer are returned unchanged and never reach a trimmer.
        if (elements.length <= 1024)
            return elements;

        StackTraceElement[] trimmedElements = elements;
        for (StackTraceTrimmer trimmer : trimmers) {
            if (trimmedElements.length <= 1024)
                break;
            // Every trimmer gets the original elements, not the previous result. The loop stops
            // once a result fits in 1024.
            trimmedElements = trimmer.trim(elements);
        }

        // With an empty trimmer array, this trims the original trace.
        if (trimmedElements.length > 1024)
            trimmedElements = fallback.trim(trimmedElements);

        return trimmedElements;
    }

}
