package com.google.android.datatransport.runtime.backends;

/**
 * Stand-in for Google datatransport's BackendResponse (the outcome of sending a batch to a
 * backend). a() is its fatalError(). Nothing is sent anywhere.
 */
public final class BackendResponse {

    public enum Status {
        OK,
        TRANSIENT_ERROR,
        FATAL_ERROR
    }

    public final Status status;
    public final long nextRequestWaitMillis;

    public BackendResponse(Status status, long nextRequestWaitMillis) {
        this.status = status;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    /** fatalError(): the batch cannot be delivered and is dropped. */
    public static BackendResponse a() {
        return new BackendResponse(Status.FATAL_ERROR, -1L);
    }
}
