/*
 * Volley listener whose mode chooses the handling: mode 0 expects a deliveryOptions array in the
 * JSON and passes it to the callback as a list, while any other mode passes the whole JSONObject
 * with success true.
 */
package app.shopify;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public final class VolleyResponseHandler implements Response.Listener {
    public final int mode;
    public final ResultCallback callback;

    @Override
    public final void onResponse(Object response) {
        switch (mode) {
            case 0:
                {
                    JSONObject json = (JSONObject) response;
                    try {
                        if (json.has("deliveryOptions")) {
                            // The list's element type comes from PageListType's type, which
                            // Gson uses to build the list.
                            Type type = new PageListType().getType();
                            callback.onResult(true, (List) new Gson().fromJson(json.get("deliveryOptions").toString(), type));
                        } else {
                            // A response without the key counts as failure and the JSON itself
                            // goes into the report, while parse errors below report the exception
                            // instead; both routes call the callback with no arguments.
                            ErrorReporter.report("", json, "Shopify", "getDeliveryOptions", null);
                            callback.onResult(false);
                        }
                    } catch (Exception e) {
                        ErrorReporter.report("", e, "Shopify", "getDeliveryOptions", null);
                        callback.onResult(false);
                    }
                    return;
                }
            default:
                {
                    // Nothing is checked in this mode; every response counts as success, and the
                    // info log line is written after the callback returns.
                    this.callback.onResult(true, (JSONObject) response);
                    Log.i("suc", "s");
                    return;
                }
        }
    }

    public VolleyResponseHandler(ResultCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }
}
