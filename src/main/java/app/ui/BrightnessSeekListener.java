/*
 * Links the brightness calibration seek bar to the main screen. It maps the stored calibration
 * factor to a progress position, turns user drags back into a factor, and refreshes the readout
 * labels live. The new factor is saved to storage only when the drag ends.
 */
package app.ui;

import text.StringUtils;

import android.graphics.PorterDuff;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brameza.luxlight.R;
import com.brameza.luxlight.activity.MainActivity;
import com.brameza.luxlight.app.LuxApplication;

public final class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity activity;
    public final LuxApplication app;
    public final SeekBar seekBar;
    public final TextView valueLabel;
    /**
     * Multiplier shown as "Nx". It is updated on every user drag but saved only in
     * onStopTrackingTouch.
     */
    public double calibration;

    /**
     * Toggled by the options button through UnitClickListener action 2. It starts false.
     */
    public boolean expanded;

    public BrightnessSeekListener(MainActivity activity) {
        this.activity = activity;
        this.app = (LuxApplication) activity.getApplicationContext();
        this.calibration = app.storage.calibrate();

        this.valueLabel = activity.findViewById(R.id.textBrightnessValue);
        SeekBar seekBar = activity.findViewById(R.id.seekBarBrightness);

        int color = app.preferences.color;

        // Both the track and the thumb are tinted with the user's chosen colour.
        seekBar.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        seekBar.getThumb().setColorFilter(color, PorterDuff.Mode.SRC_IN);

        this.seekBar = seekBar;

        // Progress 0-49 covers 0.5x-0.99x, progress 50 and up covers 1x and above
        int scale = (this.calibration < 1.0) ? 100 : 50;
        double offset =  (this.calibration - 0.5);
        // Example: calibration 0.75 gives 0.25 × 100 = 25, and 1.5 gives 1.5 × 50 = 75. The int
        // cast truncates, so 0.755 becomes 25 and reads back as 0.75.
        int init = (int) ((this.calibration < 1.0) ? (offset * scale) : (calibration * scale));
        this.seekBar.setProgress(init);
        // The listener is registered after setProgress, so the initial position does not fire
        // onProgressChanged.
        this.seekBar.setOnSeekBarChangeListener(this);

        ((Button) activity.findViewById(R.id.optionsButton)).setOnClickListener(new UnitClickListener(this, 2));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if(fromUser) {
            // Inverse of the constructor mapping: progress 25 gives 25/100 + 0.5 = 0.75, and
            // progress 75 gives 75/50 = 1.5. Progress 50 gives exactly 1.0 from either formula.
            this.calibration = progress < 50 ? (double) progress / 100 + 0.5 : (double) progress / 50;
            // The stats labels are redrawn at once because ReadoutPanel formats values using the
            // activity's calibration.
            activity.stats.updateLabels();
            String readableValue = StringUtils.format("%.1fx", calibration);
            this.valueLabel.setText(readableValue);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Persisting only when the touch ends avoids a storage write for every intermediate
        // progress step.
        app.storage.calibrate(Double.valueOf(calibration));
    }
}
