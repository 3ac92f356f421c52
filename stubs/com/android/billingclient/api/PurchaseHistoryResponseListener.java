// Stands in for Play Billing's PurchaseHistoryResponseListener
package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play Billing's PurchaseHistoryResponseListener: hears a purchase history answer, on
 * the main looper.
 */
public interface PurchaseHistoryResponseListener {

    void onPurchaseHistoryResponse(BillingResult result, List<PurchaseHistoryRecord> records);
}
