/*
 * Compares memories on one field chosen at sort time; both public fields must be set before the
 * comparator is used.
 */
package comparators;

import com.brameza.luxlight.dto.LuxSort;
import com.brameza.luxlight.dto.Memory;

import java.util.Comparator;

/**
 * Orders memories by the field that {@code sortType} names; {@code Descending} reverses the order.
 */
public final class MemoryComparator implements Comparator<Memory> {

    /** Field to compare. */
    public LuxSort.Type sortType;
    /** Direction of the order. */
    public LuxSort.Direction sortDirection;

    @Override
    public int compare(final Memory first, final Memory second) {
        final int result;

        // A null sortType throws a NullPointerException here.
        switch (sortType) {
            case Title:
                // String order is case-sensitive and follows char codes, so "Zebra" sorts before
                // "apple".
                result = first.title.compareTo(second.title);
                break;
            case Value:
                result = first.val.compareTo(second.val);
                break;
            case Unit:
                result = first.unit.compareTo(second.unit);
                break;
            // Every type other than Title, Value and Unit compares by timestamp.
            default:
                result = first.ts.compareTo(second.ts);
                break;
        }

        // Negating flips the order, so a compareTo result of 3 becomes -3; any direction other
        // than Descending, null included, keeps ascending order.
        return sortDirection == LuxSort.Direction.Descending ? -result : result;
    }
}
