/*
 * Defers one handle.start() call until an executor runs it; the handle is fixed at construction,
 * and each run calls start again.
 */
package tasks;

import com.quadatia.andes.atom.AtomHandle;

/**
 * Starts the analytics on the app's executor: queues the start event, sends what is queued and
 * records the ids of the server's messages.
 */
public class InitTask implements Runnable {

    public final AtomHandle handle;

    public InitTask(final AtomHandle handle) {
        this.handle = handle;
    }

    @Override
    public void run() {
        handle.start();
    }
}
