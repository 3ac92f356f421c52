/*
 * Plain holder of memories, a unit, a calibration value, and the chosen sort type and direction.
 */
package com.brameza.luxlight.dto;

import java.util.List;

public class LuxData {

    public List<Memory>        memories;
    public Unit                unit;
    public Double              calibrate;
    public LuxSort.Type        sortType;
    public LuxSort.Direction   sortDirection;
}
