/*
 * Mutable holder of five public nullable boxed fields, built with a no-argument constructor.
 */
package com.quadatia.andes.dto;

public class CyboStorageData {
    public Long installedTs;
    public Long ratingTs;
    public Boolean donated;
    public Long activity;
    public String deviceId;

    public CyboStorageData() {}
}
