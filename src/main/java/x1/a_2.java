package x1;

import java.util.Iterator;

/**
 * An int progression: a is the first value, b the last one reached, c the step. The last value is
 * the end rounded towards the start to a whole number of steps, so the iterator stops on it.
 */
public class a_2 implements Iterable {

    public final int a;
    public final int b;
    public final int c;

    public a_2(final int start, final int end, final int step) {
        this.a = start;
        this.b = last(start, end, step);
        this.c = step;
    }

    /**
     * Example: (0, 7, 3) gives 6; (7, 0, -3) gives 1.
     */
    private static int last(final int start, final int end, final int step) {
        if (step > 0) {
            return start >= end ? end : end - mod(mod(end, step) - mod(start, step), step);
        }
        return start <= end ? end : end + mod(mod(start, -step) - mod(end, -step), -step);
    }

    private static int mod(final int value, final int divisor) {
        final int rest = value % divisor;
        return rest >= 0 ? rest : rest + divisor;
    }

    public boolean isEmpty() {
        return c > 0 ? a > b : a < b;
    }

    @Override
    public Iterator iterator() {
        return new b_2(a, b, c);
    }
}
