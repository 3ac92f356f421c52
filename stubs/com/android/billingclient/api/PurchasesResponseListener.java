// Stands in for Play Billing's PurchasesResponseListener
package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play Billing's PurchasesResponseListener: hears a current purchases answer, on the
 * main looper.
 */
public interface PurchasesResponseListener {

    void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases);
}
