/*
 * Shows live light readings and running statistics. onResume subscribes this activity to the light
 * sensor's lux bus, registers the sensor listener and reposts the sticky values. From then on,
 * handle folds each lux event into the ReadoutPanel counters and refreshes its labels. onPause
 * undoes the registration and the subscription and clears keep-screen-on, so readings only build
 * up while the activity is in front. The options menu opens help, sends a feedback email or zeroes
 * the statistics. Volume down goes to VolumeKeyHandler and volume up is swallowed.
 */
package com.brameza.luxlight.activity;

import controls.ReadoutUpdater;
import controls.VolumeKeyHandler;

import helpers.AppUtils;

import app.memory.MemoryCoordinator;

import app.ui.BrightnessSeekListener;
import app.ui.ReadoutPanel;

import app.ui.billing.PurchaseActivity;

import app.ui.state.ActivityState;

import events.EventHandler;
import events.ExecutorSubscriber;

import sensor.LightSensor;
import sensor.LuxEvent;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import common.AppLoggers;
import common.Intents;

import text.StringUtils;

import com.quadatia.andes.log.AndesLogger;
import com.quadatia.andes.resource.general.GenStrings;
import com.quadatia.epic.concurrent.EventBus;
import com.brameza.luxlight.R;
import com.brameza.luxlight.app.LuxApplication;

import java.util.concurrent.Executor;

/**
 * Main activity.
 */
public class MainActivity extends PurchaseActivity implements EventHandler
{
    /**
     * These fields are assigned in onCreate, and the later callbacks assume that has already run.
     */
    public LuxApplication app;
    public MemoryCoordinator sensors;
    public ReadoutPanel stats;
    public ReadoutUpdater updater;
    public BrightnessSeekListener luxView;
    public VolumeKeyHandler volumeHandler;

    public MainActivity() {
        super(R.layout.activity_main,
              false, true);
    }

    @Override
    public final void handle(final Object event) {
        // Events come through the ExecutorSubscriber added in onResume. The cast assumes that only
        // LuxEvent objects are posted on the lux bus; any other type throws ClassCastException.
        final LuxEvent luxEvent = (LuxEvent) event;

        // Readings 10, 20 and 30 give a count of 3, a sum of 60, a mean of 20, a lowest of 10 and a
        // highest of 30.
        double lux = luxEvent.lux;

        stats.count += 1;
        stats.sum += lux;

        stats.current = lux;
        // After a reset lowest starts at Double.MAX_VALUE, so the first reading always replaces
        // it. highest starts at 0 and stays 0 until a reading above 0 arrives.
        stats.lowest = Math.min(lux, stats.lowest);

        // count has just been incremented, so the divisor is at least 1.
        stats.mean = stats.sum / stats.count;
        stats.highest = Math.max(lux, stats.highest);

        stats.updateLabels();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        app = (LuxApplication) getApplicationContext();

        sensors = app.memoryController;

        stats = new ReadoutPanel(this);
        updater = new ReadoutUpdater(this);
        luxView = new BrightnessSeekListener(this);
        volumeHandler = new VolumeKeyHandler(this);

        setTitle(app.settings.appName);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);

        // The main menu and the purchase menu are inflated into the same menu, so their items
        // appear together.
        delegate.activity.getMenuInflater().inflate(R.menu.menu__main, menu);
        delegate.activity.getMenuInflater().inflate(R.menu.menu__purchase, menu);

        return true;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_VOLUME_UP:
                // Volume up breaks out of the switch and is consumed by the final return true,
                // with no action.
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                volumeHandler.onVolumeDown();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.nav_help:
                // REORDER_TO_FRONT brings an existing HelpActivity forward instead of stacking a
                // new copy.
                startActivity(Intents.create(this, HelpActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                break;
            case R.id.nav_report_error:
                final ActivityState state = this.state;

                final String subject = app.settings.feedbackSubject;

                final GenStrings stringGen = state.application.stringGen;
                final String email = stringGen.feedbackEmail;
                // ACTION_SENDTO with a mailto: URI reaches only apps that handle email addresses.
                // The subject comes from settings and the body from the string generator.
                final Intent intent = new Intent(Intent.ACTION_SENDTO)
                        .setData(Uri.parse(StringUtils.format("mailto:%s", email)))
                        .putExtra(Intent.EXTRA_SUBJECT, subject)
                        .putExtra(Intent.EXTRA_TEXT, stringGen.feedbackBody);
                final Context context = state.activity;
                final AndesLogger logger = AppLoggers.LOGGER;
                // If no app can handle the intent, startActivity throws. The error is only logged
                // as a warning, so the menu keeps working.
                try {
                    context.startActivity(intent);
                } catch (Throwable e) {
                    final AndesLogger errorLogger = AppLoggers.LOGGER;
                    final String message = AndesLogger.withThreadInfo(StringUtils.describe(e));
                    Log.w(errorLogger.tag, message, e);
                }
                break;
            case R.id.nav_reset:
                // This is the same reset as in onResume. Zeroing count and sum restarts the mean,
                // and setting lowest to Double.MAX_VALUE lets the next reading become the minimum.
                stats.count = 0;
                stats.sum = 0;
                stats.current = 0;
                stats.lowest = Double.MAX_VALUE;
                stats.mean = 0;
                stats.highest = 0;
                stats.updateLabels();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public final void onPause()
    {
        super.onPause();

        // Do not record more sensor data while paused.
        final LightSensor lightSensor = (LightSensor) sensors.delegate;
        final Sensor sensor = lightSensor.sensor;

        // The listener is only unregistered when a sensor exists, matching the conditional
        // registration in onResume.
        if (sensor != null)
            lightSensor.sensorManager.unregisterListener(lightSensor, sensor);

        // Stop updating statistics readout.
        final EventBus luxBus = ((LightSensor) sensors.delegate).luxBus;
        final Executor mainExecutor = app.mainExecutor;
        // A newly built ExecutorSubscriber is passed here, so whether it is removed depends on its
        // equality with the one added in onResume.
        luxBus.listeners.remove(new ExecutorSubscriber(mainExecutor, this));

        final Window window = delegate.activity.getWindow();

        // Clearing keep-screen-on lets the display sleep again once the activity is paused.
        if (window != null)
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public final void onResume()
    {
        // This stays false when there is no sensor or registration fails, and that brings up the
        // notice at the end.
        boolean isRegistered = false;

        super.onResume();

        // Start updating statistics readout.
        final EventBus luxBus = ((LightSensor) sensors.delegate).luxBus;
        final Executor mainExecutor = app.mainExecutor;
        // The subscription is added before the sticky lux value is reposted further down, so that
        // repost can reach handle.
        luxBus.listeners.add(new ExecutorSubscriber(mainExecutor, this));

        final Window window = delegate.activity.getWindow();

        if (window != null)
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Statistics restart on every resume, so readings taken before a pause are not mixed in.
        stats.count = 0;
        stats.sum = 0;
        stats.current = 0;
        stats.lowest = Double.MAX_VALUE;
        stats.mean = 0;
        stats.highest = 0;
        stats.updateLabels();

        updater.refresh();

        // Shows the calibration factor with one decimal place; for example, 2 becomes "2.0x".
        luxView.valueLabel.setText(StringUtils.format("%.1fx", luxView.calibration));

        // Start recording new sensor data.
        final LightSensor lightSensor = (LightSensor) sensors.delegate;
        final Sensor sensor = lightSensor.sensor;

        if (sensor != null)
            isRegistered = lightSensor.sensorManager.registerListener(
                    lightSensor, sensor, SensorManager.SENSOR_DELAY_UI, lightSensor.handler);

        // Post the current sticky values again.
        final EventBus statusBus = lightSensor.statusBus;
        statusBus.post(statusBus.sticky);
        lightSensor.luxBus.post(lightSensor.luxBus.sticky);

        final PackageManager packageManager = ((LuxApplication) app.memoryController.source).getPackageManager();
        final boolean sensorPresent = packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_LIGHT);

        // The notice appears when the listener did not register or when the package manager
        // reports no light sensor feature.
        if (!(isRegistered && sensorPresent))
            AppUtils.showNotice(this, app.settings.noticeTitle, app.settings.noticeMessage);
    }
}
