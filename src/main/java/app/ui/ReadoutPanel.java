package app.ui;

import android.widget.TextView;

import com.brameza.luxlight.activity.MainActivity;
import com.brameza.luxlight.app.LuxApplication;
import com.brameza.luxlight.dto.Unit;

import formatting.ValueFormatter;

/**
 * Holds the readout values and writes them into four text views.
 */
public final class ReadoutPanel {
    public final MainActivity activity;
    public double currentLux;
    public double currentFc;
    public double maxLux;
    public double maxFc;
    public double minLux;
    public double minFc;
    public final TextView luxText;
    public final TextView fcText;
    public final TextView minText;
    public final TextView maxText;

    public ReadoutPanel(final MainActivity activity) {
        this.activity = activity;
        LuxApplication applicationContext = (LuxApplication) activity.getApplicationContext();
        this.luxText = (TextView)activity.findViewById(2131230953);
        this.fcText = (TextView)activity.findViewById(2131230859);
        this.minText = (TextView)activity.findViewById(2131230789);
        this.maxText = (TextView)activity.findViewById(2131230855);
    }

    public String format(double lux) {
        // The unit and calibration are read at each call, so labels follow changes only when
        // updateLabels runs again.
        return ValueFormatter.format(lux, (Unit) this.activity.updater.unit, this.activity.luxView.calibration);
    }

    public void updateLabels() {
        this.luxText.setText(this.format(this.currentLux));
        double currentFc = this.currentFc;
        // Double.MAX_VALUE means no value has been recorded yet
        this.fcText.setText(this.format(currentFc == Double.MAX_VALUE ? 0.0 : currentFc));
        // The min and max labels both take the Fc fields.
        this.minText.setText(this.format(this.minFc));
        this.maxText.setText(this.format(this.maxFc));
    }
}
