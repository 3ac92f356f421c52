// Stands in for the AndroidX lifecycle registry; it keeps the last event handled.
package androidx.lifecycle;

public class LifecycleRegistry {

    public Lifecycle.Event last;

    public void handleLifecycleEvent(final Lifecycle.Event event) {
        // Only stores the event; no observer is told.
        last = event;
    }
}
