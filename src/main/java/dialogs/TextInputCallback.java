/*
 * A single-method callback that gets the pressed button and the edit text.
 */
package dialogs;

import android.widget.EditText;

/**
 * Told which button closed a text-input dialog, with the dialog's edit text.
 */
public interface TextInputCallback {

    void onTextInput(int which, EditText editText);
}
