/*
 * Retrofit interface that sends a GET for "json" relative to the base URL and parses the reply
 * into IpGeoData.
 */
package com.quadatia.epic.geo;

import retrofit2.Call;
import retrofit2.http.GET;

public interface IpGeoService {

    @GET("json")
    Call<IpGeoData> json();
}
