// Stands in for Play Billing's BillingClientStateListener
package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's BillingClientStateListener: hears, on the main looper, that the
 * connection was set up or lost.
 */
public interface BillingClientStateListener {

    void onBillingServiceDisconnected();

    void onBillingSetupFinished(BillingResult result);
}
