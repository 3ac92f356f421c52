/*
 * Holds a listener collection, an executor and a volatile sticky value that any thread can read.
 * post wraps each event in a DispatchTask and hands it to the executor, so the caller does not
 * wait for delivery.
 */
package com.quadatia.epic.concurrent;

import dispatch.DispatchTask;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventBus
{
    public final Executor executor;
    public final Collection listeners;
    public volatile Object sticky;

    public EventBus(final Object sticky) {
        // The one-argument form gives each bus its own single thread and a copy-on-write list, so
        // listeners can be added or removed while a dispatch is iterating.
        this(Executors.newSingleThreadExecutor(), new CopyOnWriteArrayList(), sticky);
    }

    public EventBus(final ExecutorService executor, final CopyOnWriteArrayList listeners, final Object sticky) {
        this.executor = executor;
        this.listeners = listeners;
        this.sticky = sticky;
    }

    public final void post(final Object event) {
        // Dispatch the event on the bus executor.
        executor.execute(new DispatchTask(this, event, 2));
    }
}
