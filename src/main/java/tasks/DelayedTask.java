/*
 * Picks its action from the target's runtime type when run, trying the store, then the billing
 * state, then the font callback. kind reaches only the font callback, and any other target makes
 * run do nothing.
 */
package tasks;

import app.billing.BillingState;

import com.quadatia.epic.storage.YamlStore;

import support.FontCallback;

/**
 * One delayed piece of work chosen by its target: a store writes itself to disk (kind 7); a
 * purchase screen prepares its options menu again, so it shows the premium state (kind 13); a font
 * callback is told the failure code (the kind).
 */
public final class DelayedTask implements Runnable {

    public final Object target;
    public final int kind;

    /**
     * Nothing is checked here; a null target matches no instanceof test, so run then does nothing.
     */
    public DelayedTask(final Object target, final int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (target instanceof YamlStore) {
            ((YamlStore) target).writeToDisk();
        } else if (target instanceof BillingState) {
            ((BillingState) target).activity.invalidateOptionsMenu();
        } else if (target instanceof FontCallback) {
            ((FontCallback) target).onFontRetrievalFailed(kind);
        }
    }
}
