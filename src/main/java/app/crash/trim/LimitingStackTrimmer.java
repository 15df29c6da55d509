package app.crash.trim;

/**
 * A simple trimmer that keeps a fixed number of stack trace elements from the
 * beginning and from the end of the stack trace and drops the middle.
 */
public final class LimitingStackTrimmer implements StackTraceTrimmer {

    public final int maxFrames;

    public LimitingStackTrimmer() {
        maxFrames = 1024;
    }

    @Override
    public final StackTraceElement[] trim(final StackTraceElement[] elements) {
        if (elements.length <= maxFrames) {
            return elements;
        }
        // For an odd maxFrames the extra frame goes to the head. With 1024, 512 top and 512 bottom
        // frames are kept.
        int lastHalf = maxFrames / 2;
        int firstHalf = maxFrames - lastHalf;
        StackTraceElement[] trimmedElements = new StackTraceElement[maxFrames];
        System.arraycopy(elements, 0, trimmedElements, 0, firstHalf);
        // For a 2000-frame trace this copies elements 1488..1999 right after the head.
        System.arraycopy(elements, elements.length - lastHalf, trimmedElements, firstHalf, lastHalf);
        return trimmedElements;
    }

}
