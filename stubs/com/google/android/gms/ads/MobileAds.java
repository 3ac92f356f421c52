// Stands in for Google Mobile Ads' MobileAds. No ads SDK runs here, so there is nothing to set up
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for Google Mobile Ads' MobileAds. No ads SDK runs here, so there is nothing to set up:
 * initialising finishes at once and the listener hears it on the main looper.
 */
public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(final Context context, final OnInitializationCompleteListener listener) {
        // The listener is called with no InitializationStatus, unlike the SDK's callback, which
        // receives one.
        new Handler(Looper.getMainLooper()).post(listener::onInitializationComplete);
    }
}
