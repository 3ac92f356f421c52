// Stands in for AppCompat's action-mode callback wrapper: passes each call to the app's callback.
package wrappers;

import android.view.MenuItem;

import menu.MenuModel;
import mode.ContextMode;
import mode.ModeCallback;

/**
 * Passes modes and menus through unchanged, whereas AppCompat's wrapper converts them between
 * framework and support types.
 */
public final class CallbackWrapper implements ModeCallback {

    public final ModeCallback callback;

    public CallbackWrapper(final ModeCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onCreateMenu(final ContextMode mode, final MenuModel menu) {
        return callback.onCreateMenu(mode, menu);
    }

    @Override
    public boolean onPrepareMenu(final ContextMode mode, final MenuModel menu) {
        return callback.onPrepareMenu(mode, menu);
    }

    @Override
    public boolean onMenuItemClick(final ContextMode mode, final MenuItem item) {
        return callback.onMenuItemClick(mode, item);
    }

    @Override
    public void onDestroyMode(final ContextMode mode) {
        callback.onDestroyMode(mode);
    }
}
