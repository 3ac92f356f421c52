// Stands in for Play Billing's QueryProductDetailsParams
package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play Billing's QueryProductDetailsParams: the products (id and type) whose details
 * are asked for.
 */
public final class QueryProductDetailsParams {

    final List<Product> products;

    private QueryProductDetailsParams(final List<Product> products) {
        this.products = products;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        private List<Product> products;

        public Builder setProductList(final List<Product> products) {
            this.products = products;
            return this;
        }

        /**
         * Builds from any list, null or empty; the library's build rejects an empty list or mixed
         * product types.
         */
        public QueryProductDetailsParams build() {
            return new QueryProductDetailsParams(products);
        }
    }

    /**
     * One product asked for: its id and its type (inapp or subs).
     */
    public static final class Product {

        final String productId;
        final String productType;

        private Product(final String productId, final String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {

            private String productId;
            private String productType;

            public Builder setProductId(final String productId) {
                this.productId = productId;
                return this;
            }

            public Builder setProductType(final String productType) {
                this.productType = productType;
                return this;
            }

            /**
             * Builds with a null id or type; the library's build throws then.
             */
            public Product build() {
                return new Product(productId, productType);
            }
        }
    }
}
