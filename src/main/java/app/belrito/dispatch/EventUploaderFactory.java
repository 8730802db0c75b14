package app.belrito.dispatch;

import android.content.Context;

import backend.BackendRegistry;

import inject.Provider;

import java.util.concurrent.Executor;

import persistence.EventStore;
import synchronization.SynchronizationGuard;
import time.Clock;

/**
 * Builds a new EventUploader on every get() and asks each provider for its dependency at that
 * moment. Nothing is cached here.
 */
public final class EventUploaderFactory implements Provider<EventUploader> {
    public final Provider<Context> contextProvider;
    public final Provider<BackendRegistry> backendsProvider;
    public final Provider<EventStore> storeProvider;
    public final Provider<WorkScheduler> schedulerProvider;
    public final Provider<Executor> executorProvider;
    public final Provider<SynchronizationGuard> guardProvider;
    public final Provider<Clock> clockProvider;

    public EventUploaderFactory(
            Provider<Context> contextProvider,
            Provider<BackendRegistry> backendsProvider,
            Provider<EventStore> storeProvider,
            Provider<WorkScheduler> schedulerProvider,
            Provider<Executor> executorProvider,
            Provider<SynchronizationGuard> guardProvider,
            Provider<Clock> clockProvider) {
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
        // The argument order must match the EventUploader constructor: context, registry, store,
        // scheduler, executor, guard, clock.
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
