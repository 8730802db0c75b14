/*
 * Runnable that, when run, calls the callback's onProductsLoaded with all four arguments null;
 * mode is stored, and the call is the same whatever its value.
 */
package app.shopify;

import app.misc.ProductListCallback;

public final class CallbackNotifyTask implements Runnable {
    public final ProductListCallback callback;
    public final int mode;

    @Override
    public final void run() {
        // Mode 0 and any other value end in the identical call.
        switch (this.mode) {
            case 0:
                this.callback.onProductsLoaded(null, null, null, null);
                break;
            default:
                this.callback.onProductsLoaded(null, null, null, null);
                break;
        }
    }

    public CallbackNotifyTask(ProductListCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }
}
