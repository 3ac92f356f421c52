/*
 * Maps Play Billing integer response codes, from -2 to 8, to named constants that carry a readable
 * message.
 */
package com.quadatia.andes.billing;

import lib.core.common.enums.ValueEnum;

public enum BillingResponseResult implements ValueEnum {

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

    public final String message;
    /**
     * The Play Billing response code this constant stands for; get relies on each value being
     * distinct.
     */
    public final int value;

    /**
     * Scans the constants in declaration order and returns the one whose code matches. A code
     * outside the table, such as 9, gives null, so callers must check the result.
     */
    public static BillingResponseResult get(int s) {
        for (BillingResponseResult it : BillingResponseResult.class.getEnumConstants()) {
            if (it.value() == s) {
                return it;
            }
        }
        return null;
    }

    BillingResponseResult(int value, String message) {
        this.message = message;
        this.value = value;
    }

    public String constant() {
        // Prefixes the constant's name, so OK gives BILLING_RESPONSE_RESULT_OK.
        return "BILLING_RESPONSE_RESULT_" + name();
    }

    public String message() {
        return message;
    }

    @Override
    public int value() {
        return value;
    }

}
