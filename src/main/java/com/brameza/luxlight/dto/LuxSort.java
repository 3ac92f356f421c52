package com.brameza.luxlight.dto;

/**
 * Settings for sorting memory entries.
 *
 */
public class LuxSort {
    /**
     * Direction of sorting for memory entries.
     */
    public enum Direction {
        /** Sort memories in ascending order. */
        Ascending,
        /** Sort memories in descending order. */
        Descending
    }

    /**
     * Type of sorting for memory entries sorting.
     */
    public enum Type {
        /** Sort memory records by memory record change timestamp. */
        Timestamp,
        /** Sort memory records by memory record title. */
        Title,
        /** Sort memory records by memory record light value. */
        Value,
        /** Sort memory records by memory record light unit. */
        Unit
    }
}
