/*
 * Adapts TextInputCallback: implementers write only onDialogResult, and the default onTextInput
 * forwards the button code and edit text to it unchanged.
 */
package prompts;

import android.widget.EditText;

import dialogs.TextInputCallback;

/**
 * A text-input callback under another name.
 */
public interface TextPromptCallback extends TextInputCallback {

    void onDialogResult(int which, EditText editText);

    @Override
    default void onTextInput(final int which, final EditText editText) {
        onDialogResult(which, editText);
    }
}
