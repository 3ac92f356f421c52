package com.brameza.luxlight.dto;

/**
 * Light value and metadata information stored in Memory.
 *
 */
public class Memory {
    /** Timestamp which the light value was added to memory. */
    public Long ts;
    /** Light value. */
    public Double val;
    /** Light unit. */
    public Unit unit;
    /** Calibration value. */
    public Double cal;
    /** Title of memory. */
    public String title;
    /** Flag to indicate UX selection. */
    public Boolean selected;

    /**
     * Instantiates a new {@code Memory} object.
     */
    public Memory() { }

    /**
     * Instantiates a new {@code Memory} object.
     * @param ts Timestamp which the light value was added to memory.
     * @param val Light value.
     * @param unit Light unit
     * @param cal Calibration value.
     * @param title Title of memory.
     * @param selected Whether or not element is selected in UX.
     */
    public Memory(final Long ts, final Double val, final Unit unit, final Double cal, final String title, final Boolean selected) {
        // No null checks are made here. Fields loaded from disk are filled in by
        // LuxStorage.verifyData, and selected is unboxed in MemoryActivity.refreshButtons.
        this.ts = ts;
        this.val = val;
        this.unit = unit;
        this.cal = cal;
        this.title = title;
        this.selected = selected;
    }
}
