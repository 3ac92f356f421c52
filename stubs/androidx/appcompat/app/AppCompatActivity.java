// Stands in for AndroidX's AppCompatActivity (with its ComponentActivity parts)
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuInflater;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for AndroidX's AppCompatActivity (with its ComponentActivity parts): a platform
 * Activity with a saved-state registry, context-available listeners, its delegate and its action
 * bar.
 */
public abstract class AppCompatActivity extends Activity {

    /**
     * A part of the screen whose state goes into the saved instance state.
     */
    public interface SavedStateProvider {
        Bundle saveState();
    }

    /**
     * Told once the screen has its context, before onCreate goes on.
     */
    public interface OnContextAvailableListener {
        void onContextAvailable(Context context);
    }

    /**
     * The providers by key; onSaveInstanceState stores each one's Bundle under its key.
     */
    public static final class SavedStateRegistry {

        public final Map<String, SavedStateProvider> providers = new LinkedHashMap<>();

        /**
         * Here a key that is already registered replaces the old provider, whereas AndroidX's
         * registry throws IllegalArgumentException.
         */
        public void registerSavedStateProvider(final String key, final SavedStateProvider provider) {
            providers.put(key, provider);
        }
    }

    private final SavedStateRegistry registry = new SavedStateRegistry();
    private final List<OnContextAvailableListener> contextListeners = new ArrayList<>();
    private AppCompatDelegateImpl delegate;

    public SavedStateRegistry getSavedStateRegistry() {
        return registry;
    }

    /**
     * A listener added after onCreate is never called here, whereas AndroidX calls it at once when
     * the context is already available.
     */
    public void addOnContextAvailableListener(final OnContextAvailableListener listener) {
        contextListeners.add(listener);
    }

    /**
     * The delegate, made on first use.
     */
    public AppCompatDelegateImpl getDelegate() {
        if (delegate == null) {
            delegate = new AppCompatDelegateImpl(this);
        }
        return delegate;
    }

    /**
     * The action bar: the window decor's when the theme gives one, else the toolbar's once
     * installed, else null.
     */
    public ActionBar getSupportActionBar() {
        final AppCompatDelegateImpl delegate = getDelegate();
        delegate.initWindowDecorActionBar();
        return delegate.actionBar;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        for (final OnContextAvailableListener listener : contextListeners) {
            listener.onContextAvailable(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each Bundle goes straight into outState under its own key, whereas AndroidX nests all
        // the providers' Bundles inside one Bundle of its own.
        for (final Map.Entry<String, SavedStateProvider> entry : registry.providers.entrySet()) {
            outState.putBundle(entry.getKey(), entry.getValue().saveState());
        }
    }

    /**
     * Menus are inflated with the bar's themed context; the delegate drops the inflater when the
     * bar changes.
     */
    @Override
    public MenuInflater getMenuInflater() {
        final AppCompatDelegateImpl delegate = getDelegate();
        if (delegate.menuInflater == null) {
            delegate.menuInflater = new MenuInflater(delegate.actionBar != null ? delegate.actionBar.bar.getThemedContext() : this);
        }
        return delegate.menuInflater;
    }
}
