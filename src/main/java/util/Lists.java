/*
 * Copies the items of a list that are instances of a class into a new typed list, in order. Null
 * items are skipped because isInstance rejects null.
 */
package util;

import java.util.ArrayList;
import java.util.List;

public final class Lists {
    public static <T> List<T> filterInstances(Class<T> type, List<?> list) {
        List<T> result = new ArrayList<>();
        for (Object item : list) {
            if (type.isInstance(item)) {
                result.add(type.cast(item));
            }
        }
        return result;
    }
}
