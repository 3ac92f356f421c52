/*
 * The test application: LuxApplication plus one light sensor with a 10000 lux maximum range, and
 * helpers that wait on the store's and the buses' executors.
 */
package com.brameza.luxlight;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.brameza.luxlight.app.LuxApplication;
import com.quadatia.epic.concurrent.EventBus;

import java.util.concurrent.ExecutorService;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app on a device with a light sensor of 10000 lux range; and a wait for the app's buses.
 */
public class SensorApp extends LuxApplication {

    @Override
    protected void attachBaseContext(final Context base) {
        // Added after super so the base context exists, and before the application's onCreate
        // runs, so the app starts with the sensor present.
        super.attachBaseContext(base);
        final Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        shadowOf(sensor).setMaximumRange(10000f);
        shadowOf((SensorManager) base.getSystemService(Context.SENSOR_SERVICE)).addSensor(sensor);
    }

    /**
     * Waits until the store's queued disk writes are done.
     */
    public static void flush(final Object store) throws Exception {
        ((ExecutorService) ReflectionHelpers.getField(store, "ses")).submit(() -> { }).get();
    }

    /**
     * Lets the buses deliver what was posted and runs what they handed to the main thread.
     */
    public static void settle(final EventBus... buses) throws Exception {
        // Two rounds are needed because work the main looper runs in the first round may post to
        // the buses again, and those posts are delivered in the second.
        for (int round = 0; round < 2; round++) {
            for (final EventBus bus : buses) {
                ((ExecutorService) bus.executor).submit(() -> { }).get();
            }
            ShadowLooper.idleMainLooper();
        }
    }
}
