/*
 * Request record whose builder collects fields; build() snapshots the headers into an unmodifiable
 * copy, so later builder edits don't reach it.
 */
package network;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import timing.Timing;

/** Stand-in for the network-instrumentation SDK's request record (renamed package). */
public final class RequestRecord {

    public final String uid;
    public final String url;
    public final String method;
    public final byte[] body;
    public final Map<String, String> headers;
    public final Timing timing;

    public RequestRecord(String uid, String url, String method, byte[] body, Map<String, String> headers, Timing timing) {
        this.uid = uid;
        this.url = url;
        this.method = method;
        this.body = body;
        this.headers = headers;
        this.timing = timing;
    }

    public String uid() {
        return uid;
    }

    public static final class Builder {
        public String uid;
        public String url;
        public String method;
        public byte[] body;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public Timing timing;

        public void setMethod(String method, byte[] body) {
            this.method = method;
            this.body = body;
        }

        public RequestRecord build() {
            return new RequestRecord(uid, url, method, body, Collections.unmodifiableMap(new LinkedHashMap<>(headers)), timing);
        }
    }
}
