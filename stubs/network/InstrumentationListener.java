package network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the network-instrumentation SDK's listener (renamed package): a recorder that keeps
 * every request and response record it is handed, in memory. Nothing is sent.
 */
public class InstrumentationListener {

    public final List<RequestRecord> requests = Collections.synchronizedList(new ArrayList<>());
    public final List<ResponseRecord> responses = Collections.synchronizedList(new ArrayList<>());

    public void onRequest(String source, RequestRecord record) {
        requests.add(record);
    }

    public void onResponse(String source, ResponseRecord record) {
        responses.add(record);
    }
}
