// Stands in for Play Billing's PurchaseHistoryRecord
package com.android.billingclient.api;

import java.util.List;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Play Billing's PurchaseHistoryRecord: the latest purchase of one product, by its
 * token. Only a test builds one (BillingClient.addHistory).
 */
public final class PurchaseHistoryRecord {

    private final String product;
    private final String purchaseToken;

    /**
     * Built from product and token, unlike the library's, which parses history JSON and a
     * signature.
     */
    public PurchaseHistoryRecord(final String product, final String purchaseToken) {
        this.product = product;
        this.purchaseToken = purchaseToken;
    }

    public List<String> getProducts() {
        return Collections.singletonList(product);
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
