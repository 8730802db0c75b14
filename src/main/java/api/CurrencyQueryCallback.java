package api;

import android.os.Handler;
import android.os.Looper;

import app.belrito.task.DispatchTask;
import app.shopify.StartupManager;

/**
 * The answer to the shop currency query of startup: handed to the main thread, where the shop's
 * currencies are kept and startup goes on (DispatchTask 19).
 */
public final class CurrencyQueryCallback implements kotlin.jvm.functions.Function1 {
    public final StartupManager manager;
    public final com.shopify.buy3.b_2.x7_2 query;

    public CurrencyQueryCallback(StartupManager manager, com.shopify.buy3.b_2.x7_2 query) {
        this.manager = manager;
        this.query = query;
    }

    @Override
    public Object invoke(Object result) {
        new Handler(Looper.getMainLooper()).post(new DispatchTask(manager, (r9.b_2) result, query));
        return kotlin.Unit.INSTANCE;
    }
}
