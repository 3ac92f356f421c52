// Stands in for Play Billing's QueryPurchasesParams
package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's QueryPurchasesParams: the product type (inapp or subs) whose current
 * purchases are asked for.
 */
public final class QueryPurchasesParams {

    final String productType;

    private QueryPurchasesParams(final String productType) {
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
        public QueryPurchasesParams build() {
            return new QueryPurchasesParams(productType);
        }
    }
}
