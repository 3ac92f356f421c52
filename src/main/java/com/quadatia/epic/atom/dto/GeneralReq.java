/*
 * A request body that identifies the caller by deviceId and appId; both fields are public and null
 * until set.
 */
package com.quadatia.epic.atom.dto;

public class GeneralReq {

    public String deviceId;
    public String appId;

    public GeneralReq() {
    }

    public GeneralReq(String deviceId, String appId) {
        this.deviceId = deviceId;
        this.appId    = appId;
    }

    @Override
    public String toString() {
        // getClass().getSimpleName() makes a subclass print its own name.
        return getClass().getSimpleName() + " { deviceId: \"" + deviceId + "\", appId: \"" + appId + "\" }";
    }

}
