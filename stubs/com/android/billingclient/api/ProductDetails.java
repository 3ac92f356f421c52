// Stands in for Play Billing's ProductDetails
package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's ProductDetails: the store offers no product here, so none is ever
 * built and no purchase flow starts.
 */
public final class ProductDetails {

    private ProductDetails() {
    }
}
