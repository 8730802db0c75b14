package backend;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google datatransport's BackendRegistry (renamed package): the backends by name.
 * None is registered here, so get() answers null and nothing is sent anywhere.
 */
public class BackendRegistry {

    public final Map<String, TransportBackend> backends = new HashMap<>();

    public TransportBackend get(String backendName) {
        return backends.get(backendName);
    }
}
