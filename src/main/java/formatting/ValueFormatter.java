/*
 * Turns a raw lux value, a calibration and a unit into display text, and holds the theme of the
 * save dialog.
 */
package formatting;

import com.brameza.luxlight.dto.Unit;

import text.StringUtils;

/**
 * Shows a reading in a unit: the lux value times the calibration, in lux or in foot-candles
 * (1 lux = 0.09290304 fc).
 */
public final class ValueFormatter {

    /** Theme of the save dialog. */
    public static final int DIALOG_STYLE = android.R.style.Theme_Material_Light_Dialog_Alert;

    private ValueFormatter() {
    }

    public static String format(final double lux, final Unit unit, final double calibration) {
        // The calibration is applied first, so 400 lux at 1.25 becomes 500 lux; in fc that is 500
        // × 0.09290304 ≈ 46.45, shown as "46.45 fc".
        final double value = lux * calibration;
        // Any unit other than Fc, null included, falls back to whole lux.
        return unit == Unit.Fc
                ? StringUtils.format("%.2f fc", value * 0.09290304D)
                : StringUtils.format("%.0f lux", value);
    }

    /**
     * The reading with its calibration, for example "500 lux (1.0x)".
     */
    public static String summary(final double value, final Unit unit, final double calibration) {
        return StringUtils.format("%s (%.1fx)", format(value, unit, calibration), calibration);
    }
}
