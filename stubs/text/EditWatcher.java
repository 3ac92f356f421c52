// Stands in for emoji2's edit text watcher. Replacing typed emoji with emoji spans needs the emoji
// metadata, which is left out, so the watcher leaves the text as it is.
package text;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class EditWatcher implements TextWatcher {

    public final EditText editText;

    public EditWatcher(final EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }

    @Override
    public void afterTextChanged(final Editable s) {
    }
}
