/*
 * Static helpers that turn OkHttp 3 requests, responses and call failures into RequestRecord and
 * ResponseRecord values for instrumentation listeners. requestRecord assigns a new random uid,
 * which the response and error records take as requestUid, so a request record is built first and
 * its uid and timing are passed on. Start-line, header and body sizes are estimates. Bodies are
 * read fully into memory, which is why the request and response mappers can throw IOException.
 */
package com.cyrarix.sdk.instrumentation;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okio.Buffer;
import okio.BufferedSource;

import http.HeaderMapper;
import network.RequestRecord;
import network.ResponseRecord;
import timing.Timing;
import util.Preconditions;

public final class OkHttp3Mapper {

    /**
     * Builds a failure record with status code 0, the throwable's message, an empty body and an
     * empty read-only header map. Preconditions checks that requestUid is non-null and tookMs is
     * non-negative.
     */
    public static ResponseRecord errorRecord(
            String requestUid,
            Throwable t,
            long tookMs
    ) {
        Map<String, String> headers = new HashMap<>();
        byte[] body = new byte[0];
        Preconditions.checkNotNull(requestUid, "requestUid can't be null");
        Preconditions.checkArgument(tookMs >= 0L, "tookMs < 0: " + tookMs);
        String message = t.getMessage();
        return new ResponseRecord(requestUid, 0, message, body, null, null, null, Collections.unmodifiableMap(headers), tookMs, null);
    }

    public static RequestRecord requestRecord(@NonNull Request request, @NonNull Protocol protocol, @Nullable NetworkRequestTag tag) throws IOException {
        byte[] bodyByteArray;
        Headers headers = request.headers();
        RequestBody body = request.body();
        if (body != null) {
            MediaType requestContentType = body.contentType();
            if (requestContentType != null) {
                // These headers go only into the recorded copy; the request object is left
                // unmodified. A known length replaces any length header the request carries.
                Headers.Builder recorded = headers.newBuilder()
                        .add("Content-Type", requestContentType.type() + "/" + requestContentType.subtype());
                if (body.contentLength() != -1) {
                    recorded.set("content-length", String.valueOf(body.contentLength()));
                }
                headers = recorded.build();
            }
        }
        bodyByteArray = null;
        long bodySize = 0;
        // writeTo serializes the body into memory to capture its bytes. A declared content length
        // other than -1 replaces the captured byte count as the size.
        if (body != null) {
            Buffer sink = new Buffer();
            body.writeTo(sink);
            bodyByteArray = sink.readByteArray();
            bodySize = bodyByteArray.length;
            long contentLength = body.contentLength();
            if (contentLength != -1) {
                bodySize = contentLength;
            }
        }
        String method = request.method();
        HttpUrl url = request.url();
        // The query is appended after '?' only when present, so path "/a" with query "b=1" becomes
        // "/a?b=1".
        String encodedPath = url.encodedPath();
        String encodedQuery = url.encodedQuery();
        if (encodedQuery != null) {
            encodedPath = encodedPath + "?" + encodedQuery;
        }

        // The size is the request line's length plus two; "GET", "/a?b=1" and an 8-character
        // protocol string give 3+1+6+1+8 = 19, so 21.
        String requestLine = method + ' ' + encodedPath + ' ' + protocol.toString();
        long requestLineSize = requestLine.length() + 2;
        // The header size uses Headers.byteCount() rather than the text length the OkHttp 2 path
        // uses.
        long headerSize = headers.byteCount();

        RequestRecord.Builder builder = new RequestRecord.Builder();
        // A fresh random uid per call; callers pass it to responseRecord or errorRecord to pair
        // the records.
        String uid = UUID.randomUUID().toString();
        Preconditions.checkNotNull(uid, "uid can't be null");
        builder.uid = uid;
        String urlString = request.url().toString();
        Preconditions.checkNotNull(urlString, "url can't be null");
        builder.url = urlString;
        builder.setMethod(request.method(), bodyByteArray);
        builder.headers.putAll(HeaderMapper.flatten(headers.toMultimap()));
        builder.timing = new Timing(requestLineSize, headerSize, bodySize);
        return builder.build();
    }

    /**
     * Maps a completed response into a record that reuses requestUid and requestTiming from the
     * matching request record, plus its own response sizes and duration.
     */
    public static ResponseRecord responseRecord(
            @NonNull Response response,
            @NonNull String requestUid,
            @Nullable Timing requestTiming,
            @Nullable NetworkRequestTag tag,
            long tookMs
    ) throws IOException {
        long bodySize;
        byte[] bodyByteArray;
        ResponseBody body = response.body();
        Headers headers = response.headers();
        if (body != null) {
            MediaType responseContentType = body.contentType();
            // Only Content-Type is added to the recorded response headers; no Content-Length is
            // set here.
            if (responseContentType != null) {
                headers = response.headers().newBuilder()
                        .add("Content-Type", responseContentType.type() + "/" + responseContentType.subtype())
                        .build();
            }
        }
        bodyByteArray = null;
        bodySize = 0;
        if (body != null) {
            BufferedSource source = body.source();
            // buffer the whole body and read a copy, leaving the source unconsumed
            source.request(Long.MAX_VALUE);
            Buffer clone = source.buffer().clone();
            bodyByteArray = clone.readByteArray();
            bodySize = bodyByteArray.length;
            // A declared length overrides the buffered count; -1 means the length is unknown.
            long contentLength = body.contentLength();
            if (contentLength != -1L) {
                bodySize = contentLength;
            }
        }

        long headersSize = headers.byteCount();
        // Only HTTP_1_0 is written as "HTTP/1.0", and every other protocol as "HTTP/1.1".
        // "HTTP/1.1 200 OK" is 15 characters, so the size is 17, and an empty message still keeps
        // its preceding space.
        String statusLine = (response.protocol() == Protocol.HTTP_1_0 ? "HTTP/1.0" : "HTTP/1.1") + ' ' + response.code() + ' ' + response.message();
        long statusLineSize = statusLine.length() + 2;
        ResponseRecord.Builder builder = new ResponseRecord.Builder();
        builder.setRequestUid(requestUid);
        builder.setCode(response.code());
        builder.body = bodyByteArray;
        builder.headers.putAll(HeaderMapper.flatten(headers.toMultimap()));
        builder.requestTiming = requestTiming;
        builder.responseTiming = new Timing(statusLineSize, headersSize, bodySize);
        // A null error marks the record as a completed response rather than a failure.
        builder.error = null;
        builder.setTookMs(tookMs);

        return builder.build();
    }
}
