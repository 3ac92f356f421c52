// Stands in for Play Billing's ProductDetailsResponseListener
package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play Billing's ProductDetailsResponseListener: hears a product details answer, on
 * the main looper.
 */
public interface ProductDetailsResponseListener {

    void onProductDetailsResponse(BillingResult result, List<ProductDetails> details);
}
