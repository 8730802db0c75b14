package com.belrito.base.activity;

import app.callbacks.ProductCallbackRunnable;
import app.misc.BooleanCallback;

/**
 * Told whether the customizable product could be enabled; the customizer carries on with the
 * same product and request ids on its UI thread.
 */
public final class ProductCallback implements BooleanCallback {
    public final CustomizeProductDetailActivity.ProductLoader loader;
    public final long productId;
    public final long requestId;

    public ProductCallback(CustomizeProductDetailActivity.ProductLoader loader, long productId, long requestId) {
        this.loader = loader;
        this.productId = productId;
        this.requestId = requestId;
    }

    @Override
    public void onResult2(boolean success) {
        loader.activity.runOnUiThread(new ProductCallbackRunnable(this, success, productId, requestId));
    }
}
