/*
 * Builds and shows a notice dialog on the given activity and returns it already showing; the
 * four-argument form joins message and detail with a blank line and reuses the three-argument one.
 */
package helpers;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Message dialogs.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * A dialog with a title, a message and an OK button that closes it.
     */
    public static AlertDialog showNotice(final Activity activity, final String title, final String message) {
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * The same, with the detail as a second paragraph of the message.
     */
    public static AlertDialog showNotice(final Activity activity, final String title, final String message, final String detail) {
        return showNotice(activity, title, message + "\n\n" + detail);
    }
}
