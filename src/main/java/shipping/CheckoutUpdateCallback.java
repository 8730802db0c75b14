package shipping;

import com.belrito.base.fragment.CommonShippingFragment;

import org.greenrobot.eventbus.EventBus;

import app.belrito.dispatch.ShippingUiHelper;
import app.shopify.ResultCallback2;
import events.RefreshEvent;

/**
 * The app's checkout was loaded again after the shipping address reached it: the shipping step
 * refreshes, or shows the failure (kind 9) with the address step's results.
 */
public final class CheckoutUpdateCallback implements ResultCallback2 {
    public final CommonShippingFragment fragment;
    public final Object[] results;

    public CheckoutUpdateCallback(CommonShippingFragment fragment, Object[] results) {
        this.fragment = fragment;
        this.results = results;
    }

    @Override
    public void onResult(boolean success, Object... args) {
        if (success) {
            EventBus.getDefault().post(new RefreshEvent("shipping"));
        } else if (fragment.getActivity() != null) {
            fragment.shippingData.message = args != null && args.length > 0 ? String.valueOf(args[0]) : "";
            ShippingUiHelper.postToUi(fragment, args, 9, fragment.getActivity());
        }
    }
}
