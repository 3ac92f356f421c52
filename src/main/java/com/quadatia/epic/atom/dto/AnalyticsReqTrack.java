/*
 * Wraps track events in the shared request type; both constructors only pass through to
 * AnalyticsReq.
 */
package com.quadatia.epic.atom.dto;

import java.util.Collection;

/**
 * A batch of track events.
 */
public class AnalyticsReqTrack extends AnalyticsReq<AnalyticsEventTrack> {

    @SuppressWarnings("unused")
    public AnalyticsReqTrack() {
    }

    public AnalyticsReqTrack(Collection<AnalyticsEventTrack> events) {
        super(events);
    }
}
