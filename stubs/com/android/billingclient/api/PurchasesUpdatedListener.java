// Stands in for Play Billing's PurchasesUpdatedListener
package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play Billing's PurchasesUpdatedListener: hears purchases that became known while
 * connected, on the main looper.
 */
public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
}
