/*
 * Produces an int sequence one step at a time, with the boxed next() calling nextInt().
 * IntProgression.iterator supplies its computed last as end, which the steps hit exactly.
 */
package ranges;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates from start to end inclusive in steps of step. It stops only when the value equals end
 * exactly, so end must be start plus a whole number of steps.
 */
public final class IntProgressionIterator
        implements
        Iterator {

    public final int step;
    public final int finalElement;
    public boolean hasNext;
    public int next;

    public IntProgressionIterator(final int start, final int end, final int step) {
        super();

        this.step = step;
        this.finalElement = end;

        boolean nonEmpty;
        if (step > 0) {
            // For (3, 0, 1) start exceeds end with a positive step, so the iterator starts out
            // empty.
            nonEmpty = start <= end;
        } else {
            nonEmpty = start >= end;
        }

        this.hasNext = nonEmpty;
        // For an empty range, hasNext is false and nextInt() throws NoSuchElementException.
        this.next = nonEmpty ? start : end;
    }

    /**
     * Example: (0, 6, 3) yields 0, 3, 6. On reaching 6, hasNext is cleared instead of stepping past
     * end.
     */
    public int nextInt() {
        final int value = next;
        // Equality, not a comparison, ends the run; no step is added after end, so an end of
        // Integer.MAX_VALUE does not overflow.
        if (value == finalElement) {
            if (!hasNext) {
                throw new NoSuchElementException();
            }
            hasNext = false;
        } else {
            next += step;
        }
        return value;
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }

    @Override
    public Object next() {
        // Boxes each value to Integer for the raw Iterator.
        return nextInt();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
