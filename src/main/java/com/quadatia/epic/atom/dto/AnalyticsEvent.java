/*
 * Shared public, mutable fields of every analytics event; the no-argument constructor lets a
 * mapper create an instance and fill in the fields.
 */
package com.quadatia.epic.atom.dto;

/**
 * Base of the analytics events: when it happened, on which device and in which app.
 */
public class AnalyticsEvent {

    public Long timestamp;
    public String deviceId;
    public String appId;

    @SuppressWarnings("unused")
    public AnalyticsEvent() {
    }

    public AnalyticsEvent(Long timestamp, String deviceId, String appId) {
        this.timestamp = timestamp;
        this.deviceId  = deviceId;
        this.appId     = appId;
    }
}
