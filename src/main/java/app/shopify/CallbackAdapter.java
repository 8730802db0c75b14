/*
 * Adapts a RealmCallbackTask so it can be used where a ResultCallback is expected.
 */
package app.shopify;

import androidx.annotation.Nullable;

public class CallbackAdapter implements ResultCallback {
    public final RealmCallbackTask callback;

    public CallbackAdapter(RealmCallbackTask callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable @org.jetbrains.annotations.Nullable Object... args) {
        if (success) {
            // Only args[0] is forwarded, so a success call needs at least one argument; on failure
            // every argument is dropped.
            callback.onResult(true, args[0]);
        } else {
            callback.onResult(false);
        }
    }
}
