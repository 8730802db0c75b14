package app.shopify;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley error listener for a translation service request sent without a body: the error is
 * reported under "Weglot" with the request's URL, and the callback receives false.
 */
public final class TranslationErrorListener implements Response.ErrorListener {
    public final String url;
    public final ResultCallback callback;
    public final int kind;

    public TranslationErrorListener(String url, ResultCallback callback, int kind) {
        this.url = url;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ErrorReporter.report(null, error, "Weglot", url, null);
        callback.onResult(false);
        error.printStackTrace();
    }
}
