package app.shopify;

import io.swagger.client.ApiCallback;

/**
 * A list the app loads from its backend at startup.
 */
public final class ListLoader {

    private ListLoader() {
    }

    /**
     * The backend callback of a list request made by a StartupManager: the list it loads is handed
     * to the manager on the main thread (TaskRunnable) to be saved.
     */
    public abstract static class LoadCallback implements ApiCallback {
        public final StartupManager owner;

        protected LoadCallback(StartupManager owner) {
            this.owner = owner;
        }
    }
}
