/*
 * Checks IntRange and IntProgression iteration, including a negative step and an end that is off
 * the step grid, and checks that every empty range equals IntRange.EMPTY in both equals and
 * hashCode.
 */
package ranges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class RangeTest {

    @Test
    public void progressionYieldsEachStepUpToTheLast() {
        // 0 to 6 in steps of 3 yields 0, 3 and 6, with both ends included.
        assertEquals(Arrays.asList(0, 3, 6), values(new IntRange(0, 6, 3)));
        // The end is rounded to a whole number of steps, so the iterator stops.
        assertEquals(Arrays.asList(0, 3, 6), values(new IntProgression(0, 7, 3)));
        // Stepping by -3 from 7 gives 7, 4 and 1; the next value, -2, is below the end 0.
        assertEquals(Arrays.asList(7, 4, 1), values(new IntProgression(7, 0, -3)));
    }

    @Test
    public void emptyRangesAreEqual() {
        // A first value of 1 above a last value of 0, with a positive step, makes the range empty.
        final IntRange empty = new IntRange(1, 0, 1);
        assertTrue(empty.isEmpty());
        assertEquals(0, values(empty).size());
        // Any empty range equals EMPTY whatever its bounds, and EMPTY itself prints with bounds 1
        // and 0.
        assertEquals(IntRange.EMPTY, new IntRange(5, 2, 1));
        assertEquals(IntRange.EMPTY.hashCode(), new IntRange(5, 2, 1).hashCode());
        assertEquals("1..0", IntRange.EMPTY.toString());
    }

    /**
     * Collects the values with a for-each loop, so the progression's own iterator is what gets
     * checked.
     */
    private static List<Object> values(final IntProgression progression) {
        final List<Object> values = new ArrayList<>();
        for (final Object value : progression) {
            values.add(value);
        }
        return values;
    }
}
