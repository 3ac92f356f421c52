// Stands in for AppCompat's window-decor action bar
package androidx.appcompat.app;

/**
 * Stands in for AppCompat's window-decor action bar: the bar the theme gives the window.
 */
public final class WindowDecorActionBar extends ActionBar {

    public WindowDecorActionBar(final android.app.ActionBar bar) {
        super(bar);
    }
}
