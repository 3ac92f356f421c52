// Stands in for datatransport's uploader: records the events whose upload failed and the counts of
// dropped events per log source.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Uploader {

    public final List<Object> failed = new ArrayList<>();
    public final Map<Object, Integer> dropped = new HashMap<>();

    public static Object recordFailed(final Uploader uploader, final Iterable events) {
        for (final Object event : events) {
            uploader.failed.add(event);
        }
        return null;
    }

    /**
     * Adds each count to the source's total.
     */
    public static Object recordDropped(final Uploader uploader, final Map counts) {
        for (final Object entry : counts.entrySet()) {
            final Map.Entry<?, ?> e = (Map.Entry<?, ?>) entry;
            uploader.dropped.merge(e.getKey(), ((Number) e.getValue()).intValue(), Integer::sum);
        }
        return null;
    }
}
