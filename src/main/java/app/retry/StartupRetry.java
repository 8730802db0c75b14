package app.retry;

import app.misc.ObjectCallback;
import app.shopify.StartupManager;

/**
 * The retry action handed out with a startup error: when the user answers the error, the
 * manager's startup runs again from the beginning.
 */
public final class StartupRetry implements ObjectCallback {
    public final StartupManager manager;

    public StartupRetry(StartupManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(Object answer) {
        manager.startInit();
    }
}
