/*
 * Robolectric tests of MainActivity's options menu and the billing state behind it. Every test
 * starts with all permissions granted, so no permission request interrupts it, and with the main
 * looper idled after setup. State is driven through app.storageGen timestamps and counters and
 * through extra pause/resume cycles, and prepare() rebuilds the menu so its visibility reflects
 * that state. Delayed menu refreshes are found by reading the main looper's message queue
 * directly, and the store links are checked through the intents that the menu items start.
 */
package app.ui.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.brameza.luxlight.R;
import com.brameza.luxlight.activity.MainActivity;
import com.quadatia.andes.app.AndesApplication;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import tasks.DelayedTask;

@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {

    private AndesApplication app;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        app = (AndesApplication) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.permissions);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        idle();
    }

    private static void idle() {
        // Runs the main-looper tasks that are due now; delayed tasks stay queued, which
        // refreshIn3s relies on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void resume() {
        // Pausing first lets resume() run onResume again, so every call counts as one more resume.
        controller.pause().resume();
        idle();
    }

    /** Prepares the options menu again, as Android does before it shows it. */
    private void prepare() {
        main.invalidateOptionsMenu();
        idle();
    }

    private static long daysAgo(final long days) {
        // Wall-clock milliseconds, the same scale as the timestamps handed to storageGen.
        return System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days);
    }

    private boolean shown(final int id) {
        return shadowOf(main).getOptionsMenu().findItem(id).isVisible();
    }

    private boolean shown(final boolean removeAds, final boolean rate) {
        // True only when both items' visibility matches the two expected flags.
        return shown(R.id.action_remove_ads) == removeAds && shown(R.id.action_rate_it) == rate;
    }

    /** Whether a menu refresh (DelayedTask kind 13) is due on the main looper 3 s after the last resume. */
    private static boolean refreshIn3s() {
        // mMessages and next form the MessageQueue's own linked list of pending messages. They are
        // read by reflection because the queue offers no public way to list them.
        Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
        for (; m != null; m = ReflectionHelpers.getField(m, "next")) {
            // The due-time check passes for any message due later than now plus 2900 ms. For
            // example, a refresh posted with a 3000 ms delay and checked 40 ms later is due 2960
            // ms from now, so it counts.
            if (m.getCallback() instanceof DelayedTask && ((DelayedTask) m.getCallback()).kind == 13
                    && SystemClock.uptimeMillis() + 3000L - m.getWhen() < 100L) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void removeAdsShowsTheFirstTwoDaysRateAfterAndNeitherWhenPremium() {
        // A fresh install shows remove-ads and hides rate.
        assertTrue(shown(true, false));
        app.storageGen.installedTs(daysAgo(2));
        prepare();
        assertTrue(shown(false, true));
        // A donation counts for 150 days, from the next resume's check on.
        app.storageGen.donatedTs(daysAgo(151));
        resume();
        prepare();
        assertTrue(shown(false, true));
        app.storageGen.donatedTs(daysAgo(150));
        resume();
        prepare();
        assertTrue(shown(false, false));
    }

    @Test
    public void everyFifthResumeRefreshesTheMenuThreeSecondsLaterEvery25thWhenPremium() throws Exception {
        // Starts at 2 because setUp already made the first resume.
        for (int count = 2; count <= 5; count++) {
            if (count == 5) {
                // A subscription bought elsewhere; billing has connected (500 ms after start).
                BillingClient.addPurchase("subs", new Purchase("subscription.removeads", "s1", 1));
                // get() blocks the test until this no-op has run, 600 ms from now.
                app.executor.schedule(() -> null, 600L, TimeUnit.MILLISECONDS).get();
            }
            resume();
            assertEquals(count == 5, refreshIn3s());
        }
        // The 5th resume's check made the screen premium; the menu shows it after the refresh.
        assertTrue(shown(true, false));
        // Moves the looper clock ahead 3 s, so the queued refresh runs and the menu is rebuilt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(shown(false, false));

        // Premium: the 10th resume refreshes nothing, the 25th does.
        for (int count = 6; count < 25; count++) {
            if (count == 10) {
                resume();
                assertFalse(refreshIn3s());
            } else {
                // Advances the stored count without an actual resume, so the resume after the loop
                // is the 25th.
                app.storageGen.activityInc();
            }
        }
        resume();
        assertTrue(refreshIn3s());
    }

    @Test
    public void questionsAndAnswersShowTheInfoDialog() {
        shadowOf(main).clickMenuItem(R.id.action_q_and_a);
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.stringGen.infoTitle, shadowOf(dialog).getTitle().toString());
        // The expected message is infoMessage and infoDetail joined by a blank line.
        assertEquals(app.stringGen.infoMessage + "\n\n" + app.stringGen.infoDetail, shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void rateAndOtherAppsOpenTheStoreOrLogAWarning() {
        // Unpaid: buying shows nothing.
        shadowOf(main).clickMenuItem(R.id.action_remove_ads);
        shadowOf(main).clickMenuItem(R.id.action_donate_small);
        // Runs anything the two clicks posted to the main looper before checking that no activity
        // was started.
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        shadowOf(main).clickMenuItem(R.id.action_rate_it);
        // getNextStartedActivity consumes the intent it returns, so each check sees only the
        // latest click.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        shadowOf(main).clickMenuItem(R.id.action_other_apps);
        assertEquals("market://search?q=pub:Example+Studio", shadowOf(app).getNextStartedActivity().getDataString());

        // From here on, starting an activity that nothing resolves throws
        // ActivityNotFoundException, so both store links fail.
        shadowOf(app).checkActivities(true);
        shadowOf(main).clickMenuItem(R.id.action_rate_it);
        shadowOf(main).clickMenuItem(R.id.action_other_apps);
        // Two warnings, one per click, tagged AppLoggers and carrying the exception, show that
        // both failures were caught and logged rather than thrown.
        assertEquals(2, ShadowLog.getLogsForTag("AppLoggers").stream()
                .filter(log -> log.type == Log.WARN && log.throwable instanceof ActivityNotFoundException).count());
    }
}
