/*
 * Immutable value posted on the lux bus, one per sensor reading.
 */
package sensor;

/**
 * One light reading in lux.
 */
public final class LuxEvent {

    public final double lux;

    public LuxEvent(final double lux) {
        this.lux = lux;
    }
}
