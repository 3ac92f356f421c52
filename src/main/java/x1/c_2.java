package x1;

public final class c_2 extends a_2 {

    /**
     * The shared empty instance, printed as 1..0.
     */
    public static final c_2 d = new c_2(1, 0, 1);

    public c_2(final int start, final int end, final int step) {
        super(start, end, step);
    }

    @Override
    public boolean equals(final Object other) {
        if (other instanceof c_2) {
            // All empty instances are equal to each other regardless of a and b. hashCode returns
            // -1 for every one of them to stay consistent.
            if ((isEmpty() && ((c_2) other).isEmpty()) ||
                    (a == ((c_2) other).a && b == ((c_2) other).b)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return isEmpty() ? -1 : (31 * a + b);
    }

    @Override
    public boolean isEmpty() {
        // Empty whenever a > b, for example 1..0.
        return a > b;
    }

    @Override
    public String toString() {
        return a + ".." + b;
    }
}
