// Stands in for AppCompat's toolbar action bar
package e;

import android.app.ActionBar;
import android.app.Activity;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

import N1.d_2;

/**
 * Stands in for AppCompat's toolbar action bar: the platform makes the toolbar the activity's
 * action bar (title, up arrow, options menu); n is the window callback it then routes the menu
 * through.
 */
public final class N_2 extends d_2 {

    public final Window.Callback n;

    public N_2(final Toolbar toolbar, final CharSequence title, final WindowCallback m) {
        super(install(m.a, toolbar, title));
        n = m.a.getWindow().getCallback();
    }

    private static ActionBar install(final Activity activity, final Toolbar toolbar, final CharSequence title) {
        toolbar.setTitle(title);
        activity.setActionBar(toolbar);
        return activity.getActionBar();
    }
}
