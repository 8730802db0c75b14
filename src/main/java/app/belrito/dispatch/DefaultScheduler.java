package app.belrito.dispatch;

import java.util.concurrent.Executor;

import javax.inject.Inject;

import persistence.EventStore;
import synchronization.SynchronizationGuard;

/**
 * Holds the executor, store, work scheduler and guard supplied together by injection, and only
 * stores them.
 */
public class DefaultScheduler {

    public final Executor executor;
    public final EventStore store;

    public final WorkScheduler scheduler;
    public final SynchronizationGuard guard;

    @Inject
    public DefaultScheduler(
            Executor executor,
            EventStore store,
            WorkScheduler scheduler,
            SynchronizationGuard guard) {
        this.executor = executor;
        this.store = store;
        this.scheduler = scheduler;
        this.guard = guard;
    }
}
