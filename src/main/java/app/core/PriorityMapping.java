/*
 * Converts between datatransport Priority values and small integers in both directions. Two static
 * tables are built once in the static block: a HashMap from Priority to int, and a SparseArray
 * filled from that map for int to Priority.
 */
package app.core;

import android.util.SparseArray;

import com.google.android.datatransport.Priority;

import java.util.HashMap;

public final class PriorityMapping {
    public static HashMap<Priority, Integer> valueByPriority = new HashMap<>();
    public static SparseArray<Priority> priorityByValue = new SparseArray<>();

    static {
        valueByPriority.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);
        for (Priority priority : valueByPriority.keySet()) {
            priorityByValue.append(valueByPriority.get(priority).intValue(), priority);
        }
    }

    public static int toPriorityValue(Priority priority) {
        Integer priorityValue = valueByPriority.get(priority);
        if (priorityValue != null) {
            return priorityValue.intValue();
        }
        // Reached for any Priority other than DEFAULT, VERY_LOW and HIGHEST. For example,
        // toPriorityValue(HIGHEST) returns 2.
        throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }

    public static Priority toPriority(int priorityValue) {
        Priority priority = priorityByValue.get(priorityValue);
        if (priority != null) {
            return priority;
        }
        // Any int outside 0 to 2 throws; for example, toPriority(1) returns VERY_LOW, while
        // toPriority(5) throws.
        throw new IllegalArgumentException("Unknown Priority for value " + priorityValue);
    }
}
