/*
 * Maps three Priority constants to the integers 0, 1 and 2 and back, using two static tables that
 * the static initializer fills once. toValue and fromValue look a value up in one table and throw
 * when it has no entry.
 */
package scheduler.priority;

import android.util.SparseArray;

import java.util.HashMap;

import priority.Priority;

public final class PriorityMapping {
    public static SparseArray<Priority> priorityByValue = new SparseArray<>();
    public static HashMap<Priority, Integer> valueByPriority = new HashMap<>();

    static {
        valueByPriority.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);
        // The reverse table is built from the forward map, so the two cannot disagree.
        // SparseArray.append still places keys correctly when HashMap iteration is not in
        // ascending order.
        for (Priority priority : valueByPriority.keySet()) {
            priorityByValue.append(valueByPriority.get(priority).intValue(), priority);
        }
    }

    public static int toValue(Priority priority) {
        Integer num = valueByPriority.get(priority);
        if (num != null) {
            return num.intValue();
        }
        // A Priority with no entry means the table is incomplete, so this is a state error. An
        // unknown int such as fromValue(3) instead raises IllegalArgumentException below.
        throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }

    public static Priority fromValue(int value) {
        Priority priority = priorityByValue.get(value);
        if (priority != null) {
            return priority;
        }
        throw new IllegalArgumentException("Unknown Priority for value " + value);
    }
}
