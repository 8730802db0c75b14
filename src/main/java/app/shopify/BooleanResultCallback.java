/*
 * Adapts a BooleanCallback to ResultCallback: onResult forwards only the success flag to onResult2
 * and drops any extra args.
 */
package app.shopify;

import androidx.annotation.Nullable;

import app.misc.BooleanCallback;

public class BooleanResultCallback implements ResultCallback {

    public final BooleanCallback holder;

    public BooleanResultCallback(BooleanCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... args) {
        this.holder.onResult2(success);
    }

}
