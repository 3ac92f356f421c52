/*
 * Shows a help screen whose body text is filled in once, in onCreate, from the light sensor held
 * by the application. The two values are the sensor's maximum range and that range scaled by a
 * constant factor. The volume keys are intercepted: up navigates back and down does nothing.
 */
package com.brameza.luxlight.activity;

import sensor.LightSensor;

import android.hardware.Sensor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import app.ui.billing.BaseActivity;

import com.brameza.luxlight.R;
import com.brameza.luxlight.app.LuxApplication;

/**
 * Helpful information Activity.
 */
public class HelpActivity extends BaseActivity
{
    public LuxApplication app;

    public HelpActivity() {
        super(R.layout.activity_help, true, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        app = (LuxApplication) getApplicationContext();

        final TextView lblBody = findViewById(R.id.lbl_body);

        final Sensor sensor = ((LightSensor) app.memoryController.delegate).sensor;

        // A device without a light sensor leaves the sensor null, so both format arguments fall
        // back to 0.
        double maxLux = sensor != null
                ? sensor.getMaximumRange() : 0;

        // Example: a range of 10000 gives 929.0304.
        double maxFc = 0.09290304D * maxLux;

        final Object[] formatArgs = new Object[] {maxLux, maxFc};

        lblBody.setText(app.settings.context.getResources().getString(R.string.help__body, formatArgs));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_VOLUME_UP:
                onNavigateUp();
                return true;
            // Returning true consumes volume down with no action, so the volume does not change
            // while this screen is open.
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
