/*
 * Retrofit endpoints for the analytics and message server. Each call POSTs one form-encoded field
 * named json that carries the request object, and yields the parsed reply once as an RxJava
 * Single. How the request object becomes the field's text depends on the converters registered
 * with Retrofit.
 */
package com.quadatia.andes.atom.service;

import com.quadatia.epic.atom.dto.AnalyticsReqDonate;
import com.quadatia.epic.atom.dto.AnalyticsReqStart;
import com.quadatia.epic.atom.dto.AnalyticsReqTrack;
import com.quadatia.epic.atom.dto.AtomMessageResp;
import com.quadatia.epic.atom.dto.AtomResp;
import com.quadatia.epic.atom.dto.MessageReq;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Single;

public interface AtomService {

    @FormUrlEncoded
    @POST("analytics/donate")
    Single<AtomResp> analyticsDonate(@Field("json") AnalyticsReqDonate req);

    @FormUrlEncoded
    @POST("analytics/start")
    Single<AtomResp> analyticsStart(@Field("json") AnalyticsReqStart req);

    @FormUrlEncoded
    @POST("analytics/track")
    Single<AtomResp> analyticsTrack(@Field("json") AnalyticsReqTrack req);

    @FormUrlEncoded
    @POST("general/message")
    Single<AtomMessageResp> generalMessage(@Field("json") MessageReq req);

}
