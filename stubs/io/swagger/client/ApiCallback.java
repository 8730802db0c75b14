package io.swagger.client;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the backend client's callback: the outcome of one request, under the names the app
 * implements. b and d are the upload and download progress calls.
 */
public interface ApiCallback<T> {

    void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders);

    void onSuccess(T result, int statusCode, Map<String, List<String>> responseHeaders);

    void b(long bytesWritten, long contentLength, boolean done);

    void d(long bytesRead, long contentLength, boolean done);
}
