/*
 * Exposes a single Sentinel, created once at class initialization.
 */
package app.util;

import shared.Sentinel;

public abstract class SharedInstances {
    public static final Sentinel instance = new Sentinel(1);
}
