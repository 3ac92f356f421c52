package x1;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates from start to end inclusive in steps of step. It stops only when the value equals end
 * exactly, so end must be start plus a whole number of steps.
 */
public final class b_2
        implements
        Iterator {

    public final int a;
    public final int b;
    public boolean c;
    public int d;

    public b_2(final int start, final int end, final int step) {
        super();

        this.a = step;
        this.b = end;

        boolean nonEmpty;
        if (step > 0) {
            nonEmpty = start <= end;
        } else {
            nonEmpty = start >= end;
        }

        this.c = nonEmpty;
        // For an empty range, c is false and a() throws NoSuchElementException.
        this.d = nonEmpty ? start : end;
    }

    /**
     * Example: (0, 6, 3) yields 0, 3, 6. On reaching 6, c is cleared instead of stepping past end.
     */
    public int a() {
        final int value = d;
        if (value == b) {
            if (!c) {
                throw new NoSuchElementException();
            }
            c = false;
        } else {
            d += a;
        }
        return value;
    }

    @Override
    public boolean hasNext() {
        return c;
    }

    @Override
    public Object next() {
        return this.a();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
