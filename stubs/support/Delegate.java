// Stands in for an AndroidX delegate that queues work to run later, on a posted task.
package support;

import java.util.ArrayList;
import java.util.List;

public class Delegate {

    public final List<Runnable> deferred = new ArrayList<>();

    /**
     * Runs the queued work in order and empties the queue.
     */
    public static void runDeferred(final Delegate delegate) {
        final List<Runnable> work = new ArrayList<>(delegate.deferred);
        delegate.deferred.clear();
        for (final Runnable runnable : work) {
            runnable.run();
        }
    }
}
