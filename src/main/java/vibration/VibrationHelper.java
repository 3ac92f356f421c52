/*
 * Carries a vibration duration and a flag fixed at construction, plus a service field that stays
 * null until a caller assigns it.
 */
package vibration;

/**
 * Holds the vibrator service that saving a memory uses.
 */
public final class VibrationHelper {

    public final long durationMs;
    public final boolean flag;
    /** The android.os.Vibrator. */
    public Object service;

    public VibrationHelper(final long durationMs, final boolean flag) {
        this.durationMs = durationMs;
        this.flag = flag;
    }
}
