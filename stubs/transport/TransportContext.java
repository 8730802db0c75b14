/*
 * The public class is built through a builder that rejects a missing backend name or priority.
 * This constructor accepts null for every field.
 */
package transport;

import com.google.android.datatransport.Priority;

import java.util.Arrays;
import java.util.Objects;

/**
 * Stand-in for Google datatransport's TransportContext (renamed package): backend name, extras
 * and priority of a stream of events. A value: equal fields, equal contexts.
 */
public class TransportContext {

    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    public TransportContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public String getBackendName() {
        return backendName;
    }

    public byte[] getExtras() {
        return extras;
    }

    public Priority getPriority() {
        return priority;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TransportContext)) {
            return false;
        }
        TransportContext other = (TransportContext) o;
        return Objects.equals(backendName, other.backendName)
                && Arrays.equals(extras, other.extras)
                && priority == other.priority;
    }

    @Override
    public int hashCode() {
        return Objects.hash(backendName, Arrays.hashCode(extras), priority);
    }
}
