/*
 * Backs the "save reading" dialog. accept fills the dialog's message with a summary of the
 * snapshot. onDialogResult turns a confirmed name into a new Memory, puts it at the front of the
 * stored list, then saves and notifies.
 */
package app.ui;

import controls.ReadingSnapshot;

import android.content.DialogInterface;
import android.widget.EditText;

import app.memory.MemoryCoordinator;

import com.quadatia.epic.function.EpicConsumer;
import com.brameza.luxlight.app.LuxApplication;
import com.brameza.luxlight.dto.Memory;
import com.brameza.luxlight.dto.Unit;

import formatting.ValueFormatter;

import prompts.TextPromptCallback;

import support.DialogBuilder;
import support.DialogParams;

public final class SaveMemoryCallback implements TextPromptCallback, EpicConsumer {
    public final ReadingSnapshot dialogState;

    public SaveMemoryCallback(ReadingSnapshot dialogState) {
        this.dialogState = dialogState;
    }


    @Override
    public void onDialogResult(int which, EditText view) {
        ReadingSnapshot state = this.dialogState;

        // Any button other than positive discards the snapshot without saving.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            String name = view.getText().toString();
            MemoryCoordinator controller = ((LuxApplication) state.context).memoryController;

            // The snapshot fields must hold a Long, Double, Unit and Double in that order, or
            // these casts throw ClassCastException. The new memory always starts with the flag
            // FALSE.
            Memory memory = new Memory(
                (Long) state.time,
                (Double) state.value,
                (Unit) state.unit,
                (Double) state.calibration,
                name,
                Boolean.FALSE
            );

            ((LuxApplication) controller.source).storage.memories().add(0, memory);
            // The insert happens before saveAndNotify, so the saved data and any listeners see the
            // new entry first in the list.
            controller.saveAndNotify(true);
        }
    }

    @Override
    public void accept(Object o) {
        // The argument must be a DialogBuilder. Only its message and style are changed.
        DialogBuilder dlg = (DialogBuilder) o;
        ReadingSnapshot state = this.dialogState;
        String summaryText = ValueFormatter.summary((Double) state.value, (Unit) state.unit, (Double) state.calibration);
        DialogParams alert = dlg.params;
        alert.message = summaryText;
        alert.style = ValueFormatter.DIALOG_STYLE;
    }
}
