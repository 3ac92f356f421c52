/*
 * Routes each click to one of MemoryActivity's handlers, picked by the action code fixed at
 * construction. Codes 0 to 3 map to rename, delete, share and select-all, and the clicked view is
 * passed through unchanged.
 */
package app.listeners;

import android.view.View;

import com.brameza.luxlight.activity.MemoryActivity;

public final class MemoryClickListener implements View.OnClickListener {
    public final MemoryActivity activity;
    public final int action;

    public MemoryClickListener(MemoryActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                activity.onClickRename(view);
                return;
            }
            case 1: {
                activity.onClickDelete(view);
                return;
            }
            case 2: {
                activity.onClickShare(view);
                return;
            }
            case 3: {
                activity.onClickSelectAll(view);
                return;
            }
            // Any other code, including negative ones, falls here and selects none, so an
            // out-of-range action still triggers a handler.
            default: {
                activity.onClickSelectNone(view);
                return;
            }
        }
    }
}
