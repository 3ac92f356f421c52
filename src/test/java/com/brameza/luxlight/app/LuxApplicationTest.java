/*
 * Checks the application's start-up and its stored settings under Robolectric. It covers which
 * helpers are built, the seeding of example memories, the device id, persistence of both stores
 * across a restart, fallbacks for corrupt or missing files, time-based rules, permissions, and the
 * screens shown without a sensor. restart() imitates a new process: it flushes both stores to
 * disk, then builds and starts a second LuxApplication on the same base context, so the second
 * instance reads the files the first one wrote.
 */
package com.brameza.luxlight.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.widget.TextView;

import com.brameza.luxlight.R;
import com.brameza.luxlight.SensorApp;
import com.brameza.luxlight.activity.HelpActivity;
import com.brameza.luxlight.activity.MainActivity;
import com.brameza.luxlight.dto.LuxSort;
import com.brameza.luxlight.dto.Memory;
import com.brameza.luxlight.dto.Unit;
import com.brameza.luxlight.storage.LuxStorage;
import com.quadatia.andes.storage.CyboStorage;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import util.LuxUtils;
import config.Permissions;

@RunWith(RobolectricTestRunner.class)
public class LuxApplicationTest {

    private LuxApplication app;

    @Before
    public void setUp() {
        app = (LuxApplication) RuntimeEnvironment.getApplication();
    }

    /** Starts the app once more in the same files, as a new process would. */
    private LuxApplication restart() throws Exception {
        // Flushing first matters because the second instance reads only from disk, and unsaved
        // values would look lost.
        SensorApp.flush(app.storage);
        SensorApp.flush(app.storageGen);
        final LuxApplication next = new LuxApplication();
        // attach is not public, so it is called by reflection; passing the first instance's base
        // context makes the new one share its files directory and settings.
        ReflectionHelpers.callInstanceMethod(Application.class, next, "attach",
                ClassParameter.from(Context.class, app.getBaseContext()));
        next.onCreate();
        return next;
    }

    private static String titles(final LuxApplication app) {
        final StringBuilder builder = new StringBuilder();
        for (final Memory memory : app.storage.memories()) {
            // Each title is followed by ';', so the titles "A" and "B" become "A;B;".
            builder.append(memory.title).append(';');
        }
        return builder.toString();
    }

    @Test
    public void startBuildsTheAppAndSeedsExamplesOnTheFirstRunOnly() throws Exception {
        assertEquals("OK", app.stringGen.ok);
        assertNotNull(app.imageGen);
        assertNotNull(app.billing);
        assertNotNull(app.ads);
        assertNotNull(app.atom);
        // The first start counts as run 1 and is the first run, so the three examples are seeded
        // and saved to LuxStorage.yml.
        assertEquals(1L, app.storageGen.runCount());
        assertTrue(app.isFirstRun());
        assertEquals("Hypermarket;Sunny day;Reading a book;", titles(app));
        assertTrue(new File(app.getFilesDir(), "LuxStorage.yml").exists());

        final LuxApplication second = restart();
        // The restart raises the count to 2 and is no longer a first run. The titles are
        // unchanged, so the examples are neither seeded again nor duplicated.
        assertEquals(2L, second.storageGen.runCount());
        assertFalse(second.isFirstRun());
        assertEquals("Hypermarket;Sunny day;Reading a book;", titles(second));
    }

    @Test
    public void deviceIdIsAndroidIdOrARandomUuidWhenBlank() throws Exception {
        // A non-blank ANDROID_ID is used as the device id as it is.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", restart().storageGen.deviceId());
        // A blank value, here a single space, gives a random UUID instead. Round-tripping it
        // through UUID.fromString proves the format, and the next restart yields a different one,
        // so a new id is made on each start.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, " ");
        final String first = restart().storageGen.deviceId();
        assertEquals(first, UUID.fromString(first).toString());
        assertNotEquals(first, restart().storageGen.deviceId());
    }

    @Test
    public void storesKeepTheirValuesAcrossARestart() throws Exception {
        app.storage.unit(Unit.Fc);
        app.storage.calibrate(1.5);
        app.storage.sortType(LuxSort.Type.Title);
        app.storage.sortDirection(LuxSort.Direction.Ascending);
        app.storageGen.donatedTs(1234L);
        app.storageGen.activityInc();
        final LuxApplication next = restart();
        assertEquals(Unit.Fc, next.storage.unit());
        assertEquals(1.5, next.storage.calibrate(), 1e-9);
        assertEquals(LuxSort.Type.Title, next.storage.sortType());
        assertEquals(LuxSort.Direction.Ascending, next.storage.sortDirection());
        assertEquals(1234L, next.storageGen.donatedTs());
        assertEquals(1L, next.storageGen.activity());
        // installedTs is carried over, not reset by the new start.
        assertEquals(app.storageGen.installedTs(), next.storageGen.installedTs());
    }

    @Test
    public void anUnreadableFileIsLoggedAndGivesTheDefaults() throws Exception {
        final File dir = Files.createTempDirectory("store").toFile();
        // Both files hold truncated YAML, so parsing fails in each constructor.
        Files.write(new File(dir, "LuxStorage.yml").toPath(), "memories: [ {title: '50% dim".getBytes());
        Files.write(new File(dir, "CyboStorage.yml").toPath(), "runCount: [".getBytes());
        ShadowLog.clear();
        final LuxStorage lux = new LuxStorage(dir);
        final CyboStorage cybo = new CyboStorage(dir);
        // Each store logs exactly one entry under its own tag instead of throwing.
        assertEquals(1, ShadowLog.getLogsForTag("LuxStorage").size());
        assertEquals(1, ShadowLog.getLogsForTag("CyboStorage").size());
        // Every value falls back to its default: Lux, factor 1.0, no memories, newest-first by
        // timestamp, and zero counters.
        assertEquals(Unit.Lux, lux.unit());
        assertEquals(1.0, lux.calibrate(), 1e-9);
        assertTrue(lux.memories().isEmpty());
        assertEquals(LuxSort.Type.Timestamp, lux.sortType());
        assertEquals(LuxSort.Direction.Descending, lux.sortDirection());
        assertEquals(0L, cybo.runCount());
        assertEquals(0L, cybo.donatedTs());

        // A directory with no file at all gives the same defaults.
        final LuxStorage missing = new LuxStorage(Files.createTempDirectory("empty").toFile());
        assertEquals(Unit.Lux, missing.unit());
        assertTrue(missing.memories().isEmpty());
    }

    @Test
    public void applicationRulesFollowTheStoredTimes() {
        final long day = TimeUnit.DAYS.toMillis(1);
        final long now = System.currentTimeMillis();
        // An install one day and one second ago counts as 1 day; ads are off at that age and on at
        // two days.
        app.storageGen.installedTs(now - day - 1000);
        assertEquals(1L, app.installedDays());
        assertFalse(app.isAds());
        app.storageGen.installedTs(now - 2 * day - 1000);
        assertTrue(app.isAds());

        // A donation 150 days ago still counts as paying in-app; at 151 days it no longer does.
        app.storageGen.donatedTs(now - 150 * day - 1000);
        assertEquals(150L, app.donatedDays());
        assertTrue(app.isPayingInApp());
        app.storageGen.donatedTs(now - 151 * day - 1000);
        assertFalse(app.isPayingInApp());
    }

    @Test
    public void permissionsAreTheDefaultsThenTheAppsEachOnce() {
        // Builds the expected order: the default permissions first, then the app's own, each kept
        // only at its first appearance.
        final java.util.List<String> expected = new java.util.ArrayList<>();
        for (final String permission : Permissions.DEFAULT) {
            if (!expected.contains(permission)) {
                expected.add(permission);
            }
        }
        for (final String permission : LuxUtils.CONFIG) {
            if (!expected.contains(permission)) {
                expected.add(permission);
            }
        }
        assertEquals(expected, Arrays.asList(app.permissions));
        // VIBRATE must come from one of the two lists.
        assertTrue(Arrays.asList(app.permissions).contains(Manifest.permission.VIBRATE));

        // Denying the whole list makes hasPermissions false, and granting it makes it true.
        shadowOf(app).denyPermissions(app.permissions);
        assertFalse(app.hasPermissions());
        shadowOf(app).grantPermissions(app.permissions);
        assertTrue(app.hasPermissions());
    }

    @Test
    public void withoutASensorTheNoticeShowsAndHelpShowsZero() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Idling runs the main-looper work queued while MainActivity started, after which the
        // latest dialog is the notice.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.settings.noticeTitle, shadowOf(dialog).getTitle().toString());

        final HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        final String body = ((TextView) help.findViewById(R.id.lbl_body)).getText().toString();
        // With no reading, the help text shows zero in both units; the body is passed as the
        // message so that a failure prints it.
        assertTrue(body, body.contains("0 lux (0 fc)"));
    }
}
