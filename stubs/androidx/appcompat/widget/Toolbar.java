// Stands in for AndroidX's AppCompat Toolbar
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stands in for AndroidX's AppCompat Toolbar: the platform Toolbar, which the screen makes its
 * action bar.
 */
public class Toolbar extends android.widget.Toolbar {

    /**
     * Whether back may collapse an expanded action view; no menu of this app has one, so the
     * setting is only kept.
     */
    public boolean backInvokedCallbackEnabled;

    public Toolbar(final Context context) {
        super(context);
    }

    public Toolbar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the flag, whereas AndroidX's Toolbar also registers or drops its back callback.
     */
    public void setBackInvokedCallbackEnabled(final boolean enabled) {
        backInvokedCallbackEnabled = enabled;
    }
}
