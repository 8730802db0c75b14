/*
 * Response record built by a builder; build() snapshots the headers into an unmodifiable copy and
 * always leaves tag and protocol null, since the builder has no field for either.
 */
package network;

import com.cyrarix.sdk.instrumentation.NetworkRequestTag;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import timing.Timing;

/**
 * Stand-in for the network-instrumentation SDK's response record (renamed package): the answer to
 * a request (by its uid), or code 0 and an error message when the call failed.
 */
public final class ResponseRecord {

    public final String requestUid;
    public final int code;
    public final String error;
    public final byte[] body;
    public final Timing requestTiming;
    public final Timing responseTiming;
    public final NetworkRequestTag tag;
    public final Map<String, String> headers;
    public final long tookMs;
    public final String protocol;

    public ResponseRecord(String requestUid, int code, String error, byte[] body, Timing requestTiming,
            Timing responseTiming, NetworkRequestTag tag, Map<String, String> headers, long tookMs, String protocol) {
        this.requestUid = requestUid;
        this.code = code;
        this.error = error;
        this.body = body;
        this.requestTiming = requestTiming;
        this.responseTiming = responseTiming;
        this.tag = tag;
        this.headers = headers;
        this.tookMs = tookMs;
        this.protocol = protocol;
    }

    public static final class Builder {
        public String requestUid;
        public int code;
        public String error;
        public byte[] body;
        public Timing requestTiming;
        public Timing responseTiming;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public long tookMs;

        public void setRequestUid(String requestUid) {
            this.requestUid = requestUid;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setTookMs(long tookMs) {
            this.tookMs = tookMs;
        }

        public ResponseRecord build() {
            return new ResponseRecord(requestUid, code, error, body, requestTiming, responseTiming, null,
                    Collections.unmodifiableMap(new LinkedHashMap<>(headers)), tookMs, null);
        }
    }
}
