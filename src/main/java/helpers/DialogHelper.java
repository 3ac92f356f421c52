/*
 * Offers a single-line text prompt and a plain-text share chooser. The prompt fills the params of
 * a DialogBuilder, either a fresh one for an activity or one the caller prepared with a style or
 * title view, then creates and shows the dialog. Both buttons hand the live EditText and the
 * button's which code to the callback, and cancel then runs the optional listener.
 */
package helpers;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import dialogs.TextInputCallback;

import support.DialogBuilder;
import support.DialogParams;

/**
 * Text-input and share dialogs.
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    public static void showTextInput(final Activity activity, final String title, final String text, final String okText,
                                     final TextInputCallback callback, final String cancelText,
                                     final DialogInterface.OnClickListener cancelListener) {
        // A new builder means the params start empty, with style 0.
        showTextInput(new DialogBuilder(activity), title, text, okText, callback, cancelText, cancelListener);
    }

    /**
     * Shows the builder's dialog with an edit text holding text; OK hands the edit text to the
     * callback, cancel hands it over too and then runs the cancel listener.
     */
    public static void showTextInput(final DialogBuilder builder, final String title, final String text, final String okText,
                                     final TextInputCallback callback, final String cancelText,
                                     final DialogInterface.OnClickListener cancelListener) {
        final EditText editText = new EditText(builder.context);
        editText.setSingleLine(true);
        editText.setText(text);
        // The builder's own params are written in place, so a message or custom title view set
        // earlier stays, and a custom title view still wins over this title in create.
        final DialogParams params = builder.params;
        params.title = title;
        params.view = editText;
        params.positiveText = okText;
        params.positiveListener = (dialog, which) -> callback.onTextInput(which, editText);
        params.negativeText = cancelText;
        params.negativeListener = (dialog, which) -> {
            callback.onTextInput(which, editText);
            // The callback always runs first; a null cancel listener only skips this step.
            if (cancelListener != null) {
                cancelListener.onClick(dialog, which);
            }
        };
        builder.create().show();
    }

    /**
     * Offers the text to the apps that take plain text, through a chooser.
     */
    public static void shareText(final Activity activity, final String chooserTitle, final String subject, final String text) {
        final Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, chooserTitle));
    }
}
