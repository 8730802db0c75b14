package reporting;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the crash-reporting SDK's metadata: named sections of key/value pairs sent with a report. */
public final class MetadataState {

    public final Metadata metadata = new Metadata();

    /** The sections, created on first use. */
    public static final class Metadata {
        private final Map<String, Map<String, Object>> sections = new HashMap<>();

        public synchronized Map<String, Object> section(String name) {
            return sections.computeIfAbsent(name, key -> new HashMap<>());
        }
    }
}
