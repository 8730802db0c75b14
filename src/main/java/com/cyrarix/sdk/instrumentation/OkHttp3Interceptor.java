/*
 * Wraps each OkHttp 3 call. It tags the outgoing request with a fresh NetworkRequestTag and times
 * the call, and only after the call finishes does it report a request record and then a response
 * or error record to the "okhttp3" listener. On success, the request record comes from
 * response.request() and the response's protocol. On failure, it comes from the tagged request
 * with HTTP/1.1 assumed. Exceptions thrown while building or delivering records are swallowed, so
 * the caller still gets the response or the call's own throwable.
 */
package com.cyrarix.sdk.instrumentation;

import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import network.Instrumentation;
import network.InstrumentationHandle;
import network.InstrumentationListener;
import network.RequestRecord;
import network.ResponseRecord;

public class OkHttp3Interceptor implements Interceptor {
    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        RequestRecord requestRecord;
        ResponseRecord responseRecord;
        Response response;
        long beforeStartedAt;
        long tookMs;
        NetworkRequestTag tag = new NetworkRequestTag();
        // The tag is stored under its class as key. This tagged copy, not the original, goes down
        // the chain and is what the failure path records.
        Request enriched = chain.request()
                .newBuilder()
                .tag(NetworkRequestTag.class, tag)
                .build();
        beforeStartedAt = System.nanoTime();
        try {
            response = chain.proceed(enriched);
            // tookMs covers everything after this interceptor, from just before proceed until the
            // response arrives, truncated to whole milliseconds.
            tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - beforeStartedAt);
            Request request = response.request();
            try {
                // response.request() is the request that produced this response and can differ
                // from the tagged one if later stages rewrite it or follow redirects.
                requestRecord = OkHttp3Mapper.requestRecord(request, response.protocol(), null);
                {
                    InstrumentationHandle handle = Instrumentation.handle("okhttp3");
                    InstrumentationListener tmp;
                    if ((tmp = handle.listener) != null) {
                        tmp.onRequest(handle.name, requestRecord);
                    }

                }

                // Reusing the request record's uid and timing pairs the two records. The mapper
                // reads the full body into memory before the response is returned.
                responseRecord = OkHttp3Mapper.responseRecord(response, requestRecord.uid(), requestRecord.timing, null, tookMs);

                {
                    InstrumentationHandle handle = Instrumentation.handle("okhttp3");
                    InstrumentationListener tmp;
                    if ((tmp = handle.listener) != null) {
                        tmp.onResponse(handle.name, responseRecord);
                    }
                }
            } catch (Exception ignored) {

            }
        } catch (Throwable t) {
            tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - beforeStartedAt);
            try {
                // No response exists here, so HTTP/1.1 is assumed when sizing the request line.
                requestRecord = OkHttp3Mapper.requestRecord(enriched, Protocol.HTTP_1_1, null);

                {
                    InstrumentationHandle handle = Instrumentation.handle("okhttp3");
                    InstrumentationListener tmp;
                    if ((tmp = handle.listener) != null) {
                        tmp.onRequest(handle.name, requestRecord);
                    }

                }

                responseRecord = OkHttp3Mapper.errorRecord(requestRecord.uid(), t, tookMs);

                {
                    InstrumentationHandle handle = Instrumentation.handle("okhttp3");
                    InstrumentationListener tmp;
                    if ((tmp = handle.listener) != null) {
                        tmp.onResponse(handle.name, responseRecord);
                    }
                }

            } catch (Exception ignored) {

            }
            // The call's throwable is rethrown even when reporting itself failed.
            throw t;
        }

        return response;
    }
}
