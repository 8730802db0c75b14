/*
 * Bridges ResultCallback to a boolean-only callback: onResult forwards the success flag and drops
 * any extra arguments.
 */
package app.shopify;

import androidx.annotation.Nullable;

import app.misc.BooleanCallback2;

public class OperationCallbackWrapper implements ResultCallback {
    public final BooleanCallback2 delegate;

    public OperationCallbackWrapper(BooleanCallback2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... args) {
        delegate.onResult(success);
    }
}
