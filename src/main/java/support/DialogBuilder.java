/*
 * Turns the mutable DialogParams into a platform AlertDialog; create reads the params at call
 * time, so changes made before it count and a second call builds a new dialog from the current
 * values.
 */
package support;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Builds an alert dialog from its params.
 */
public final class DialogBuilder {

    public final Context context;
    public final DialogParams params = new DialogParams();

    public DialogBuilder(final Context context) {
        this.context = context;
    }

    public AlertDialog create() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, params.style);
        // While customTitleView is set, title is ignored.
        if (params.customTitleView != null) {
            builder.setCustomTitle(params.customTitleView);
        } else {
            builder.setTitle(params.title);
        }
        builder.setMessage(params.message);
        builder.setView(params.view);
        if (params.positiveText != null) {
            builder.setPositiveButton(params.positiveText, params.positiveListener);
        }
        if (params.negativeText != null) {
            builder.setNegativeButton(params.negativeText, params.negativeListener);
        }
        return builder.create();
    }
}
