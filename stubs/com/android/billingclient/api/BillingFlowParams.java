// Stands in for Play Billing's BillingFlowParams
package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play Billing's BillingFlowParams: the products a purchase flow would offer.
 */
public final class BillingFlowParams {

    final List<ProductDetailsParams> products;

    private BillingFlowParams(final List<ProductDetailsParams> products) {
        this.products = products;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        private List<ProductDetailsParams> products;

        public Builder setProductDetailsParamsList(final List<ProductDetailsParams> products) {
            this.products = products;
            return this;
        }

        /**
         * Builds even from a null or empty product list; the library's build throws when no
         * product details are given.
         */
        public BillingFlowParams build() {
            return new BillingFlowParams(products);
        }
    }

    /**
     * One product of the flow, by its details.
     */
    public static final class ProductDetailsParams {

        final ProductDetails details;

        private ProductDetailsParams(final ProductDetails details) {
            this.details = details;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {

            private ProductDetails details;

            public Builder setProductDetails(final ProductDetails details) {
                this.details = details;
                return this;
            }

            public ProductDetailsParams build() {
                return new ProductDetailsParams(details);
            }
        }
    }
}
