// Stands in for AndroidX's process lifecycle owner: it counts the started and the resumed
// activities, notes that ON_PAUSE and ON_STOP were sent, and holds its registry.
package androidx.lifecycle;

public class ProcessLifecycleOwner {

    public int startedCounter;
    public int resumedCounter;
    public boolean pauseSent;
    public boolean stopSent;
    public final LifecycleRegistry registry;

    public ProcessLifecycleOwner(final LifecycleRegistry registry) {
        this.registry = registry;
    }
}
