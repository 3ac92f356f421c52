package tasks;

import com.quadatia.epic.storage.YamlStore;

/**
 * One delayed piece of work chosen by its target: a store writes itself to disk (kind 7).
 */
public final class DelayedTask implements Runnable {

    public final Object target;
    public final int kind;

    public DelayedTask(final Object target, final int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (target instanceof YamlStore) {
            ((YamlStore) target).writeToDisk();
        }
    }
}
