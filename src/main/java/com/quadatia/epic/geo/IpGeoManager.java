/*
 * Fetches geolocation data from ip-api.com through Retrofit and Jackson, and never returns null,
 * because any exception or empty body yields the shared error instance.
 */
package com.quadatia.epic.geo;

import mapping.JacksonDtoMapper;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * http://ip-api.com/
 */
public class IpGeoManager {

    public static final  String       BASE_URL          = "http://ip-api.com/";
    /**
     * A shared all-null sentinel that callers can compare by reference. Its fields are public, so
     * changing them changes every later failure result.
     */
    public static final  IpGeoData    IP_GEO_RESP_ERROR = new IpGeoData();

    public final IpGeoService service = buildService();

    public static IpGeoService buildService() {
        final Retrofit retrofit = new Retrofit.Builder()
                // The setting ipgeo.url (a system property) points it at another server, e.g. a
                // stand-in on this machine.
                .baseUrl(System.getProperty("ipgeo.url", BASE_URL))
                .addConverterFactory(JacksonConverterFactory.create(JacksonDtoMapper.mapper))
                .build();

        return retrofit.create(IpGeoService.class);
    }

    public IpGeoData get() {
        IpGeoData ipGeo = null;

        try {
            // On a non-2xx reply body() is null, and safe() then turns that null into the error
            // instance.
            ipGeo = service.json().execute().body();

        } catch (Throwable err) {
            System.out.println("get(): " + err.getMessage());
        }

        return safe(ipGeo);
    }

    public static IpGeoData safe(IpGeoData d) {
        return d != null
                ? d
                : IP_GEO_RESP_ERROR;

    }
}
