/*
 * Forwards each value to the wrapped callback; the interface is used raw, so a value of any type
 * passes.
 */
package app.util.function;

import com.quadatia.epic.function.EpicConsumer;

/**
 * Hands a result on to its callback; kind 23 is the subscription check of PurchaseActivity.
 */
public final class ResultCallback implements EpicConsumer {

    public final EpicConsumer callback;
    public final int kind;

    public ResultCallback(final EpicConsumer callback, final int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void accept(final Object value) {
        // Nothing is checked or converted here, so the callback receives exactly the value given,
        // null included.
        callback.accept(value);
    }
}
