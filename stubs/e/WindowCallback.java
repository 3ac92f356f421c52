// Stands in for AppCompat's window callback
package e;

import android.app.Activity;
import android.view.Window;

/**
 * Stands in for AppCompat's window callback: the activity whose window it serves (a) and the
 * callback through which the toolbar action bar takes the window's menu (b; null without a
 * toolbar, when the activity takes it itself).
 */
public final class WindowCallback {

    public final Activity a;
    public Window.Callback b;

    public WindowCallback(final Activity activity) {
        a = activity;
    }
}
