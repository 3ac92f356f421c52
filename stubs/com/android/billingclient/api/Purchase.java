// Stands in for Play Billing's Purchase
package com.android.billingclient.api;

import java.util.List;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Play Billing's Purchase: one product bought, its token, its state (1 purchased,
 * 2 pending) and whether it was acknowledged. Only a test builds one (BillingClient.addPurchase).
 */
public final class Purchase {

    private final String product;
    private final String purchaseToken;
    private final int purchaseState;
    boolean acknowledged;

    /**
     * Built from product, token and state, unlike the library's Purchase, which is built by
     * parsing purchase JSON and a signature.
     */
    public Purchase(final String product, final String purchaseToken, final int purchaseState) {
        this.product = product;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
    }

    public List<String> getProducts() {
        return Collections.singletonList(product);
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
