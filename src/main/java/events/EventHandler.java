/*
 * A one-method receiver for bus events, typed by the event class.
 */
package events;

/**
 * Receives the events of an event bus.
 */
public interface EventHandler<E> {

    void handle(E event);
}
