package app.events;

/**
 * The callbacks run over a list of listeners: an Event is invoked once for each listener, and an
 * IterationCallback is told about each listener when an iteration has finished, with the flags
 * that were collected during it.
 */
public interface ListenerList {

    interface Event {
        void invoke(Object listener);
    }

    interface IterationCallback {
        void onFinished(Object listener, Flags flags);
    }
}
