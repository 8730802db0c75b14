package handlers;

import app.misc.BooleanCallback2;

/**
 * The completion of the products a late showcase loads by id: the load saves them itself and the
 * late pass waits on nothing, so the answer is only logged.
 */
public final class ProductRouter implements BooleanCallback2 {
    public static final ProductRouter INSTANCE = new ProductRouter();

    private ProductRouter() {
    }

    @Override
    public void onResult(boolean status) {
        android.util.Log.i("LateLoadedEvent", "late showcase products loaded: " + status);
    }
}
