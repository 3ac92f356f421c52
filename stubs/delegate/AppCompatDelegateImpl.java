// Stands in for AppCompat's delegate implementation: the window, its sub-decor and the state of the
// action mode it shows (mode view, its popup and fade, the back handling that depends on the mode).
package delegate;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import mode.ContextMode;
import support.ViewAnimator;

public class AppCompatDelegateImpl {

    public final Window window;
    public final ViewGroup subDecor;
    public View modeContextView;
    public PopupWindow modePopup;
    public ViewAnimator fadeAnimator;
    public ContextMode actionMode;
    /** Whether back presses go to the action mode. */
    public boolean backToMode;

    /**
     * Shows the mode popup at the top of the window.
     */
    public final Runnable showModePopup = new Runnable() {
        @Override
        public void run() {
            // Only shows the popup; AppCompat's runnable also ends any running fade and then fades
            // in or shows the mode view.
            modePopup.showAtLocation(window.getDecorView(), Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        }
    };

    public AppCompatDelegateImpl(final Window window, final ViewGroup subDecor) {
        this.window = window;
        this.subDecor = subDecor;
    }

    /**
     * Back presses go to the action mode while there is one.
     */
    public void refreshState() {
        backToMode = actionMode != null;
    }
}
