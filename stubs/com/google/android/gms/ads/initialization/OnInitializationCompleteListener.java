// Stands in for Google Mobile Ads' OnInitializationCompleteListener
package com.google.android.gms.ads.initialization;

/**
 * Stand-in for Google Mobile Ads' OnInitializationCompleteListener: hears that initialising the
 * ads SDK finished.
 */
public interface OnInitializationCompleteListener {

    void onInitializationComplete();
}
