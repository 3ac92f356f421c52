/*
 * A runnable with two roles chosen by kind: it fans an event out to the listeners of a bus, or it
 * delivers the event to one listener's handler.
 */
package dispatch;

import com.quadatia.epic.concurrent.EventBus;

import events.ExecutorSubscriber;

/**
 * Kind 2 runs on the bus executor: it keeps the event as the bus's sticky value and hands it to
 * every listener on the listener's own executor (kind 1, which calls the handler). A null event,
 * an empty sticky value posted again, reaches no listener.
 */
public final class DispatchTask implements Runnable {

    public final Object target;
    public final Object event;
    public final int kind;

    public DispatchTask(final Object target, final Object event, final int kind) {
        this.target = target;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            final EventBus bus = (EventBus) target;
            // The sticky value is replaced even by null, so posting null clears it before the
            // early return.
            bus.sticky = event;
            if (event == null)
                return;
            for (final Object listener : bus.listeners) {
                final ExecutorSubscriber subscriber = (ExecutorSubscriber) listener;
                // Each listener gets its own task on its own executor, so a slow handler delays
                // only the listeners that share its executor; any kind other than 2 takes the
                // delivery branch.
                subscriber.executor.execute(new DispatchTask(subscriber, event, 1));
            }
        } else {
            ((ExecutorSubscriber) target).handler.handle(event);
        }
    }
}
