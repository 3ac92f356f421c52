/*
 * Records an app-start analytics event on top of the base timestamp, deviceId and appId. It holds
 * the app version, the locale country and language in several forms, network and SIM country
 * codes, the device's IP addresses, the Android version and the device make and model. The
 * constructor fills every field except ipGeoData, which stays null until set directly. toString
 * joins ips with commas and includes ipGeoData's own text.
 */
package com.quadatia.epic.atom.dto;

import text.StringUtils;

import com.quadatia.epic.geo.dto.IpGeoData;

import java.util.Collection;

public class AnalyticsEventStart extends AnalyticsEvent {

    public Long donatedTs;
    public Integer versionCode;
    public String versionName;
    public String country;
    public String countryDisplay;
    public String countryIso3;
    public String language;
    public String languageDisplay;
    public String languageIso3;
    public String countryNetworkIso;
    public String countrySimIso;
    public String androidVersion;
    public String deviceManufacturer;
    public String deviceModel;
    public Collection<String> ips;
    /**
     * No constructor sets this field, so assign it after building the event or toString prints
     * null for it.
     */
    public IpGeoData ipGeoData;

    /**
     * Leaves every field null for reflective creation.
     */
    @SuppressWarnings("unused")
    public AnalyticsEventStart() {
    }

    /**
     * Parameter order differs from field order: ips comes between countrySimIso and
     * androidVersion. Callers must pass arguments in this order, not the order of the fields.
     */
    public AnalyticsEventStart(Long timestamp, String deviceId, String appId,
                               Long donatedTs, Integer versionCode, String versionName,
                               String country, String countryDisplay, String countryIso3,
                               String language, String languageDisplay, String languageIso3,
                               String countryNetworkIso, String countrySimIso, Collection<String> ips,
                               String androidVersion, String deviceManufacturer, String deviceModel) {
        // The base class holds timestamp, deviceId and appId, which toString reads directly.
        super(timestamp, deviceId, appId);

        this.donatedTs          = donatedTs;
        this.versionCode        = versionCode;
        this.versionName        = versionName;
        this.country            = country;
        this.countryDisplay     = countryDisplay;
        this.countryIso3        = countryIso3;
        this.language           = language;
        this.languageDisplay    = languageDisplay;
        this.languageIso3       = languageIso3;
        this.countryNetworkIso  = countryNetworkIso;
        this.countrySimIso      = countrySimIso;
        this.ips                = ips;
        this.androidVersion     = androidVersion;
        this.deviceManufacturer = deviceManufacturer;
        this.deviceModel        = deviceModel;
    }

    @Override
    public String toString() {
        // Boxed Long and Integer fields print null when unset, not zero.
        return "AnalyticsEventStart" +
               " { timestamp: \"" + timestamp +
               "\", deviceId: \"" + deviceId +
               "\", appId: \"" + appId +
               "\", donatedTs: \"" + donatedTs +
               "\", versionCode: \"" + versionCode +
               "\", versionName: \"" + versionName +
               "\", country: \"" + country +
               "\", countryDisplay: \"" + countryDisplay +
               "\", countryIso3: \"" + countryIso3 +
               "\", language: \"" + language +
               "\", languageDisplay: \"" + languageDisplay +
               "\", languageIso3: \"" + languageIso3 +
               "\", countryNetworkIso: \"" + countryNetworkIso +
               "\", countrySimIso: \"" + countrySimIso +
               "\", ips: \"" + StringUtils.join(this.ips, ", ") +
               "\", ipGeoData: \"" + this.ipGeoData +
               "\", androidVersion: \"" + androidVersion +
               "\", deviceManufacturer: \"" + deviceManufacturer +
               "\", deviceModel: \"" + deviceModel +
               "\" }";
    }
}
