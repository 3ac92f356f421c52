/*
 * A progression whose emptiness compares only first with last; EMPTY is one shared instance, and
 * equals, hashCode and toString use first and last alone, so step never affects them.
 */
package ranges;

public final class IntRange extends IntProgression {

    /**
     * The shared empty instance, printed as 1..0.
     */
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    public IntRange(final int start, final int end, final int step) {
        super(start, end, step);
    }

    @Override
    public boolean equals(final Object other) {
        // For example 0..6 with step 1 and 0..6 with step 3 have the same first and last, so they
        // compare equal.
        if (other instanceof IntRange) {
            // All empty instances are equal to each other regardless of first and last. hashCode
            // returns -1 for every one of them to stay consistent.
            if ((isEmpty() && ((IntRange) other).isEmpty()) ||
                    (first == ((IntRange) other).first && last == ((IntRange) other).last)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // 2..5 hashes to 31 * 2 + 5 = 67.
        return isEmpty() ? -1 : (31 * first + last);
    }

    @Override
    public boolean isEmpty() {
        // Empty whenever first > last, for example 1..0.
        return first > last;
    }

    @Override
    public String toString() {
        return first + ".." + last;
    }
}
