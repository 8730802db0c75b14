package app.product;

import android.app.Activity;
import android.app.AlertDialog;

import app.callbacks.DialogActionRunnable;
import app.misc.BooleanCallback2;

/**
 * Receives the answer of a product load that was started to add a variant to the basket. On the
 * UI thread it closes the loading dialog and either adds the variant and opens the basket, or
 * loads the product again with the attempt count raised.
 */
public final class ProductQueryCallback implements BooleanCallback2 {
    public final Activity activity;
    public final AlertDialog dialog;
    public final String variantId;
    public final String productId;
    public final int attempt;

    public ProductQueryCallback(Activity activity, AlertDialog dialog, String variantId, String productId, int attempt) {
        this.activity = activity;
        this.dialog = dialog;
        this.variantId = variantId;
        this.productId = productId;
        this.attempt = attempt;
    }

    @Override
    public void onResult(boolean success) {
        activity.runOnUiThread(new DialogActionRunnable(dialog, success, variantId, activity, productId, attempt));
    }
}
