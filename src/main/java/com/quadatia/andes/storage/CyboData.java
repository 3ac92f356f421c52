/*
 * Persisted state whose boxed fields may be null until CyboStorage.verifyData fills them.
 */
package com.quadatia.andes.storage;

public class CyboData {

    public String deviceId;
    public Long installedTs;
    public Long ratingTs;
    public Long donatedTs;
    public Long runCount;
    public Long activity;
}
