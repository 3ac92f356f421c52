/*
 * Enumerates billing result codes, each pairing a numeric code with a readable message. get maps a
 * raw integer back to its constant through AppUtils.fromValue, and constant builds a prefixed name
 * string from the enum name.
 */
package com.quadatia.andes.billing.common;

import contract.Valued;

import utility.AppUtils;

@SuppressWarnings({"unused", "WeakerAccess"})
public enum AndesBillingResponseCode implements Valued<Integer> {

    FEATURE_NOT_SUPPORTED(-2, "Requested feature is not supported by Play Store on the current device"),
    SERVICE_DISCONNECTED(-1, "Play Store service is not connected now - potentially transient state"),
    OK(0, "Success"),
    USER_CANCELED(1, "User pressed back or canceled a dialog"),
    SERVICE_UNAVAILABLE(2, "Network connection is down"),
    BILLING_UNAVAILABLE(3, "Billing API version is not supported for the type requested"),
    ITEM_UNAVAILABLE(4, "Requested product is not available for purchase"),
    DEVELOPER_ERROR(5, "Invalid arguments provided to the API"),
    ERROR(6, "Fatal error during the API action"),
    ITEM_ALREADY_OWNED(7, "Failure to purchase since item is already owned"),
    ITEM_NOT_OWNED(8, "Failure to consume since item is not owned");
    
    private final String message;
    private final int value;
    
    private AndesBillingResponseCode(final int value, final String message) {
        this.value = value;
        this.message = message;
    }

    // Lookup matches the given integer against each constant's value(). The result for a number
    // not listed here is whatever AppUtils.fromValue returns.
    public static AndesBillingResponseCode get(final int value) {
        return (AndesBillingResponseCode) AppUtils.fromValue(AndesBillingResponseCode.class, value);
    }

    // For example, OK yields BILLING_RESPONSE_RESULT_OK.
    public String constant() {
        return "BILLING_RESPONSE_RESULT_" + name();
    }

    public String message() {
        return message;
    }

    @Override
    public Integer value() {
        return value;
    }
}
