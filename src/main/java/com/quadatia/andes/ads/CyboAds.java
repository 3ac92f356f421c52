/*
 * Initializes the mobile ads SDK when the application builds this object, and loads banners by
 * posting a BannerTask to the application's main-looper handler.
 */
package com.quadatia.andes.ads;

import android.app.Activity;

import lib.core.app.ads.BannerTask;

import com.quadatia.andes.app.CyboApplication;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;

public class CyboAds {

    public static final String[] testDeviceIds;

    static {
        testDeviceIds = new String[]{
                "62F9FFC06F46EC21B564F8A86ECA6743",
                "BF7D3014E66782352A01540A079B75BE"
        };
    }

    public final CyboApplication app;

    public CyboAds(CyboApplication app, String keyAppId) {
        CyboAds.class.getSimpleName();
        this.app = app;
        // Runs inside CyboApplication.onCreate, so initialization happens before any activity can
        // call loadBanner.
        MobileAds.initialize(this.app, keyAppId, null);
    }

    public static CyboApplication getApp(CyboAds ads) {
        return ads.app;
    }

    public void loadBanner(final Activity parent, final int adContainerId, final AdSize adSizeType, final String keyAdUnitId) {
        // The task runs later on the main thread, so loadBanner returns before the banner exists.
        app.handler.post(new BannerTask(this, parent, keyAdUnitId, adSizeType, adContainerId));
    }

}
