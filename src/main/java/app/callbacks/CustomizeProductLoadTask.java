/*
 * Starts loading a customizable product: it shows the loader's progress dialog, then enables the
 * product through StartupManager with the encoded id. It passes a ProductCallback carrying the
 * loader, the raw product id and the request id, so the result can continue the same load.
 */
package app.callbacks;

import com.belrito.base.activity.CustomizeProductDetailActivity;
import com.belrito.base.activity.ProductCallback;
import com.belrito.base.util.AppUtil;
import app.shopify.StartupManager;

public final class CustomizeProductLoadTask implements Runnable {
    public final CustomizeProductDetailActivity.ProductLoader owner;
    public final long productId;
    public final long requestId;

    public CustomizeProductLoadTask(CustomizeProductDetailActivity.ProductLoader productLoader, long j10, long j11) {
        this.owner = productLoader;
        this.productId = j10;
        this.requestId = j11;
    }

    @Override
    public final void run() {
        CustomizeProductDetailActivity.ProductLoader productLoader = this.owner;
        long j10 = this.productId;
        long j11 = this.requestId;
        productLoader.activity.progressDialog.show();
        StartupManager.enableZakekeProduct(AppUtil.encodeProductId(String.valueOf(j10)), new ProductCallback(productLoader, j10, j11));
    }
}
