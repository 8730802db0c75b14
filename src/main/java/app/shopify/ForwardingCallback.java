/*
 * Adapts onResult to the delegate's notifyResult: on success it passes true with the arguments,
 * and on failure it passes false alone, dropping any arguments.
 */
package app.shopify;

import androidx.annotation.Nullable;

public class ForwardingCallback implements ResultCallback {
    public final ResultCallback delegate;

    public ForwardingCallback(ResultCallback delegate){
        this.delegate = delegate;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... arguments) {
        if (success) {
            delegate.notifyResult(true, arguments);
        } else {
            delegate.notifyResult(false);
        }
    }
}
