package app.belrito.dispatch;

import persistence.EventStore;
import sync.Session;

/** The guarded step before an upload: drops the stored events too old to be sent; answers how many. */
public final class StoreCleanup implements Session.Listener {

    public final EventStore store;

    public StoreCleanup(EventStore store) {
        this.store = store;
    }

    @Override
    public Object execute() {
        return store.cleanUp();
    }
}
