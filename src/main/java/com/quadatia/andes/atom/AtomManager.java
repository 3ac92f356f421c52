/*
 * Owns the app's AtomHandle and a running total of donations. incTotalDonated updates the total on
 * the calling thread, then queues and sends a donate event through the handle on the app's
 * executor.
 */
package com.quadatia.andes.atom;

import com.quadatia.andes.app.AndesApplication;
import com.quadatia.epic.atom.dto.AnalyticsEventDonate;

import constants.Constants;

import java.io.File;

/**
 * The app's analytics. Its handle queues the events and sends them to the analytics server at
 * the setting atom.url (a system property), else at BASE_URL.
 */
public class AtomManager {

    public static final String BASE_URL = "http://127.0.0.1:8090/";

    public final AtomHandle handle;
    /**
     * What the donations credited since the start add up to.
     */
    public double totalDonated;

    /**
     * With debug set, the handle logs each answer of the server.
     */
    public AtomManager(final AndesApplication app, final File dir, final boolean debug) {
        // The property is read only here, at construction, so setting it later does not change an
        // existing handle.
        handle = new AtomHandle(app, dir, System.getProperty("atom.url", BASE_URL), debug);
    }

    /**
     * Adds the price to the total, queues a donate event and sends the queue on the app's executor.
     */
    public void incTotalDonated(final double price) {
        // The total lives only in this field and starts at zero for each new manager; two calls
        // with 1.99 and 2.99 give about 4.98.
        totalDonated += price;
        final AtomHandle h = handle;
        h.app.executor.execute(() -> {
            h.storage.add(new AnalyticsEventDonate(Constants.valueNew(), h.deviceId(), h.appId(),
                    null, null, null, null, null, h.appId(), null));
            h.send();
        });
    }
}
