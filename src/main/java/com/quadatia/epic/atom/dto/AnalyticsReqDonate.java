/*
 * Wraps donate events in the shared request type; both constructors only pass through to
 * AnalyticsReq.
 */
package com.quadatia.epic.atom.dto;

import java.util.Collection;

/**
 * A batch of donate events.
 */
public class AnalyticsReqDonate extends AnalyticsReq<AnalyticsEventDonate> {

    @SuppressWarnings("unused")
    public AnalyticsReqDonate() {
    }

    public AnalyticsReqDonate(Collection<AnalyticsEventDonate> events) {
        super(events);
    }
}
