/*
 * Ignores the script's result value and reaches the activity through the pickup callback's
 * webClient, so it can post a runnable built from itself onto the UI thread.
 */
package app.callbacks;

import android.webkit.ValueCallback;

public class ScriptResultCallback implements ValueCallback {

    public final CheckoutAddressWebClient.PickupClickCallback client;

    public ScriptResultCallback(CheckoutAddressWebClient.PickupClickCallback client) {
        this.client = client;
    }

    @Override
    public void onReceiveValue(Object value) {
        client.webClient.activity.runOnUiThread(new androidx.core.widget.b_2(this));
    }
}
