package app.belrito.dispatch;

import com.google.android.datatransport.runtime.backends.BackendResponse;

import persistence.PersistedEvent;
import sync.Session;
import transport.TransportContext;

/**
 * The guarded step after a telemetry batch was sent: a transient error keeps the batch and asks
 * for a retry with the next attempt number; otherwise the batch leaves the store (delivered or
 * undeliverable) and events still pending for the context get a new upload.
 */
public final class AddressErrorCallback implements Session.Listener {

    public final EventUploader uploader;
    public final BackendResponse response;
    public final Iterable<PersistedEvent> events;
    public final TransportContext context;
    public final int attempt;

    public AddressErrorCallback(EventUploader uploader, BackendResponse response, Iterable<PersistedEvent> events,
                                TransportContext context, int attempt) {
        this.uploader = uploader;
        this.response = response;
        this.events = events;
        this.context = context;
        this.attempt = attempt;
    }

    @Override
    public Object execute() {
        if (response.status == BackendResponse.Status.TRANSIENT_ERROR) {
            uploader.scheduler.scheduleRetry(context, attempt + 1, true);
        } else {
            uploader.store.recordSuccess(events);
            if (uploader.store.hasPending(context)) {
                uploader.scheduler.scheduleRetry(context, 1, true);
            }
        }
        return null;
    }
}
