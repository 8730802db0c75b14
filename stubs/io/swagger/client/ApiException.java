package io.swagger.client;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the backend client's error: a failed request, with its status code, headers and
 * body when the server answered.
 */
public class ApiException extends Exception {

    public int code;
    public Map<String, List<String>> responseHeaders;
    public String responseBody;

    public ApiException() {
    }

    public ApiException(Throwable cause) {
        super(cause);
    }

    public ApiException(String message, int code, Map<String, List<String>> responseHeaders, String responseBody) {
        super(message);
        this.code = code;
        this.responseHeaders = responseHeaders;
        this.responseBody = responseBody;
    }
}
