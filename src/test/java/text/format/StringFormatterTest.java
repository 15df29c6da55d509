/*
 * Pins the exact results of four StringFormatter helpers, including appending to a supplied
 * StringBuilder and a float result compared with zero tolerance.
 */
package text.format;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringFormatterTest {

    @Test
    public void formatsAsDocumented() {
        assertEquals("a1b2", StringFormatter.concatMixed("a", 1, "b", 2));
        assertEquals("x7y", StringFormatter.appendIntString(new StringBuilder("x"), 7, "y"));
        assertEquals("/sdcard/Saved/x.mp4", StringFormatter.appendStrings(new StringBuilder(), "/sdcard/Saved/", "x.mp4"));
        assertEquals(11.0f, StringFormatter.scaleAndOffset(5, 1, 2, 3), 0f);
    }
}
