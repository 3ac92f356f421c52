/*
 * Implements the platform sensor callbacks and turns each into a bus post; the default light
 * sensor is looked up once in the constructor, and the manager and handler are kept as public
 * fields.
 */
package sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import com.quadatia.epic.concurrent.EventBus;

/**
 * Reads the device's light sensor on its handler's thread: each reading goes to the lux bus as a
 * LuxEvent, each accuracy change to the status bus. Both buses start with no value, so a screen
 * that reposts a sticky value before the first reading counts nothing. The sensor is null on a
 * device without one.
 */
public final class LightSensor implements SensorEventListener {

    public final SensorManager sensorManager;
    public final Handler handler;
    public final Sensor sensor;
    public final EventBus luxBus = new EventBus(null);
    public final EventBus statusBus = new EventBus(null);

    public LightSensor(final SensorManager sensorManager, final Handler handler) {
        this.sensorManager = sensorManager;
        this.handler = handler;
        this.sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
    }

    @Override
    public void onSensorChanged(final SensorEvent event) {
        // For a light sensor values[0] holds the level in lux; the float widens to the double that
        // LuxEvent stores.
        luxBus.post(new LuxEvent(event.values[0]));
    }

    @Override
    public void onAccuracyChanged(final Sensor sensor, final int accuracy) {
        // The accuracy int is autoboxed, so the status bus carries an Integer holding one of
        // SensorManager's SENSOR_STATUS codes.
        statusBus.post(accuracy);
    }
}
