// Stands in for AppCompat's toolbar action bar
package androidx.appcompat.app;

import android.app.Activity;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

/**
 * Stands in for AppCompat's toolbar action bar: the platform makes the toolbar the activity's
 * action bar (title, up arrow, options menu); windowCallback is the window callback it then routes
 * the menu through.
 */
public final class ToolbarActionBar extends ActionBar {

    public final Window.Callback windowCallback;

    public ToolbarActionBar(final Toolbar toolbar, final CharSequence title, final AppCompatWindowCallback callback) {
        super(install(callback.activity, toolbar, title));
        windowCallback = callback.activity.getWindow().getCallback();
    }

    private static android.app.ActionBar install(final Activity activity, final Toolbar toolbar, final CharSequence title) {
        toolbar.setTitle(title);
        // Hands the toolbar to the platform's setActionBar, whereas AndroidX's toolbar bar drives
        // the toolbar itself.
        activity.setActionBar(toolbar);
        return activity.getActionBar();
    }
}
