package http;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the network-instrumentation SDK's header helper (renamed package): one value per
 * header name, repeated values joined with ", ".
 */
public final class HeaderMapper {

    private HeaderMapper() {
    }

    public static Map<String, String> flatten(Map<String, List<String>> headers) {
        Map<String, String> flat = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            flat.put(entry.getKey(), String.join(", ", entry.getValue()));
        }
        return flat;
    }
}
