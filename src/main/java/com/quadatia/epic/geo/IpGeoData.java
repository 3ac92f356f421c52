/*
 * Maps the JSON body of the geolocation lookup onto public fields, and @JsonProperty renames
 * several JSON keys to other Java field names. IpGeoManager fills it from the service reply, and
 * an all-null instance stands for a failed lookup.
 */
package com.quadatia.epic.geo;

import com.fasterxml.jackson.annotation.JsonProperty;

public class IpGeoData {

    /**
     * An annotation with a value maps that JSON key to a field with another name, so JSON "as"
     * fills address and "query" fills ipGeo, while a bare annotation keeps the field's own name.
     */
    @JsonProperty("as")      public String address;
    @JsonProperty            public String city;
    @JsonProperty("country") public String countryGeo;
    @JsonProperty            public String countryCode;
    @JsonProperty("isp")     public String ispName;
    @JsonProperty            public Double lat;
    @JsonProperty("lon")     public Double lng;
    @JsonProperty("org")     public String organization;
    @JsonProperty("query")   public String ipGeo;
    @JsonProperty            public String region;
    @JsonProperty            public String regionName;
    @JsonProperty            public String status;
    @JsonProperty            public String timezone;
    @JsonProperty            public String zip;

    /**
     * Jackson needs this no-argument constructor to build the object before it sets the fields,
     * and IpGeoManager uses it for its all-null error value.
     */
    public IpGeoData() {

    }

    public IpGeoData(String address, String city, String countryGeo, String countryCode, String ispName, Double lat, Double lng, String organization, String ipGeo, String region, String regionName, String status, String timezone, String zip) {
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
        // Text fields are printed in quotes but lat and lng are not, so a null city prints as
        // city: "null" while a null lat prints as lat: null.
        return "IpGeoData{" +
                " address: \"" + address + '\"' +
                ", city: \"" + city + '\"' +
                ", countryGeo: \"" + countryGeo + '\"' +
                ", countryCode: \"" + countryCode + '\"' +
                ", ispName: \"" + ispName + '\"' +
                ", lat: " + lat +
                ", lng: " + lng +
                ", organization: \"" + organization + '\"' +
                ", ipGeo: \"" + ipGeo + '\"' +
                ", region: \"" + region + '\"' +
                ", regionName: \"" + regionName + '\"' +
                ", status: \"" + status + '\"' +
                ", timezone: \"" + timezone + '\"' +
                ", zip: \"" + zip + '\"' +
                " }";
    }

}
