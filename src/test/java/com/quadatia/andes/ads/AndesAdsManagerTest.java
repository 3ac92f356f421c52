/*
 * Checks that starting the application initialises ads: once the main looper has run, a debug
 * entry ending in "onInitializationComplete: done" must be logged under the OnInitListener tag.
 */
package com.quadatia.andes.ads;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AndesAdsManagerTest {

    @Test
    public void startTellsTheListenerThatAdsAreInitialised() {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("OnInitListener").stream()
                .anyMatch(log -> log.type == Log.DEBUG && log.msg.endsWith("onInitializationComplete: done")));
    }
}
