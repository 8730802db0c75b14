package handlers;

import app.misc.BooleanCallback;

/**
 * The completion of the collections a late showcase loads: the load saves them itself and the late
 * pass waits on nothing, so the answer is only logged.
 */
public final class CollectionRouter implements BooleanCallback {
    public static final CollectionRouter INSTANCE = new CollectionRouter();

    private CollectionRouter() {
    }

    @Override
    public void onResult2(boolean success) {
        android.util.Log.i("LateLoadedEvent", "late showcase collections loaded: " + success);
    }
}
