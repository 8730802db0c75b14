package network;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the network-instrumentation SDK's entry point (renamed package): one handle per
 * source name ("okhttp2", "okhttp3"), each with an in-memory recorder.
 */
public final class Instrumentation {

    private static final Map<String, InstrumentationHandle> HANDLES = new HashMap<>();

    private Instrumentation() {
    }

    public static synchronized InstrumentationHandle handle(String name) {
        InstrumentationHandle handle = HANDLES.get(name);
        if (handle == null) {
            handle = new InstrumentationHandle(name, new InstrumentationListener());
            HANDLES.put(name, handle);
        }
        return handle;
    }
}
