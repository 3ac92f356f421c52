// Stands in for datatransport's work initializer: schedules the pending work inside the guard's
// critical section.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class WorkInitializer {

    public final SynchronizationGuard guard;
    public final Runnable schedule;

    public WorkInitializer(final SynchronizationGuard guard, final Runnable schedule) {
        this.guard = guard;
        this.schedule = schedule;
    }

    /**
     * Runs the schedule at once on the calling thread; the library's hands this work to its
     * executor.
     */
    public static void ensureContextsScheduled(final WorkInitializer initializer) {
        initializer.guard.runCriticalSection(() -> {
            initializer.schedule.run();
            return null;
        });
    }
}
