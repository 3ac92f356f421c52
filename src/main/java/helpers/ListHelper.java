/*
 * Wraps varargs in a new resizable ArrayList, so callers may add to the result without touching
 * the passed array.
 */
package helpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * List helpers.
 */
public final class ListHelper {

    private ListHelper() {
    }

    @SafeVarargs
    public static <T> ArrayList<T> arrayListOf(final T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    @SafeVarargs
    public static <T> List<T> listOf(final T... items) {
        return arrayListOf(items);
    }

    /**
     * The first item, or null for an empty collection.
     */
    public static <T> T first(final Collection<T> items) {
        // A null first item and an empty collection both give null; which item is first follows
        // the collection's iterator.
        return items.isEmpty() ? null : items.iterator().next();
    }
}
