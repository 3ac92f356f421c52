// Stands in for datatransport's synchronization guard: runs a critical section of work on its store.
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {

    <T> T runCriticalSection(CriticalSection<T> section);

    interface CriticalSection<T> {
        T execute();
    }
}
