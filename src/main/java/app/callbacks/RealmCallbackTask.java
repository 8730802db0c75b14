package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import app.misc.BooleanCallback;
import app.shopify.ResultCallback;

/**
 * After the items of some categories were synced: on the main thread each category is stored with
 * its products (UiCallbackTask kind 16), then the callback hears the outcome.
 */
public final class RealmCallbackTask implements ResultCallback {
    public final HashMap categoryItems;
    public final BooleanCallback callback;

    public RealmCallbackTask(HashMap categoryItems, BooleanCallback callback) {
        this.categoryItems = categoryItems;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, Object... args) {
        new Handler(Looper.getMainLooper()).post(new UiCallbackTask(success, categoryItems, callback));
    }
}
