package app.events;

import app.model.StoreUser;

/**
 * Posted on the event bus with the user that has just logged in.
 */
public final class CustomerEvent {
    public final StoreUser user;

    public CustomerEvent(StoreUser user) {
        this.user = user;
    }
}
