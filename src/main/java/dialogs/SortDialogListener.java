/*
 * Reads the dialog's radio buttons through the id maps of the SortController and writes the
 * checked choices to its storage before it runs the callback.
 */
package dialogs;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioButton;

import com.brameza.luxlight.dto.LuxSort;

import java.util.Map;

import sorting.SortController;

/**
 * OK of the sort dialog: stores the checked type and direction, then runs {@code onSorted}.
 */
public final class SortDialogListener implements DialogInterface.OnClickListener {

    public final SortController sortController;
    /** The dialog's content, holding the radio buttons. */
    public final View view;
    public final Runnable onSorted;

    public SortDialogListener(final SortController sortController, final View view, final Runnable onSorted) {
        this.sortController = sortController;
        this.view = view;
        this.onSorted = onSorted;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Each entry pairs a sort type with its radio button id. Every checked button is stored,
        // so one checked button gives one write, and none checked leaves the stored type as it
        // was.
        for (final Map.Entry<LuxSort.Type, Integer> entry : sortController.typeIds.entrySet()) {
            if (((RadioButton) view.findViewById(entry.getValue())).isChecked()) {
                sortController.storage.sortType(entry.getKey());
            }
        }

        // The direction is read the same way from its own map, independently of the type.
        for (final Map.Entry<LuxSort.Direction, Integer> entry : sortController.directionIds.entrySet()) {
            if (((RadioButton) view.findViewById(entry.getValue())).isChecked()) {
                sortController.storage.sortDirection(entry.getKey());
            }
        }

        // onSorted runs only after both values are stored, so it sees the new type and direction.
        onSorted.run();
    }
}
