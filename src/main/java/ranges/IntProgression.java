/*
 * Stores a start, a step and a last value that the step lands on exactly, and hands these to
 * IntProgressionIterator, which must reach last precisely to stop.
 */
package ranges;

import java.util.Iterator;

/**
 * An int progression: the first value, the last one reached and the step. The last value is
 * the end rounded towards the start to a whole number of steps, so the iterator stops on it.
 */
public class IntProgression implements Iterable {

    public final int first;
    public final int last;
    public final int step;

    public IntProgression(final int start, final int end, final int step) {
        this.first = start;
        this.last = last(start, end, step);
        this.step = step;
    }

    /**
     * Example: (0, 7, 3) gives 6; (7, 0, -3) gives 1.
     */
    private static int last(final int start, final int end, final int step) {
        if (step > 0) {
            // For (-5, 5, 3): mod(5, 3) is 2 and mod(-5, 3) is 1, so 5 - mod(1, 3) gives 4, and
            // the values are -5, -2, 1, 4.
            return start >= end ? end : end - mod(mod(end, step) - mod(start, step), step);
        }
        return start <= end ? end : end + mod(mod(start, -step) - mod(end, -step), -step);
    }

    private static int mod(final int value, final int divisor) {
        final int rest = value % divisor;
        // Java's % keeps the dividend's sign, so -5 % 3 is -2; adding the divisor turns it into 1.
        return rest >= 0 ? rest : rest + divisor;
    }

    public boolean isEmpty() {
        return step > 0 ? first > last : first < last;
    }

    @Override
    public Iterator iterator() {
        return new IntProgressionIterator(first, last, step);
    }
}
