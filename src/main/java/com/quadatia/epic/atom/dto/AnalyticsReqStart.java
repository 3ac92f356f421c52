/*
 * Wraps start events in the shared request type; both constructors only pass through to
 * AnalyticsReq.
 */
package com.quadatia.epic.atom.dto;

import java.util.Collection;

/**
 * A batch of start events.
 */
public class AnalyticsReqStart extends AnalyticsReq<AnalyticsEventStart> {

    @SuppressWarnings("unused")
    public AnalyticsReqStart() {
    }

    public AnalyticsReqStart(Collection<AnalyticsEventStart> events) {
        super(events);
    }
}
