package com.quadatia.andes.atom.service;

import com.quadatia.epic.atom.dto.AnalyticsReqDonate;
import com.quadatia.epic.atom.dto.AnalyticsReqStart;
import com.quadatia.epic.atom.dto.AnalyticsReqTrack;
import com.quadatia.epic.atom.dto.AtomMessageResp;
import com.quadatia.epic.atom.dto.AtomResp;
import com.quadatia.epic.atom.dto.MessageReq;

import h.c.i;
import h.c.l;
import h.c.n;

import io.reactivex.Single;

public interface AtomService {

    @i
    @l("analytics/donate")
    Single<AtomResp> analyticsDonate(@n("json") AnalyticsReqDonate req);

    @i
    @l("analytics/start")
    Single<AtomResp> analyticsStart(@n("json") AnalyticsReqStart req);

    @i
    @l("analytics/track")
    Single<AtomResp> analyticsTrack(@n("json") AnalyticsReqTrack req);

    @i
    @l("general/message")
    Single<AtomMessageResp> generalMessage(@n("json") MessageReq req);

}
