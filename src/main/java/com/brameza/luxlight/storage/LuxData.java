package com.brameza.luxlight.storage;

import com.brameza.luxlight.dto.LuxSort;
import com.brameza.luxlight.dto.Memory;
import com.brameza.luxlight.dto.Unit;

import java.util.List;

/**
 * Data to store with persistent storage.
 *
 */
public class LuxData {
    /** Selected unit of measurement. */
    public Unit unit;
    /** Value used to calibrate light meters used by the application. */
    public Double calibrate;
    /** List of all entries from memory. */
    public List<Memory> memories;
    /** Selected sorting direction. */
    public LuxSort.Direction sortDirection;
    /** Selected sorting type. */
    public LuxSort.Type sortType;
}
