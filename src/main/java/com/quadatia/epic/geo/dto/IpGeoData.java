/*
 * Holds IP geolocation fields for Jackson binding. The empty constructor serves deserialization
 * and the full constructor builds instances in code. toString lists every field.
 */
package com.quadatia.epic.geo.dto;

import strings.Concat;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Class contains geolocation details for an ip address.
 */
public class IpGeoData {
    /**
     * Some fields read a JSON key that differs from their Java name: as, country, isp, lon, org
     * and query map to address, countryGeo, ispName, lng, organization and ipGeo. The other fields
     * use their own names.
     */
    @JsonProperty("as")
    public String address;

    @JsonProperty
    public String city;

    @JsonProperty("country")
    public String countryGeo;

    @JsonProperty
    public String countryCode;

    @JsonProperty("isp")
    public String ispName;

    /**
     * lat and lng are boxed Doubles, so a coordinate missing from the JSON stays null rather than
     * 0.
     */
    @JsonProperty
    public Double lat;

    @JsonProperty("lon")
    public Double lng;

    @JsonProperty("org")
    public String organization;

    @JsonProperty("query")
    public String ipGeo;

    @JsonProperty
    public String region;

    @JsonProperty
    public String regionName;

    @JsonProperty
    public String status;

    @JsonProperty
    public String timezone;

    @JsonProperty
    public String zip;

    public IpGeoData() {}

    /**
     * The arguments follow field order. The sixth is the latitude and the seventh the longitude,
     * and swapping them silently moves the point.
     */
    public IpGeoData(final String address,
                     final String city,
                     final String countryGeo,
                     final String countryCode,
                     final String ispName,
                     final Double lat,
                     final Double lng,
                     final String organization,
                     final String ipGeo,
                     final String region,
                     final String regionName,
                     final String status,
                     final String timezone,
                     final String zip) {
        this.address = address;
        this.city = city;
        this.countryGeo = countryGeo;
        this.countryCode = countryCode;
        this.ispName = ispName;
        this.lat = lat;
        this.lng = lng;
        this.organization = organization;
        this.ipGeo = ipGeo;
        this.region = region;
        this.regionName = regionName;
        this.status = status;
        this.timezone = timezone;
        this.zip = zip;
    }

    @Override
    public String toString() {
        // The text is built in pieces on one StringBuilder. Fields added with builder.append print
        // a null value as null.
        final StringBuilder builder = Concat.append(new StringBuilder(), "IpGeoData { address: \"", address, "\", city: \"", city, "\", countryGeo: \"");
        Concat.append(builder, countryGeo, "\", countryCode: \"", countryCode, "\", ispName: \"");
        builder.append(ispName);
        builder.append("\", lat: \"");
        // A Double is appended in its decimal form, such as 52.52, or as null when absent.
        builder.append(lat);
        builder.append("\", lng: \"");
        builder.append(lng);
        builder.append("\", organization: \"");
        builder.append(organization);
        builder.append("\", ipGeo: \"");
        Concat.append(builder, ipGeo, "\", region: \"", region, "\", regionName: \"");
        Concat.append(builder, regionName, "\", status: \"", status, "\", timezone: \"");
        return builder.append(timezone).append("\", zip: \"").append(zip).append("\" }").toString();
    }
}
