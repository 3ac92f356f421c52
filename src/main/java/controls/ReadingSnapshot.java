/*
 * Copies the current reading from the main screen's stats, updater and view into its fields, then
 * opens a title dialog whose callback is given this snapshot.
 */
package controls;

import com.brameza.luxlight.R;
import com.brameza.luxlight.activity.MainActivity;
import com.brameza.luxlight.app.LuxApplication;
import com.brameza.luxlight.dto.Unit;

import com.quadatia.andes.resource.general.GenStrings;

import app.ui.SaveMemoryCallback;

import helpers.DialogHelper;

import support.DialogBuilder;

/**
 * The reading to save: taken when save runs, then offered in a dialog that asks for its title.
 */
public final class ReadingSnapshot {

    public final MainActivity activity;
    public final LuxApplication context;
    public Long time;
    public Double value;
    public Unit unit;
    public Double calibration;

    public ReadingSnapshot(final MainActivity activity) {
        this.activity = activity;
        this.context = (LuxApplication) activity.getApplicationContext();
    }

    public void save() {
        // All four values are read together when save runs, so the dialog keeps what was shown
        // then, even if the reading changes while the user types.
        time = System.currentTimeMillis();
        value = activity.stats.current;
        unit = activity.updater.unit;
        calibration = activity.luxView.calibration;

        final SaveMemoryCallback callback = new SaveMemoryCallback(this);
        final DialogBuilder builder = new DialogBuilder(activity);
        // The builder is passed to the callback before showTextInput uses it.
        callback.accept(builder);
        final GenStrings stringGen = context.stringGen;
        // The input starts empty; OK goes to the callback, and null is passed as the cancel
        // listener.
        DialogHelper.showTextInput(builder, activity.getString(R.string.save_title), "", stringGen.ok,
                callback, stringGen.cancel, null);
    }
}
