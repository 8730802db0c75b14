/*
 * Builds a new EventUploader on every get call by asking each of seven suppliers for one
 * dependency at that moment and passing the results to the uploader's constructor. The suppliers
 * themselves are stored, not their values, so two get calls return distinct uploaders whose
 * dependencies are whatever each supplier returns at that time.
 */
package app.belrito.dispatch;

import android.content.Context;

import backend.BackendRegistry;

import app.inject.Supplier;

import java.util.concurrent.Executor;

import persistence.EventStore;
import synchronization.SynchronizationGuard;
import time.Clock;

public final class EventUploaderFactory implements Supplier<EventUploader> {
    /**
     * Each field holds a supplier rather than a value; nothing is fetched until get runs.
     */
    public final Supplier<Context> contextProvider;
    public final Supplier<BackendRegistry> backendsProvider;
    public final Supplier<EventStore> storeProvider;
    public final Supplier<WorkScheduler> schedulerProvider;
    public final Supplier<Executor> executorProvider;
    public final Supplier<SynchronizationGuard> guardProvider;
    public final Supplier<Clock> clockProvider;

    public EventUploaderFactory(
            Supplier<Context> contextProvider,
            Supplier<BackendRegistry> backendsProvider,
            Supplier<EventStore> storeProvider,
            Supplier<WorkScheduler> schedulerProvider,
            Supplier<Executor> executorProvider,
            Supplier<SynchronizationGuard> guardProvider,
            Supplier<Clock> clockProvider) {
        this.contextProvider = contextProvider;
        this.backendsProvider = backendsProvider;
        this.storeProvider = storeProvider;
        this.schedulerProvider = schedulerProvider;
        this.executorProvider = executorProvider;
        this.guardProvider = guardProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public EventUploader get() {
        // Each supplier is asked exactly once per get, in the constructor's parameter order:
        // context, backends, store, scheduler, executor, guard, clock.
        return new EventUploader(
                contextProvider.get(),
                backendsProvider.get(),
                storeProvider.get(),
                schedulerProvider.get(),
                executorProvider.get(),
                guardProvider.get(),
                clockProvider.get());
    }
}
