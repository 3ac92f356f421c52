// Stands in for Play Billing's ConsumeResponseListener
package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's ConsumeResponseListener: hears a consume answer, with the token
 * consumed, on the main looper.
 */
public interface ConsumeResponseListener {

    void onConsumeResponse(BillingResult result, String purchaseToken);
}
