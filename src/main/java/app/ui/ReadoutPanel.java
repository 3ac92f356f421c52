/*
 * Holds the light readings (current, lowest, highest, mean, sum and count) and renders four of
 * them into the main screen's text views. The values are formatted with the unit and calibration
 * currently held by the activity.
 */
package app.ui;

import android.widget.TextView;

import com.brameza.luxlight.R;
import com.brameza.luxlight.activity.MainActivity;

import formatting.ValueFormatter;

public final class ReadoutPanel {
    public final MainActivity activity;
    /**
     * These fields are written by callers. updateLabels only reads them and never recomputes mean
     * from sum and count.
     */
    public double current;
    public double lowest;
    public double sum;
    public double highest;
    public double count;
    public double mean;
    public final TextView currentText;
    public final TextView lowestText;
    public final TextView meanText;
    public final TextView highestText;

    public ReadoutPanel(final MainActivity activity) {
        this.activity = activity;
        this.currentText = activity.findViewById(R.id.text_lux_current);
        this.lowestText = activity.findViewById(R.id.text_lux_lowest);
        this.meanText = activity.findViewById(R.id.text_lux_mean);
        this.highestText = activity.findViewById(R.id.text_lux_highest);
    }

    public String format(double lux) {
        // The result depends on live activity state, so labels must be redrawn after a unit or
        // calibration change.
        return ValueFormatter.format(lux, this.activity.updater.unit, this.activity.luxView.calibration);
    }

    public void updateLabels() {
        this.currentText.setText(this.format(this.current));
        double lowest = this.lowest;
        // Double.MAX_VALUE means no value has been recorded yet
        this.lowestText.setText(this.format(lowest == Double.MAX_VALUE ? 0.0 : lowest));
        this.meanText.setText(this.format(this.mean));
        this.highestText.setText(this.format(this.highest));
    }
}
