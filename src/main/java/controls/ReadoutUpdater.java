/*
 * Sets up the unit buttons of the main screen and shows which unit is current. The unit starts as
 * the stored one, and refresh must be called before the buttons match it.
 */
package controls;

import android.widget.Button;

import com.brameza.luxlight.R;
import com.brameza.luxlight.activity.MainActivity;
import com.brameza.luxlight.app.LuxApplication;
import com.brameza.luxlight.dto.Unit;

import app.ui.UnitClickListener;

/**
 * The unit of the readout: the Lux and fc buttons choose it, and the chosen one is marked.
 */
public final class ReadoutUpdater {

    public final MainActivity activity;
    public final LuxApplication context;
    public final Button luxButton;
    public final Button fcButton;
    public Unit unit;

    public ReadoutUpdater(final MainActivity activity) {
        this.activity = activity;
        this.context = (LuxApplication) activity.getApplicationContext();
        // The unit comes from storage, so the last chosen unit is back when the screen is created
        // again.
        this.unit = context.storage.unit();
        this.luxButton = activity.findViewById(R.id.buttonLux);
        this.fcButton = activity.findViewById(R.id.buttonFc);
        // Each listener gets this updater and an index: 0 for lux and 1 for fc.
        luxButton.setOnClickListener(new UnitClickListener(this, 0));
        fcButton.setOnClickListener(new UnitClickListener(this, 1));
    }

    /**
     * Marks the button of the current unit as selected and dims the other.
     */
    public void refresh() {
        mark(luxButton, unit == Unit.Lux);
        mark(fcButton, unit == Unit.Fc);
    }

    private static void mark(final Button button, final boolean selected) {
        button.setSelected(selected);
        // Half opacity dims the unselected button. After choosing fc, for example, fc is drawn at
        // 1.0 and lux at 0.5, and a unit that is neither leaves both dimmed.
        button.setAlpha(selected ? 1f : 0.5f);
    }
}
