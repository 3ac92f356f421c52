/*
 * Wires the save and memory buttons to one ReadingSnapshot, and lets the volume-down key run the
 * same save.
 */
package controls;

import com.brameza.luxlight.R;
import com.brameza.luxlight.activity.MainActivity;

import app.ui.NavClickListener;

/**
 * Saves the current reading on volume down, as the save button does; the memory button opens the
 * memories screen.
 */
public final class VolumeKeyHandler {

    public final ReadingSnapshot snapshot;

    public VolumeKeyHandler(final MainActivity activity) {
        this.snapshot = new ReadingSnapshot(activity);
        activity.findViewById(R.id.buttonSave).setOnClickListener(new NavClickListener(snapshot, 0));
        activity.findViewById(R.id.buttonMemory).setOnClickListener(new NavClickListener(snapshot, 1));
    }

    /**
     * Calls save directly; the code that receives the key event must call this method.
     */
    public void onVolumeDown() {
        snapshot.save();
    }
}
