// Stands in for Play Billing's AcknowledgePurchaseResponseListener
package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's AcknowledgePurchaseResponseListener: hears an acknowledge answer, on
 * the main looper.
 */
public interface AcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(BillingResult result);
}
