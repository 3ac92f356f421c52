// Stands in for AppCompat's activity delegate
package androidx.appcompat.app;

import android.app.Activity;
import android.view.MenuInflater;

/**
 * Stands in for AppCompat's activity delegate: it keeps the host, the screen's action bar, the
 * menu inflater, the window callback and the title.
 */
public final class AppCompatDelegateImpl {

    public final Object host;
    public final AppCompatWindowCallback windowCallback;
    public ActionBar actionBar;
    public MenuInflater menuInflater;
    public CharSequence title;

    public AppCompatDelegateImpl(final Activity activity) {
        host = activity;
        windowCallback = new AppCompatWindowCallback(activity);
        title = activity.getTitle();
    }

    /**
     * Takes the window decor's action bar when the theme gives the window one.
     */
    public void initWindowDecorActionBar() {
        if (actionBar == null && host instanceof Activity) {
            // This wraps the platform window's ActionBar; AndroidX's delegate builds its bar from
            // AppCompat's own decor instead.
            final android.app.ActionBar bar = ((Activity) host).getActionBar();
            if (bar != null) {
                actionBar = new WindowDecorActionBar(bar);
            }
        }
    }

    /**
     * Rebuilds the options menu, now in the current bar.
     */
    public void invalidateOptionsMenu() {
        ((Activity) host).invalidateOptionsMenu();
    }
}
