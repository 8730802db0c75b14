/*
 * Records each OkHttp 2 call for instrumentation. Before the call proceeds, it builds a
 * RequestRecord from the request's headers, body bytes and size estimates and hands it to the
 * "okhttp2" listener. It then times the call and reports either a mapped ResponseRecord or an
 * error record to the same listener, and the request uid links the two records. A failure while
 * building the request record happens before the try block, so it propagates with no response
 * report. A failed call is reported and its throwable rethrown.
 */
package com.cyrarix.sdk.instrumentation;

import com.squareup.okhttp.Headers;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.internal.http.RequestLine;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okio.Buffer;

import http.HeaderMapper;
import network.Instrumentation;
import network.InstrumentationHandle;
import network.InstrumentationListener;
import network.RequestRecord;
import network.ResponseRecord;
import timing.Timing;
import util.Preconditions;

/**
 * Uses classes from the com.squareup.okhttp package.
 */
public class OkHttp2Interceptor implements Interceptor {
    /**
     * The locals declared here carry state from the request phase into the try: the timing and uid
     * for the response record, and the start time.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Timing requestTiming;
        String requestUid;
        long beforeStartedAt;

        {
            Request request = chain.request();

            byte[] requestBytes = null;
            RequestBody requestBody = request.body();
            Headers headers = request.headers();

            // The recorded headers gain a Content-Type built from the body's media type. They are
            // a new Headers object used only for the record, and the request that proceeds is
            // unchanged.
            RequestBody body = request.body();
            if (body != null) {
                MediaType requestContentType = request.body().contentType();
                if (requestContentType != null) {
                    // A known length replaces any length header the request carries.
                    Headers.Builder recorded = request.headers().newBuilder()
                            .add("Content-Type", requestContentType.type() + "/" + requestContentType.subtype());
                    if (body.contentLength() != -1L) {
                        recorded.set("Content-Length", String.valueOf(body.contentLength()));
                    }
                    headers = recorded.build();
                }
            }

            long requestBufferSize = 0;

            // The body is serialized into an in-memory buffer to capture its bytes. Its size
            // defaults to the captured byte count, but a declared content length other than -1
            // overrides it; for example, 12 written bytes with length -1 count as 12.
            if (requestBody != null) {
                Buffer requestBuffer = new Buffer();
                requestBody.writeTo(requestBuffer);
                requestBytes = requestBuffer.readByteArray();
                requestBufferSize = requestBytes.length;
                if (requestBody.contentLength() != -1L) {
                    requestBufferSize = requestBody.contentLength();
                }
            }

            long bodySize = requestBufferSize;
            // Sizes are character counts of text forms. headersSize is the length of
            // Headers.toString(), and the request line counts only the path from
            // RequestLine.requestPath plus two, so "/users" gives 8.
            long headersSize = headers.toString().length();
            long requestLineSize = RequestLine.requestPath(request.httpUrl()).length() + 2;

            RequestRecord.Builder builder = new RequestRecord.Builder();
            // A random UUID identifies this call. It is copied out below so the response or error
            // record can refer back to the request.
            String uid = UUID.randomUUID().toString();
            Preconditions.checkNotNull(uid, "uid can't be null");
            builder.uid = uid;
            String url = request.url().toString();
            Preconditions.checkNotNull(url, "url can't be null");
            builder.url = url;
            builder.setMethod(request.method(), requestBytes);
            Map<String, String> flatHeaders = HeaderMapper.flatten(headers.toMultimap());
            Preconditions.checkNotNull(flatHeaders, "headers can't be null");
            builder.headers.putAll(flatHeaders);
            builder.timing = new Timing(requestLineSize, headersSize, bodySize);
            RequestRecord requestRecord = builder.build();

            requestTiming = requestRecord.timing;
            requestUid = requestRecord.uid();

            {
                // The listener field is read once into a local so that the null check and the call
                // use the same value. With no listener, nothing is reported.
                InstrumentationHandle handle = Instrumentation.handle("okhttp2");
                InstrumentationListener tmp;
                if ((tmp = handle.listener) != null) {
                    tmp.onRequest(handle.name, requestRecord);
                }

            }

            // Timing starts only after the request record is built and delivered, so tookMs leaves
            // out that work.
            beforeStartedAt = System.nanoTime();
        }

        try {
            Response response = chain.proceed(chain.request());

            // tookMs is whole milliseconds truncated from the nanosecond difference; for example,
            // 1,999,999 ns gives 1.
            long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - beforeStartedAt);

            {
                // Mapping reads the whole response body into memory. An exception thrown here
                // falls into the catch below, so it is reported as an error record and rethrown
                // instead of the response being returned.
                ResponseRecord responseRecord = OkHttp2ResponseMapper.fromResponse(response, requestTiming, requestUid, tookMs);
                {
                    InstrumentationHandle handle = Instrumentation.handle("okhttp2");
                    InstrumentationListener tmp;
                    if ((tmp = handle.listener) != null) {
                        tmp.onResponse(handle.name, responseRecord);
                    }
                }
            }

            return response;
        } catch (Throwable t) {
            // The error record carries code 0, the throwable's message (which may be null), an
            // empty body and an empty unmodifiable header map, under the same uid as the request
            // record.
            long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - beforeStartedAt);
            {
                Map<String, String> errorHeaders = new HashMap<>();
                byte[] errorBody = new byte[0];
                Preconditions.checkNotNull(requestUid, "requestUid can't be null");
                Preconditions.checkArgument(tookMs >= 0L, "tookMs < 0: " + tookMs);
                String message = t.getMessage();
                Preconditions.checkArgument(true, "requestUid can't be null");
                ResponseRecord responseRecord = new ResponseRecord(requestUid, 0, message, errorBody, null, null, null,
                        Collections.unmodifiableMap(errorHeaders), tookMs, null);
                {
                    InstrumentationHandle handle = Instrumentation.handle("okhttp2");
                    InstrumentationListener tmp;
                    if ((tmp = handle.listener) != null) {
                        tmp.onResponse(handle.name, responseRecord);
                    }
                }
            }

            // The original throwable is rethrown after reporting, so the caller still sees the
            // failure.
            throw t;
        }
    }
}
