/*
 * Receives one loaded page of products with a cursor and a page value; every argument except
 * hasMore may be null.
 */
package app.misc;

import androidx.annotation.Nullable;

import java.util.List;

import app.model.Product;

public interface ProductListCallback {

    void onProductsLoaded(
            @Nullable List<Product> products,
            @Nullable String nextCursor,
            @Nullable Integer pageInfo,
            Boolean hasMore
    );
}
