/*
 * Robolectric tests of scheduled telemetry upload. setUp builds an EventUploader through its
 * factory from test doubles: an in-memory EventStore seeded with one event, a BackendRegistry that
 * each test fills, a WorkScheduler that records each schedule or retry with its attempt number,
 * and an executor that runs work at once. Each ActionRunnable run sends the stored batch for one
 * TransportContext and attempt. The tests then read the recorded schedule, the store and the
 * finish callbacks.
 */
package app.belrito.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.backends.BackendResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendRegistry;
import persistence.EventStore;
import persistence.PersistedEvent;
import synchronization.SynchronizationGuard;
import transport.TransportContext;

/** Telemetry upload: a scheduled run sends the stored batch and schedules what follows. */
@RunWith(RobolectricTestRunner.class)
public class EventUploaderTest {
    final TransportContext context = new TransportContext("cct", null, Priority.DEFAULT);
    final EventStore store = new EventStore();
    final BackendRegistry backends = new BackendRegistry();
    final List<String> scheduled = new ArrayList<>();
    final List<String> finished = new ArrayList<>();
    EventUploader uploader;

    @Before
    public void setUp() {
        WorkScheduler scheduler = new WorkScheduler() {
            @Override public void schedule(TransportContext event, int attempt) {
                scheduled.add("schedule " + attempt);
            }
            @Override public void scheduleRetry(TransportContext event, int attempt, boolean shouldRetry) {
                scheduled.add("retry " + attempt);
            }
        };
        // Runnable::run as the executor keeps every upload on the calling thread, so assertions
        // can follow each run() directly.
        uploader = new EventUploaderFactory(RuntimeEnvironment::getApplication, () -> backends, () -> store,
                () -> scheduler, () -> Runnable::run, SynchronizationGuard::new, () -> null).get();
        store.events.add(new PersistedEvent(1, context, "app opened"));
    }

    @Test
    public void aTransientErrorKeepsTheBatchForTheNextAttemptAndASentOneLeaves() {
        // One answer is taken per send, in order: the first attempt gets TRANSIENT_ERROR, the
        // second gets OK.
        List<BackendResponse.Status> answers = new ArrayList<>(List.of(BackendResponse.Status.TRANSIENT_ERROR, BackendResponse.Status.OK));
        List<Object> sent = new ArrayList<>();
        backends.backends.put("cct", request -> {
            sent.addAll(request.events);
            return new BackendResponse(answers.remove(0), 0);
        });
        new ActionRunnable(uploader, context, 1, () -> finished.add("run")).run();
        // After the transient error on attempt 1, a retry is scheduled as attempt 2 and the event
        // stays stored.
        assertEquals(List.of("retry 2"), scheduled);
        assertEquals(1, store.events.size());

        new ActionRunnable(uploader, context, 2, () -> finished.add("run")).run();
        assertTrue(store.events.isEmpty());
        assertEquals(List.of("app opened", "app opened"), sent);
        // The OK answer removes the event and schedules nothing more; the same event was sent
        // twice, and the finish callback ran once per run.
        assertEquals(List.of("retry 2"), scheduled);
        assertEquals(2, finished.size());
    }

    @Test
    public void anUnknownBackendDropsTheBatchAndOfflineWaitsForTheNextAttempt() {
        // No backend is registered for "cct" in this test, so the run drops the batch without
        // scheduling anything.
        new ActionRunnable(uploader, context, 1, () -> finished.add("run")).run();
        assertTrue(store.events.isEmpty());
        assertTrue(scheduled.isEmpty());

        store.events.add(new PersistedEvent(2, context, "product viewed"));
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, attempt 3 keeps the new event stored and schedules attempt 4.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        new ActionRunnable(uploader, context, 3, () -> finished.add("run")).run();
        assertEquals(List.of("schedule 4"), scheduled);
        assertEquals(1, store.events.size());
        assertEquals(2, finished.size());
    }
}
