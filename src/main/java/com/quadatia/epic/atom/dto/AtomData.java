/*
 * Groups donate, start and track analytics events with message ids and a messageTs value.
 */
package com.quadatia.epic.atom.dto;

import java.util.Collection;

public class AtomData {

    public Long messageTs;

    public Collection<String> messageIds;

    public Collection<AnalyticsEventDonate> donates;

    public Collection<AnalyticsEventStart> starts;

    public Collection<AnalyticsEventTrack> tracks;

}
