/*
 * Runs the whole app once so a person can look at the results, with no assertions. It marks the
 * light-sensor feature, launches MainActivity with a launcher intent, and feeds one reading
 * straight to the SensorManager listeners. It then waits on the app's buses so the readout
 * reflects that reading. The memory and help screens are built from the very intents the main
 * screen started, so their extras travel as they would on a device. Each screen goes through
 * show(), which settles, prints the visible texts and renders the decor view with native graphics.
 */
package com.brameza.luxlight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameza.luxlight.activity.HelpActivity;
import com.brameza.luxlight.activity.MainActivity;
import com.brameza.luxlight.activity.MemoryActivity;
import com.brameza.luxlight.app.LuxApplication;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;

import sensor.LightSensor;

/**
 * The start: launches the app as Android does on a device with a light sensor, shows the main
 * screen after one reading, then the memories screen (memory button) and the help screen (help
 * menu item). Prints each screen's texts and writes target/screen-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SensorApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    @Test
    public void start() throws Exception {
        final LuxApplication app = (LuxApplication) RuntimeEnvironment.getApplication();
        // Set before the activity is built, so anything its setup checks already sees the feature.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_LIGHT, true);
        final Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, MainActivity.class.getName());
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // The sensor wrapper whose sensor field is the device sensor that SensorApp registered;
        // events must name that sensor to reach its listener.
        final LightSensor light = (LightSensor) app.memoryController.delegate;
        // Can be overridden with -Dlux=..., and is 320 otherwise; a value that is not a number
        // fails the run with NumberFormatException.
        final float lux = Float.parseFloat(System.getProperty("lux", "320"));
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(light.sensor).setValues(new float[] {lux})
                        .setTimestamp(System.nanoTime()).build());
        // Waits for the lux bus and the app's event bus, so the reading reaches the screen before
        // it is printed.
        SensorApp.settle(light.luxBus, app.eventBus);
        show("main", main);

        main.findViewById(R.id.buttonMemory).performClick();
        // getNextStartedActivity removes the intent it returns, so the help click below finds only
        // its own intent.
        show("memories", Robolectric.buildActivity(MemoryActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get());

        shadowOf(main).clickMenuItem(R.id.nav_help);
        show("help", Robolectric.buildActivity(HelpActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get());
    }

    private static void show(final String name, final Activity activity) throws Exception {
        // With no buses this only idles the main looper twice, which runs layout and any posted
        // work for the new screen.
        SensorApp.settle();
        final View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + " (" + activity.getTitle() + ")");
        print(root);
        // A root that has not been laid out has zero width or height; a minimum of 1 pixel keeps
        // Bitmap.createBitmap from throwing.
        final Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        final File file = new File("target", "screen-" + name + ".png");
        // Creates target when it is missing; the result is ignored because an existing directory
        // also returns false.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   wrote " + file.getPath());
    }

    /**
     * Depth-first walk that skips an invisible or gone view together with all its children and
     * prints only non-empty texts. Buttons print too, because they are TextViews.
     */
    private static void print(final View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
