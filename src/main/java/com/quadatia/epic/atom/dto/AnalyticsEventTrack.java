/*
 * A track event that carries one text, with a toString that prints all four fields in quotes.
 */
package com.quadatia.epic.atom.dto;

/**
 * Track event that adds a logged text to the base timestamp, deviceId and appId.
 */
public class AnalyticsEventTrack extends AnalyticsEvent {

    public String text;

    @SuppressWarnings("unused")
    public AnalyticsEventTrack() {
    }

    public AnalyticsEventTrack(Long timestamp, String deviceId, String appId, String text) {
        super(timestamp, deviceId, appId);
        this.text = text;
    }

    @Override
    public String toString() {
        // A null field prints as the word null inside the quotes, for example text: "null", so a
        // missing value reads like the text null.
        return "AnalyticsEventTrack" +
               " { timestamp: \"" + timestamp +
               "\", deviceId: \"" + deviceId +
               "\", appId: \"" + appId +
               "\", text: \"" + text +
               "\" }";
    }
}
