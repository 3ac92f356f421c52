/*
 * Starts the Google Mobile Ads SDK each time a manager is built, passing the application as
 * context and an OnInitListener for the completion callback, and exposes a fixed public array of
 * two identifier strings for other code to read.
 */
package com.quadatia.andes.ads;

import listeners.OnInitListener;

import com.quadatia.andes.app.AndesApplication;
import com.quadatia.andes.log.AndesLogger;
import com.google.android.gms.ads.MobileAds;

public final class AndesAdsManager {
    public static final String[] adDeviceIds;

    static {
        adDeviceIds = new String[]{
            //----------------------------------------------------------------------------------------
            "708D112563F86939E18EC18B7E21F52B",
            "BF7D3014E66782352A01540A079B75BE",
            //----------------------------------------------------------------------------------------
        };
    }

    // -------------------------------------------------------------------------------------------

    private static final AndesLogger log = new AndesLogger(AndesAdsManager.class);

    // -------------------------------------------------------------------------------------------

    public final AndesApplication app;

    // -------------------------------------------------------------------------------------------

    public AndesAdsManager(AndesApplication app) {
        this.app = app;
        // Initialization runs in the constructor, so creating the manager is what starts the SDK,
        // and the listener is called later, after the constructor has returned.
        MobileAds.initialize(app, new OnInitListener());
    }

    // -------------------------------------------------------------------------------------------
}
