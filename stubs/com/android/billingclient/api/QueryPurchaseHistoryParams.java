// Stands in for Play Billing's QueryPurchaseHistoryParams
package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's QueryPurchaseHistoryParams: the product type (inapp or subs) whose
 * history is asked for.
 */
public final class QueryPurchaseHistoryParams {

    final String productType;

    private QueryPurchaseHistoryParams(final String productType) {
        this.productType = productType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        private String productType;

        public Builder setProductType(final String productType) {
            this.productType = productType;
            return this;
        }

        /**
         * Builds even with no type set; the library's build throws without one.
         */
        public QueryPurchaseHistoryParams build() {
            return new QueryPurchaseHistoryParams(productType);
        }
    }
}
