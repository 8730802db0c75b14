// Stands in for ExoPlayer's ListenerSet callbacks: Event is the same per-listener event as
// app.events.ListenerList.Event; IterationDoneEvent is told of each listener after an iteration,
// with the flags collected.
package util;

public interface ListenerGroup {
    interface Event extends app.events.ListenerList.Event {
    }

    interface IterationDoneEvent {
        void onIterationDone(Object listener, EventFlags flags);
    }
}
