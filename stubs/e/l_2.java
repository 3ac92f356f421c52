// Stands in for AndroidX's AppCompatActivity (with its ComponentActivity parts)
package e;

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
 * Activity with a saved-state registry, context-available listeners, its delegate (e()) and its
 * action bar (f()).
 */
public abstract class l_2 extends Activity {

    /**
     * A part of the screen whose state goes into the saved instance state.
     */
    public interface Provider {
        Bundle a();
    }

    /**
     * Told once the screen has its context, before onCreate goes on.
     */
    public interface ContextListener {
        void a(Context context);
    }

    /**
     * The providers by key; onSaveInstanceState stores each one's Bundle under its key.
     */
    public static final class Registry {

        public final Map<String, Provider> providers = new LinkedHashMap<>();

        public void c(final String key, final Provider provider) {
            providers.put(key, provider);
        }
    }

    private final Registry registry = new Registry();
    private final List<ContextListener> contextListeners = new ArrayList<>();
    private D_2 delegate;

    public Registry getSavedStateRegistry() {
        return registry;
    }

    public void addOnContextAvailableListener(final ContextListener listener) {
        contextListeners.add(listener);
    }

    /**
     * The delegate, made on first use.
     */
    public D_2 e() {
        if (delegate == null) {
            delegate = new D_2(this);
        }
        return delegate;
    }

    /**
     * The action bar: the window decor's when the theme gives one, else the toolbar's once
     * installed, else null.
     */
    public N1.d_2 f() {
        final D_2 delegate = e();
        delegate.B();
        return delegate.o;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        for (final ContextListener listener : contextListeners) {
            listener.a(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        for (final Map.Entry<String, Provider> entry : registry.providers.entrySet()) {
            outState.putBundle(entry.getKey(), entry.getValue().a());
        }
    }

    /**
     * Menus are inflated with the bar's themed context; the delegate drops the inflater when the
     * bar changes.
     */
    @Override
    public MenuInflater getMenuInflater() {
        final D_2 delegate = e();
        if (delegate.p == null) {
            delegate.p = new MenuInflater(delegate.o != null ? delegate.o.bar.getThemedContext() : this);
        }
        return delegate.p;
    }
}
