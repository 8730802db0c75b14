/*
 * Converts an OkHttp 2 response into a ResponseRecord paired with an earlier request through its
 * uid and request timing. It captures a copy of the body, derives size estimates for the status
 * line, headers and body, and flattens the headers into a single-valued map. Reading the body here
 * pulls all of it into memory before the caller gets the response.
 */
package com.cyrarix.sdk.instrumentation;

import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.squareup.okhttp.internal.http.StatusLine;

import java.io.IOException;

import okio.BufferedSource;

import http.HeaderMapper;
import network.ResponseRecord;
import timing.Timing;

/**
 * Uses classes from the com.squareup.okhttp package.
 */
public class OkHttp2ResponseMapper {
    public static ResponseRecord fromResponse(
            Response response,
            Timing requestTiming,
            String requestUid,
            long tookMs
    ) throws IOException {
        byte[] bodyBytes = null;
        ResponseBody body = response.body();

        Headers headers = response.headers();

        // Only Content-Type is added to the recorded headers; unlike the request side, no
        // Content-Length is set.
        if (body != null) {
            MediaType contentType = body.contentType();
            if (contentType != null) {
                headers = response.headers().newBuilder()
                        .add("Content-Type", contentType.type() + "/" + contentType.subtype())
                        .build();
            }
        }

        long bodySize = 0;
        if (body != null) {
            BufferedSource source = body.source();
            // buffer the whole body and read a copy, leaving the source unconsumed
            source.request(Long.MAX_VALUE);
            bodyBytes = source.buffer().clone().readByteArray();
            bodySize = bodyBytes.length;
            // A declared length overrides the buffered byte count; -1 means the length is unknown.
            if (body.contentLength() != -1L) {
                bodySize = body.contentLength();
            }
        }
        long headersSize = headers.toString().length();
        // The status line size is its text length plus two; "HTTP/1.1 200 OK" is 15 characters,
        // giving 17.
        long status = StatusLine.get(response).toString().length();
        long statusLineSize = status + 2;

        ResponseRecord.Builder builder = new ResponseRecord.Builder();
        builder.setRequestUid(requestUid);
        builder.setCode(response.code());
        builder.body = bodyBytes;
        builder.headers.putAll(HeaderMapper.flatten(headers.toMultimap()));
        builder.setTookMs(tookMs);
        builder.requestTiming = requestTiming;
        builder.responseTiming = new Timing(statusLineSize, headersSize, bodySize);
        return builder.build();
    }
}
