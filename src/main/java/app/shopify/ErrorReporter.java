package app.shopify;

import android.util.Log;

/**
 * Stand-in for the outside error-reporting service: a failed call is written to the log with its
 * request, error, service, operation and tag, and sent nowhere.
 */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void report(Object request, Object error, String service, String operation, Object tag) {
        Log.w("ErrorReporter", service + " " + operation + " failed: request=" + request
                + ", error=" + error + ", tag=" + tag);
    }
}
