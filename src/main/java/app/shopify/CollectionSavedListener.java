package app.shopify;

import androidx.annotation.Nullable;

import app.data.CollectionCallback;

/**
 * Passes on whether the collections were saved to the callback that asked for them.
 */
public final class CollectionSavedListener implements ResultCallback {
    public final CollectionCallback callback;

    public CollectionSavedListener(CollectionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... args) {
        callback.onComplete(success);
    }
}
