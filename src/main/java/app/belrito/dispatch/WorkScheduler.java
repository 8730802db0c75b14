/*
 * Schedules work for a transport context and attempt count; scheduleRetry also takes a retry flag.
 */
package app.belrito.dispatch;

import transport.TransportContext;

public interface WorkScheduler {

    void schedule(TransportContext event, int attempt);

    void scheduleRetry(TransportContext event, int attempt, boolean shouldRetry);
}
