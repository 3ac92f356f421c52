/*
 * Supplies the current wall-clock time, used as the timestamp of new events.
 */
package constants;

public final class Constants {

    private Constants() {
    }

    /**
     * The current time in milliseconds.
     */
    public static Long valueNew() {
        return System.currentTimeMillis();
    }
}
