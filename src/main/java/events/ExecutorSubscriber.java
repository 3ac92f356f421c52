/*
 * Pairs a handler with its executor and gives the pair identity-based equality, so the pair can be
 * found again in a list.
 */
package events;

import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * A bus listener: the handler and the executor it is called on. Two subscriptions are equal when
 * both hold the same executor and handler, so a new one removes the one that was added.
 */
public final class ExecutorSubscriber {

    public final Executor executor;
    public final EventHandler handler;

    public ExecutorSubscriber(final Executor executor, final EventHandler handler) {
        this.executor = executor;
        this.handler = handler;
    }

    @Override
    public boolean equals(final Object other) {
        if (!(other instanceof ExecutorSubscriber)) {
            return false;
        }
        final ExecutorSubscriber subscriber = (ExecutorSubscriber) other;
        // Identity is compared for both parts, not equals, so two equal-looking handler objects
        // still count as different subscriptions.
        return executor == subscriber.executor && handler == subscriber.handler;
    }

    @Override
    public int hashCode() {
        // The hash is built from identity hashes so it agrees with equals: equal pairs share the
        // same executor and handler objects and so get the same hash.
        return Objects.hash(System.identityHashCode(executor), System.identityHashCode(handler));
    }
}
