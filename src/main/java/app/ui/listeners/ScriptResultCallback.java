/*
 * Handles the value returned by a script run in the shipping checkout web view. It always shows
 * the fragment's web view layout. When the fragment is set to auto-submit, it also shows the
 * checkout progress layout, schedules a task one second later and resets the shared checkout data.
 */
package app.ui.listeners;

import android.os.Handler;
import android.view.View;
import android.webkit.ValueCallback;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.util.AppUtil;

public class ScriptResultCallback implements ValueCallback {
    public final ShippingWebViewClient.Owner owner;
    public ScriptResultCallback(ShippingWebViewClient.Owner owner) {
        this.owner = owner;
    }

    @Override
    public void onReceiveValue(Object value) {
        String result = (String) value;
        owner.client.fragment.webViewLayout.setVisibility(View.VISIBLE);
        CommonShippingFragment fragment = this.owner.client.fragment;
        if(fragment.autoSubmit) {
            ((CommonCheckoutActivity)fragment.getActivity()).progressLayout.setVisibility(View.VISIBLE);
            // new Handler() binds to the current thread's looper, so this must run on a thread
            // that has one, such as the UI thread. The checkout data is reset right away, before
            // the delayed task runs.
            new Handler().postDelayed(new androidx.appcompat.widget.a_2(this), 1000);
            AppUtil.resetCheckoutData(BelritoApplication.instance.checkoutData);
        }
    }
}
