// Stands in for AppCompat's window-decor action bar
package e;

import android.app.ActionBar;

import N1.d_2;

/**
 * Stands in for AppCompat's window-decor action bar: the bar the theme gives the window.
 */
public final class T_2 extends d_2 {

    public T_2(final ActionBar bar) {
        super(bar);
    }
}
