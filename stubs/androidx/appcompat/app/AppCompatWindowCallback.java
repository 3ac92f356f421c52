// Stands in for AppCompat's window callback
package androidx.appcompat.app;

import android.app.Activity;
import android.view.Window;

/**
 * Stands in for AppCompat's window callback: the activity whose window it serves and the callback
 * through which the toolbar action bar takes the window's menu (null without a toolbar, when the
 * activity takes it itself).
 */
public final class AppCompatWindowCallback {

    public final Activity activity;
    public Window.Callback actionBarCallback;

    public AppCompatWindowCallback(final Activity activity) {
        this.activity = activity;
    }
}
