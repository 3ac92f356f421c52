/*
 * Dialog click listener that holds a target and a kind; onClick does nothing for any button or
 * kind, so only the dialog's own dismissal happens.
 */
package callbacks;

import android.content.DialogInterface;

/**
 * A dialog button listener picked by kind. Kind 2 is the cancel button of the rename dialog: the
 * dialog closes itself and nothing else is changed.
 */
public final class TaskCallback implements DialogInterface.OnClickListener {

    public final Object target;
    public final int kind;

    public TaskCallback(final Object target, final int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The button has already closed the dialog; there is nothing to undo.
    }
}
