/*
 * Wraps a batch of events of one AnalyticsEvent subtype so they can be sent as a single request.
 */
package com.quadatia.epic.atom.dto;

import text.StringUtils;

import java.util.Collection;

public class AnalyticsReq<E extends AnalyticsEvent> {

    public Collection<E> events;

    @SuppressWarnings("unused")
    public AnalyticsReq() {
    }

    public AnalyticsReq(Collection<E> events) {
        this.events = events;
    }

    @Override
    public String toString() {
        // Uses the runtime simple class name, so a subclass prints its own name before the joined
        // events.
        return getClass().getSimpleName() + " { events: \"" + StringUtils.join(this.events, ", ") + "\" }";
    }

}
