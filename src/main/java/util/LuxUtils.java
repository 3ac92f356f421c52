/*
 * Static app settings and formatting: the permission list, value formatting delegated to
 * ValueFormatter, and a date-time string built from the user's system date and time formats.
 */
package util;

import android.Manifest;
import android.content.Context;
import android.text.format.DateFormat;

import com.brameza.luxlight.dto.Unit;

import formatting.ValueFormatter;

import java.util.Date;

/**
 * App-wide settings and formats.
 */
public final class LuxUtils {

    /** The permissions the app asks for. */
    public static final String[] CONFIG = {Manifest.permission.VIBRATE};

    private LuxUtils() {
    }

    public static String formatValue(final double value, final Unit unit, final double calibration) {
        return ValueFormatter.format(value, unit, calibration);
    }

    /**
     * Date and time in the user's formats.
     */
    public static String formatTimestamp(final Context context, final long timestamp) {
        final Date date = new Date(timestamp);
        // The timestamp is milliseconds since the epoch; the date and time parts are joined by one
        // space.
        return DateFormat.getDateFormat(context).format(date) + " " + DateFormat.getTimeFormat(context).format(date);
    }
}
