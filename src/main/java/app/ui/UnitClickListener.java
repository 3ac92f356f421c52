/*
 * Handles three option-button clicks. Actions 0 and 1 switch the readout unit to Lux or Fc, save
 * it, and redraw the readings. Any other action toggles the brightness seek bar and its label.
 */
package app.ui;

import controls.ReadoutUpdater;

import android.view.View;

import com.brameza.luxlight.activity.MainActivity;
import com.brameza.luxlight.app.LuxApplication;
import com.brameza.luxlight.dto.Unit;

public final class UnitClickListener implements View.OnClickListener {
    public final Object owner;
    public final int action;

    public UnitClickListener(Object owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // The owner is a ReadoutUpdater for actions 0 and 1 and a BrightnessSeekListener
                // otherwise, so it must match the action.
                ReadoutUpdater selector = (ReadoutUpdater) owner;
                Unit unit = Unit.Lux;
                selector.unit = unit;
                LuxApplication app = (LuxApplication) selector.context;
                // The unit is saved before refresh so that storage already holds the newly
                // selected unit.
                app.storage.unit(unit);
                selector.refresh();
                ((MainActivity) selector.activity).stats.updateLabels();
                return;
            }
            case 1: {
                ReadoutUpdater selector = (ReadoutUpdater) owner;
                Unit unit = Unit.Fc;
                selector.unit = unit;
                LuxApplication app = (LuxApplication) selector.context;
                app.storage.unit(unit);
                selector.refresh();
                ((MainActivity) selector.activity).stats.updateLabels();
                return;
            }
            default: {
                BrightnessSeekListener bsl = (BrightnessSeekListener) this.owner;
                // expanded starts false, so the first click shows the label and seek bar, and the
                // next click hides them again with GONE.
                boolean visible = !bsl.expanded;
                bsl.expanded = visible;
                bsl.valueLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
                bsl.seekBar.setVisibility(bsl.expanded ? View.VISIBLE : View.GONE);
            }
        }
    }
}
