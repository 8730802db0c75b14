package com.google.android.datatransport.runtime.synchronization;

/**
 * Stand-in for Google datatransport's SynchronizationException: a guarded section that could not
 * run (unchecked, as in the library).
 */
public class SynchronizationException extends RuntimeException {

    public SynchronizationException(String message, Throwable cause) {
        super(message, cause);
    }
}
