/*
 * Adapts a Handler to Executor by posting; tasks run later on the handler's looper thread, even
 * when execute is called from that thread.
 */
package threads;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Runs each task on the handler's thread, in the order given.
 */
public final class HandlerExecutor implements Executor {

    public final Handler handler;

    public HandlerExecutor(final Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(final Runnable command) {
        handler.post(command);
    }
}
