/*
 * Checks that PriorityMapping converts between Priority constants and ints in both directions, and
 * that it rejects an int with no Priority.
 */
package scheduler.priority;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import priority.Priority;

@RunWith(RobolectricTestRunner.class)
public class PriorityMappingTest {

    @Test
    public void mapsBothWays() {
        assertEquals(1, PriorityMapping.toValue(Priority.VERY_LOW));
        assertEquals(Priority.HIGHEST, PriorityMapping.fromValue(2));
        assertEquals(Priority.DEFAULT, PriorityMapping.fromValue(0));
    }

    @Test
    public void unknownValueThrows() {
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> PriorityMapping.fromValue(3));
        // The message is compared word for word, so rewording it in PriorityMapping fails this
        // test.
        assertEquals("Unknown Priority for value 3", e.getMessage());
    }
}
