// Stands in for AppCompatActivity's saved-state provider of its delegate.
package androidx.appcompat.app;

import android.os.Bundle;

/**
 * Stands in for AppCompatActivity's saved-state provider of its delegate. The delegate keeps no
 * state across recreation (onCreate rebuilds the bar and reads the title again), so its Bundle is
 * empty.
 */
public final class DelegateStateProvider implements AppCompatActivity.SavedStateProvider {

    public final AppCompatActivity activity;

    public DelegateStateProvider(final AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public Bundle saveState() {
        return new Bundle();
    }
}
