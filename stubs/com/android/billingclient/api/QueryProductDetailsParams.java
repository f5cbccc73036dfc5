// Stand-in for Play Billing: which products to look up.
package com.android.billingclient.api;

import java.util.List;

public class QueryProductDetailsParams {
    List<Product> products = List.of();

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final QueryProductDetailsParams params = new QueryProductDetailsParams();

        public Builder setProductList(List<Product> products) {
            params.products = products;
            return this;
        }

        public QueryProductDetailsParams build() {
            return params;
        }
    }

    public static class Product {
        String productId;

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private final Product product = new Product();

            public Builder setProductId(String productId) {
                product.productId = productId;
                return this;
            }

            /** The store here sells one-time products only. */
            public Builder setProductType(String productType) {
                return this;
            }

            /**
             * Play Billing's build throws when the id or type is missing; this stub checks
             * nothing.
             */
            public Product build() {
                return product;
            }
        }
    }
}
