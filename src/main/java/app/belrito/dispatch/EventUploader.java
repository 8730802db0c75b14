/*
 * Uploads the persisted events stored for one transport context to the backend named by that
 * context. Each store-facing step runs as its own critical section of the shared guard, and two of
 * those sections are given this uploader itself, so they reach its injected fields through it. The
 * constructor only stores what injection supplies.
 */
package app.belrito.dispatch;

import android.content.Context;

import backend.BackendRegistry;
import backend.BackendRequest;
import backend.TransportBackend;

import com.google.android.datatransport.runtime.backends.BackendResponse;
import com.google.android.datatransport.runtime.time.WallTime;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

import logging.Logging;
import persistence.EventStore;
import persistence.PersistedEvent;
import synchronization.SynchronizationGuard;
import time.Clock;
import transport.TransportContext;
import transport.TransportTask;

public class EventUploader {

    public final Context context;
    public final BackendRegistry backends;
    public final EventStore store;

    public final WorkScheduler scheduler;
    public final Executor executor;
    public final SynchronizationGuard guard;
    public final Clock clock;

    @Inject
    public EventUploader(
            Context context,
            BackendRegistry backends,
            EventStore store,
            WorkScheduler scheduler,
            Executor executor,
            SynchronizationGuard guard,
            @WallTime Clock clock) {
        this.context = context;
        this.backends = backends;
        this.store = store;
        this.scheduler = scheduler;
        this.executor = executor;
        this.guard = guard;
        this.clock = clock;
    }

    /**
     * Checks for pending events and reads the batch for this context in guarded sections, sends it
     * outside the guard, then handles the result in a last guarded section. The network call
     * therefore never runs while the guard is held.
     */
    public void upload(final TransportContext event, final int attempt) {
        // The lookup happens before any guarded work, and a null backend is not an early exit: it
        // leads to the branch below that builds a response without sending.
        TransportBackend backend = backends.get(event.getBackendName());
        // The Boolean from this first section gates the whole call; false returns with nothing
        // loaded or sent.
        if (!(Boolean) guard.runCriticalSection(new CallbackDispatcher(this, event))) {
            return;
        }
        Iterable<PersistedEvent> events =
                guard.runCriticalSection(new TagCallback((TransportTask) () -> store.loadBatch(event)));
        // An empty batch returns here, so neither the send nor the final guarded section runs for
        // it.
        if (!events.iterator().hasNext()) {
            return;
        }
        BackendResponse response;
        if (backend == null) {
            Logging.log(
                    "Uploader", "Unknown backend for %s, deleting event batch for it...", event);
            // With no backend, a response is made locally and the loaded batch still reaches the
            // final section below.
            response = BackendResponse.a();
        } else {
            // Only each persisted entry's event payload is sent, together with the context's
            // extras.
            List payloads = new ArrayList<>();
            for (PersistedEvent persistedEvent : events) {
                payloads.add(persistedEvent.getEvent());
            }
            response = backend.send(new BackendRequest(payloads, event.getExtras()));
        }

        // The response, the same batch, the context and the attempt number go to the last guarded
        // section along with this uploader.
        guard.runCriticalSection(new AddressErrorCallback(this, response, events, event, attempt));
    }
}
