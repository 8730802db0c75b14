/*
 * Adapts Volley's success and error callbacks to a ResultCallback. An error is reported and yields
 * false, while a response is passed on as a JSONObject with true.
 */
package app.shopify;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class DeliveryOptionsListener implements Response.ErrorListener, Response.Listener {

    public final ResultCallback callback;

    @Override
    public void onErrorResponse(VolleyError error) {
        ErrorReporter.report("", error, "Shopify", "getDeliveryOptions", null);
        callback.onResult(false);
    }

    @Override
    public void onResponse(Object response) {
        // The cast requires the request to deliver a JSONObject; any other response type throws
        // here before the callback runs.
        callback.onResult(true, (JSONObject) response);
        Log.i("suc", "s");
    }

    public DeliveryOptionsListener(ResultCallback callback, int kind) {
        this.callback = callback;
    }
}
