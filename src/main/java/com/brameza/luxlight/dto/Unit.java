package com.brameza.luxlight.dto;

/**
 * Light display units.
 *
 */
public enum Unit {
    /** Lumen per square meter. */
    Lux,
    /** Lumen per square foot. */
    Fc
}
