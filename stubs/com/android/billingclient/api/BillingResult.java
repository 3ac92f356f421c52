// Stands in for Play Billing's BillingResult
package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's BillingResult: the response code of one answer (0 is OK).
 */
public final class BillingResult {

    private final int responseCode;

    BillingResult(final int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
