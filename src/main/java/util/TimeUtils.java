/*
 * Converts a millisecond difference to whole units; TimeUnit truncates toward zero, so a then 36
 * hours after now gives -1 day.
 */
package util;

import java.util.concurrent.TimeUnit;

public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * Whole units from then to now (milliseconds in), for example 49 hours give 2 days.
     */
    public static long elapsed(final long now, final long then, final TimeUnit unit) {
        return unit.convert(now - then, TimeUnit.MILLISECONDS);
    }
}
