/*
 * Handles the outcome of enabling a customizable product, for a ProductCallback. Success continues
 * with loadProduct for the same product and request ids. Failure shows an error alert whose action
 * sets result code 1004 with the activity's current intent and then finishes the detail activity.
 */
package app.callbacks;

import android.app.Activity;

import app.misc.AlertDialogBuilder;
import com.belrito.R;
import com.belrito.base.activity.CustomizeProductDetailActivity;
import com.belrito.base.activity.ProductCallback;

public final class ProductCallbackRunnable implements Runnable {
    public final ProductCallback owner;
    public final boolean success;
    public final long productId;
    public final long requestId;

    public ProductCallbackRunnable(ProductCallback productCallback, boolean z10, long j10, long j11) {
        this.owner = productCallback;
        this.success = z10;
        this.productId = j10;
        this.requestId = j11;
    }

    @Override
    public final void run() {
        ProductCallback productCallback = this.owner;
        boolean z10 = this.success;
        long j10 = this.productId;
        long j11 = this.requestId;
        if (z10) {
            CustomizeProductDetailActivity customizeProductDetailActivity = productCallback.loader.activity;
            customizeProductDetailActivity.loadProduct(j10, j11, 0);
            return;
        }
        Activity activity = productCallback.loader.activity;
        // Setting the result and finishing are deferred to the alert's action, so the caller
        // receives 1004 only after the error has been shown; the button title here is not
        // upper-cased.
        new AlertDialogBuilder(activity).showMessage(activity.getString(R.string.ann_error_has_occured), productCallback.loader.activity.getString(R.string.button_title_ok), () -> {
            CustomizeProductDetailActivity customizeProductDetailActivity2 = productCallback.loader.activity;
            customizeProductDetailActivity2.setResult(1004, customizeProductDetailActivity2.getIntent());
            productCallback.loader.activity.finish();
        }, false);
    }
}
