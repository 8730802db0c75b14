package app.belrito.task;

import app.misc.ShopActionListener;
import app.retry.StartupRetry;
import app.shopify.StartupManager;

/**
 * Tells the startup listener about a failed startup step, with a retry action that runs the
 * owner's startup again.
 */
public final class ErrorNotifier {

    private ErrorNotifier() {
    }

    public static void notifyFailure(StartupManager owner, ShopActionListener listener, StartupManager manager,
            Exception error, int statusCode) {
        listener.onItemError(manager, error, statusCode, new StartupRetry(owner));
    }
}
