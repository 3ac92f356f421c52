/*
 * Checks that EventBus.post runs on the bus executor, keeps the last posted value as sticky, and
 * hands each event to every listener through that listener's own executor, in post order. It also
 * checks that removing an equal ExecutorSubscriber stops delivery.
 */
package com.quadatia.epic.concurrent;

import static org.junit.Assert.assertEquals;

import events.EventHandler;
import events.ExecutorSubscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;

public class EventBusTest {

    @Test
    public void postKeepsStickyAndDeliversInOrderOnEachListenersExecutor() throws Exception {
        final ExecutorService busExecutor = Executors.newSingleThreadExecutor();
        final EventBus bus = new EventBus(busExecutor, new CopyOnWriteArrayList(), "start");
        final List<String> log = new ArrayList<>();
        final List<Runnable> queued = new ArrayList<>();
        // direct runs a task at once on the bus thread, while deferred only queues it, so the test
        // decides when the second listener hears.
        final Executor direct = Runnable::run;
        final Executor deferred = queued::add;
        // The handler is kept in a variable so the later removal can build an equal subscription
        // from the same executor and handler.
        final EventHandler<String> handler = log::add;
        bus.listeners.add(new ExecutorSubscriber(direct, event -> log.add("a:" + event)));
        bus.listeners.add(new ExecutorSubscriber(deferred, handler));

        bus.post("one");
        bus.post("two");
        // Waits for the single bus thread to finish both posts.
        busExecutor.submit(() -> { }).get();
        assertEquals("two", bus.sticky);
        // The second listener hears nothing until its own executor runs the tasks.
        assertEquals(Arrays.asList("a:one", "a:two"), log);
        // Running the queued tasks in order delivers "one" and then "two".
        queued.forEach(Runnable::run);
        assertEquals(Arrays.asList("a:one", "a:two", "one", "two"), log);

        // A new subscription equal to the added one removes it.
        bus.listeners.remove(new ExecutorSubscriber(deferred, handler));
        queued.clear();
        bus.post("three");
        busExecutor.submit(() -> { }).get();
        // No task is queued, so the removed subscription got nothing, while the sticky value still
        // updates.
        assertEquals(0, queued.size());
        assertEquals("three", bus.sticky);
        busExecutor.shutdown();
    }
}
