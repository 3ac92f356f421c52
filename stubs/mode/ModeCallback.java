// Stands in for AppCompat's action-mode callback.
package mode;

import android.view.MenuItem;

import menu.MenuModel;

public interface ModeCallback {

    boolean onCreateMenu(ContextMode mode, MenuModel menu);

    boolean onPrepareMenu(ContextMode mode, MenuModel menu);

    boolean onMenuItemClick(ContextMode mode, MenuItem item);

    void onDestroyMode(ContextMode mode);
}
