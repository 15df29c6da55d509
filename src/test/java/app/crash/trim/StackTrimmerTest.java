/*
 * Tests the crash-report stack trimmers and SerializableThrowable on synthetic frames. Each
 * frame's method name carries its index, so every kept frame shows which original frame it was.
 */
package app.crash.trim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class StackTrimmerTest {

    private static StackTraceElement[] frames(int count) {
        StackTraceElement[] elements = new StackTraceElement[count];
        for (int i = 0; i < count; i++) {
            elements[i] = new StackTraceElement("C", "m" + i, "C.java", i);
        }
        return elements;
    }

    @Test
    public void limitingKeepsFirstAndLast512() {
        // 2000 frames are cut to 1024. Indexes 0 to 511 are kept, then the last 512, which start
        // at 2000 − 512 = 1488.
        StackTraceElement[] trimmed = new LimitingStackTrimmer().trim(frames(2000));
        assertEquals(1024, trimmed.length);
        assertEquals("m511", trimmed[511].getMethodName());
        assertEquals("m1488", trimmed[512].getMethodName());
        assertEquals("m1999", trimmed[1023].getMethodName());
        StackTraceElement[] fits = frames(1024);
        // An array already within the 1024 limit comes back as the same object, not a copy.
        assertSame(fits, new LimitingStackTrimmer().trim(fits));
    }

    @Test
    public void chainedTriesEachTrimmerOnOriginalThenFallsBack() {
        // With no arguments, the chain still ends at 1024 frames. m2488 at index 512 is 3000 −
        // 512, the same head-and-tail cut as the limiting trimmer.
        StackTraceElement[] trimmed = new ChainedStackTrimmer().trim(frames(3000));
        assertEquals(1024, trimmed.length);
        assertEquals("m2488", trimmed[512].getMethodName());

        StackTraceTrimmer identity = e -> e;
        StackTraceTrimmer first1000 = e -> Arrays.copyOf(e, 1000);
        // identity leaves 3000 frames, which is still too long, so the chain moves on to
        // first1000, whose 1000 frames are accepted.
        assertEquals(1000, new ChainedStackTrimmer(identity, first1000).trim(frames(3000)).length);

        List<Integer> seen = new ArrayList<>();
        StackTraceTrimmer halve = e -> {
            seen.add(e.length);
            return Arrays.copyOf(e, e.length / 2);
        };
        // Both halve calls see the original 4000 frames, not the previous result. Their 2000 is
        // still too long, so the chain falls back to a 1024-frame cut.
        assertEquals(1024, new ChainedStackTrimmer(halve, halve).trim(frames(4000)).length);
        assertEquals(Arrays.asList(4000, 4000), seen);
    }

    @Test
    public void serializableThrowableCopiesCauseChain() {
        // The cause is copied recursively, and the inner copy's cause is null, so the copied chain
        // ends where the original chain does.
        SerializableThrowable copy = new SerializableThrowable(
                new RuntimeException("outer", new IllegalStateException("inner")), new LimitingStackTrimmer());
        assertEquals("outer", copy.message);
        // className holds the fully qualified class name of the copied throwable.
        assertEquals("java.lang.RuntimeException", copy.className);
        assertEquals("java.lang.IllegalStateException", copy.cause.className);
        assertEquals("inner", copy.cause.message);
        assertNull(copy.cause.cause);
    }
}
