package network;

/** Stand-in for the network-instrumentation SDK's per-source handle (renamed package): a name and its listener. */
public final class InstrumentationHandle {

    public final String name;
    public volatile InstrumentationListener listener;

    public InstrumentationHandle(String name, InstrumentationListener listener) {
        this.name = name;
        this.listener = listener;
    }
}
