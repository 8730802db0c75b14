/*
 * Handles a failed Volley request by reporting it with the request JSON and URL, answering the
 * callback with false, and printing the stack trace. Kind 0 reports under one service label and
 * any other kind under a second label; every other step is the same.
 */
package app.misc;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.shopify.ErrorReporter;
import app.shopify.ResultCallback;

import org.json.JSONObject;

public final class ErrorResponseListener implements Response.ErrorListener {
    public final int kind;
    public final JSONObject json;
    public final String url;
    public final ResultCallback callback;

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch(this.kind) {
            case 0:
                ErrorReporter.report(json, error, "Weglot", url, null);
                callback.onResult(false);
                error.printStackTrace();
                break;
            default:
                ErrorReporter.report(json, error, "LangShop", url, null);
                callback.onResult(false);
                error.printStackTrace();
        }

    }

    public ErrorResponseListener(JSONObject json, String url, ResultCallback callback, int kind) {
        this.kind = kind;
        this.json = json;
        this.url = url;
        this.callback = callback;
    }
}
