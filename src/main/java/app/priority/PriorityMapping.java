/*
 * Two-way lookup between EventPriority values and integer codes: DEFAULT is 0, VERY_LOW 1 and
 * HIGHEST 2. The static block fills the enum map first and builds the reverse sparse array from
 * it, so the two directions match. An unmapped priority or an unknown code, such as 5, throws
 * instead of returning a default.
 */
package app.priority;

import android.util.SparseArray;

import java.util.EnumMap;
import java.util.Iterator;

import text.StringUtils;

import transport.EventPriority;

public final class PriorityMapping {
    public static final EnumMap<EventPriority, Integer> valueByPriority;
    public static final SparseArray<EventPriority> priorityByValue;

    public static int toValue(EventPriority priority) {
        Integer value = valueByPriority.get(priority);
        if (value == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        } else {
            return value;
        }
    }

    public static EventPriority fromValue(int value) {
        EventPriority priority = priorityByValue.get(value);
        if (priority == null) {
            throw new IllegalArgumentException(StringUtils.concat("Unknown Priority for value ", value));
        } else {
            return priority;
        }
    }

    static {
        valueByPriority = new EnumMap<>(EventPriority.class);
        priorityByValue = new SparseArray<>();
        valueByPriority.put(EventPriority.DEFAULT, 0);
        valueByPriority.put(EventPriority.VERY_LOW, 1);
        valueByPriority.put(EventPriority.HIGHEST, 2);
        // EnumMap iterates in enum declaration order. SparseArray.append falls back to an ordinary
        // put when keys are not ascending, so the reverse table is right in either order.
        Iterator<EventPriority> iterator = valueByPriority.keySet().iterator();

        while(iterator.hasNext()) {
            EventPriority priority = iterator.next();
            priorityByValue.append(valueByPriority.get(priority), priority);
        }

    }
}
