package events;

/**
 * Posted on the app's bus when the stored memories or their order change.
 */
public final class MemoriesChangedEvent {
}
