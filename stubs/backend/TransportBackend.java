package backend;

import com.google.android.datatransport.runtime.backends.BackendResponse;

/** Stand-in for Google datatransport's TransportBackend (renamed package): sends one batch. */
public interface TransportBackend {

    BackendResponse send(BackendRequest request);
}
