// Stands in for AppCompat's activity delegate
package e;

import android.app.ActionBar;
import android.app.Activity;
import android.view.MenuInflater;

import N1.d_2;

/**
 * Stands in for AppCompat's activity delegate: it keeps the host (j), the screen's action bar (o),
 * the menu inflater (p), the window callback (m) and the title (q).
 */
public final class D_2 {

    public final Object j;
    public final WindowCallback m;
    public d_2 o;
    public MenuInflater p;
    public CharSequence q;

    public D_2(final Activity activity) {
        j = activity;
        m = new WindowCallback(activity);
        q = activity.getTitle();
    }

    /**
     * Takes the window decor's action bar when the theme gives the window one.
     */
    public void B() {
        if (o == null && j instanceof Activity) {
            final ActionBar bar = ((Activity) j).getActionBar();
            if (bar != null) {
                o = new T_2(bar);
            }
        }
    }

    /**
     * Rebuilds the options menu, now in the current bar.
     */
    public void b() {
        ((Activity) j).invalidateOptionsMenu();
    }
}
