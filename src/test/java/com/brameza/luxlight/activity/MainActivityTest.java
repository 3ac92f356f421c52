/*
 * Robolectric tests of the lux meter's main screen, running on SensorApp's light sensor. Readings
 * are pushed through the SensorManager shadow, and settle() then drains the lux, status and app
 * event buses plus the main looper. That lets the four readout labels, the storage and the dialogs
 * be checked right after a reading. Clicks go through performClick followed by a main-looper idle,
 * and persistence is proved by flushing the store's pending writes and reading a new LuxStorage
 * over the same files directory. The last tests cover the help screen and the notice shown when
 * the sensor listener cannot register.
 */
package com.brameza.luxlight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brameza.luxlight.R;
import com.brameza.luxlight.SensorApp;
import com.brameza.luxlight.app.LuxApplication;
import com.brameza.luxlight.dto.Memory;
import com.brameza.luxlight.dto.Unit;
import com.brameza.luxlight.storage.LuxStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVibrator;

import sensor.LightSensor;

@RunWith(RobolectricTestRunner.class)
@Config(application = SensorApp.class)
public class MainActivityTest {

    private LuxApplication app;
    private LightSensor light;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        app = (LuxApplication) org.robolectric.RuntimeEnvironment.getApplication();
        // The light sensor object that the memory controller reads from; read() addresses events
        // to its sensor field.
        light = (LightSensor) app.memoryController.delegate;
        // Set before the activity is built, so its setup finds a light sensor.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_LIGHT, true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Drains the startup posts, so each test begins from a settled screen.
        settle();
    }

    private void settle() throws Exception {
        SensorApp.settle(light.luxBus, light.statusBus, app.eventBus);
    }

    /**
     * Sends one reading straight to every registered listener, then settles fully so the labels
     * show it.
     */
    private void read(final float lux) throws Exception {
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(light.sensor).setValues(new float[] {lux})
                        .setTimestamp(System.nanoTime()).build());
        settle();
    }

    /**
     * The order is current, lowest, mean, highest, which every joined assertion below expects.
     */
    private String[] labels() {
        final int[] ids = {R.id.text_lux_current, R.id.text_lux_lowest, R.id.text_lux_mean, R.id.text_lux_highest};
        final String[] texts = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            texts[i] = ((TextView) activity.findViewById(ids[i])).getText().toString();
        }
        return texts;
    }

    private void click(final int id) throws Exception {
        activity.findViewById(id).performClick();
        // Only the main looper is idled; tests that need bus deliveries call settle() as well.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AlertDialog latestDialog() {
        // Returns null when no dialog has been shown in this test.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void appStartsAndTheMainScreenShowsItsReadoutsAndButtons() {
        // onResume registered the light sensor: the screen is running in the app's process.
        assertTrue(shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).hasListener(light));
        // All four readouts carry the lux suffix because lux is the starting unit.
        assertEquals(4, java.util.Arrays.stream(labels()).filter(text -> text.endsWith(" lux")).count());
        for (final int id : new int[] {R.id.buttonLux, R.id.buttonFc, R.id.buttonSave, R.id.buttonMemory}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        assertEquals("Lux,fc,Save,Memory", ((TextView) activity.findViewById(R.id.buttonLux)).getText() + ","
                + ((TextView) activity.findViewById(R.id.buttonFc)).getText() + ","
                + ((TextView) activity.findViewById(R.id.buttonSave)).getText() + ","
                + ((TextView) activity.findViewById(R.id.buttonMemory)).getText());
    }

    @Test
    public void liveReadoutShowsCurrentLowestMeanHighestAndStopsOnPause() throws Exception {
        // Right after opening, no Reset: only the sensor's readings count.
        read(12);
        read(48);
        read(30);
        // Readings 12, 48 and 30 give current 30, lowest 12, highest 48 and mean (12 + 48 + 30) /
        // 3 = 30.
        assertEquals("30 lux,12 lux,30 lux,48 lux", String.join(",", labels()));

        shadowOf(activity).clickMenuItem(R.id.nav_reset);
        read(10);
        read(20);
        read(30);
        // Only the readings after the reset count: lowest 10, highest 30, mean (10 + 20 + 30) / 3
        // = 20.
        assertEquals("30 lux,10 lux,20 lux,30 lux", String.join(",", labels()));

        controller.pause();
        // Sent while paused, when the listener is unregistered, so the labels do not move.
        read(500);
        assertEquals("30 lux,10 lux,20 lux,30 lux", String.join(",", labels()));
        assertFalse(shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).hasListener(light));

        // A resume counts the last real reading again.
        controller.resume();
        settle();
        // Lowest, mean and highest all equal 30, so the statistics start over from that one
        // reading; the 500 sent while paused never counts.
        assertEquals("30 lux,30 lux,30 lux,30 lux", String.join(",", labels()));
    }

    @Test
    public void unitButtonsSwitchStoreAndRefresh() throws Exception {
        read(100);
        click(R.id.buttonFc);
        assertEquals(Unit.Fc, app.storage.unit());
        // 100 lux divided by 10.764 lux per foot-candle is 9.29 fc, shown to two decimals.
        assertEquals("9.29 fc", labels()[0]);
        assertTrue(activity.findViewById(R.id.buttonFc).isSelected());
        assertFalse(activity.findViewById(R.id.buttonLux).isSelected());
        SensorApp.flush(app.storage);
        // A fresh LuxStorage over the same files directory reads the unit back, proving that it
        // reached disk after the flush.
        assertEquals(Unit.Fc, new LuxStorage(app.getFilesDir()).unit());

        click(R.id.buttonLux);
        assertEquals("100 lux", labels()[0]);
    }

    @Test
    public void calibrationBarMapsProgressAndStoresOnRelease() throws Exception {
        final View bar = activity.findViewById(R.id.seekBarBrightness);
        final TextView label = activity.findViewById(R.id.textBrightnessValue);
        // The calibration bar starts hidden, and the options button toggles it.
        assertEquals(View.GONE, bar.getVisibility());
        click(R.id.optionsButton);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.VISIBLE, label.getVisibility());

        read(100);
        // Progress 30 maps to a factor of 0.8, which scales the 100 lux reading to 80 lux;
        // progress 75 maps to 1.5.
        activity.luxView.onProgressChanged((SeekBar) bar, 30, true);
        assertEquals("0.8x", label.getText().toString());
        assertEquals("80 lux", labels()[0]);
        activity.luxView.onProgressChanged((SeekBar) bar, 75, true);
        // The storage is checked only after the release, which is where the bar's value is stored.
        activity.luxView.onStopTrackingTouch((SeekBar) bar);
        assertEquals("1.5x", label.getText().toString());
        assertEquals(1.5, app.storage.calibrate(), 1e-9);
        SensorApp.flush(app.storage);
        assertEquals(1.5, new LuxStorage(app.getFilesDir()).calibrate(), 1e-9);

        click(R.id.optionsButton);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void saveButtonAndVolumeDownStoreTheReadingUnderTheTypedTitle() throws Exception {
        read(250);
        final int before = app.storage.memories().size();
        click(R.id.buttonSave);
        AlertDialog dialog = latestDialog();
        // The prompt shows the reading and the calibration factor, which is 1.0 by default.
        assertEquals("250 lux (1.0x)", shadowOf(dialog).getMessage().toString());
        ((EditText) shadowOf(dialog).getView()).setText("Desk");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // The newest memory sits at index 0, and the later empty-title check relies on this as
        // well.
        final Memory memory = app.storage.memories().get(0);
        assertEquals("Desk", memory.title);
        assertEquals(250.0, memory.val, 1e-9);
        assertEquals(Unit.Lux, memory.unit);
        assertEquals(before + 1, app.storage.memories().size());
        // A positive vibration time shows that the save gave haptic feedback.
        assertTrue(shadowOf((android.os.Vibrator) app.vibrator.service).getMilliseconds() > 0);

        // Volume-down is consumed and opens the same save dialog; cancelling it with the negative
        // button stores nothing.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        dialog = latestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals(before + 1, app.storage.memories().size());

        click(R.id.buttonSave);
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Saving without typing a title stores an empty title.
        assertEquals("", app.storage.memories().get(0).title);
    }

    @Test
    public void memoryButtonAndMenuStartTheirScreens() throws Exception {
        click(R.id.buttonMemory);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemoryActivity.class.getName(), next.getComponent().getClassName());

        shadowOf(activity).clickMenuItem(R.id.nav_help);
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), next.getComponent().getClassName());
        // The help intent carries exactly FLAG_ACTIVITY_REORDER_TO_FRONT, so an open help screen
        // is brought forward rather than started again.
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, next.getFlags());

        shadowOf(activity).clickMenuItem(R.id.nav_report_error);
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, next.getAction());
        assertEquals("mailto:" + app.stringGen.feedbackEmail, next.getDataString());
        assertEquals(app.settings.feedbackSubject, next.getStringExtra(Intent.EXTRA_SUBJECT));

        // No activity resolves from here on, so the mail intent fails; the log is cleared so that
        // only the warning from this click is seen.
        shadowOf(app).checkActivities(true);
        ShadowLog.clear();
        shadowOf(activity).clickMenuItem(R.id.nav_report_error);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.type == android.util.Log.WARN));
        // Volume-up is also consumed on the main screen.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    @Test
    public void helpScreenShowsSensorRangeAndHandlesVolumeKeys() {
        final HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        final String body = ((TextView) help.findViewById(R.id.lbl_body)).getText().toString();
        // 10000 lux is SensorApp's sensor range, and 10000 / 10.764 gives 929 fc.
        assertTrue(body, body.contains("10000 lux (929 fc)"));
        assertTrue(help.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        // Volume-down is consumed without closing the help screen, while volume-up closes it.
        assertFalse(help.isFinishing());
        assertTrue(help.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertTrue(help.isFinishing());
    }

    @Test
    public void noticeShowsWhenTheSensorCannotBeUsed() throws Exception {
        assertNull(latestDialog());
        // Makes listener registration fail; the pause and resume make the screen register again
        // and run into the failure.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).setForceListenersToFail(true);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        final AlertDialog dialog = latestDialog();
        assertNotNull(dialog);
        // The notice uses the title and message from the app's settings.
        assertEquals(app.settings.noticeTitle, shadowOf(dialog).getTitle().toString());
        assertEquals(app.settings.noticeMessage, shadowOf(dialog).getMessage().toString());
    }
}
