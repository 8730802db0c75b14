/*
 * Routes a result to one of five screens. Each constructor fixes flag and stores its screen in the
 * shared context field. onResult casts context back by flag and hands the success flag and data to
 * the UI thread. The three activities use runOnUiThread, the notification fragment posts to the
 * main looper, and the flag-3 fragment goes through its host activity.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import app.shopify.ResultCallback;
import app.ui.DialogRunnable;

import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.CommonMultiStoreListActivity;
import com.belrito.base.fragment.CommonNotificationFragment;
import com.belrito.base.fragment.loyalty.LoyaltyLionFragment;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;

/**
 * a class to consolidate the UI result callbacks of several screens
 */
public final class UiResultCallback implements ResultCallback {

    /**
     * Holds whichever screen the constructor received; only the cast in the case that matches flag
     * is valid.
     */
    public final Object context;

    /**
     * 0 for CommonChooseAdressActivity, 1 for CommonMultiStoreListActivity, 2 for
     * CommonNotificationFragment, 3 for the third constructor's fragment, and 4 for
     * Theme1ProductDetailActivity, which the default case handles.
     */
    public final int flag;

    public UiResultCallback(com.belrito.base.activity.CommonChooseAdressActivity commonChooseAdressActivity) {
        this.flag = 0;
        this.context = commonChooseAdressActivity;
    }

    public UiResultCallback(com.belrito.base.fragment.CommonNotificationFragment commonNotificationFragment) {
        this.flag = 2;
        this.context = commonNotificationFragment;
    }

    public UiResultCallback(com.belrito.base.fragment.loyalty.LoyaltyLionFragment loyaltyLionFragment) {
        this.flag = 3;
        this.context = loyaltyLionFragment;
    }

    public UiResultCallback(com.belrito.base.activity.CommonMultiStoreListActivity commonMultiStoreListActivity) {
        this.flag = 1;
        this.context = commonMultiStoreListActivity;
    }

    public UiResultCallback(Theme1ProductDetailActivity theme1ProductDetailActivity) {
        this.flag = 4;
        this.context = theme1ProductDetailActivity;
    }

    @Override
    public final void onResult(boolean z, Object[] objArr) {
        switch (this.flag) {
            case 0:
                CommonChooseAdressActivity activity = (CommonChooseAdressActivity) this.context;
                // The argument order picks the UiCallbackTask constructor: (activity, z, data)
                // here and in the default case, (z, data, activity) in case 1, and (z, fragment,
                // data) in case 2.
                activity.runOnUiThread(new UiCallbackTask(activity, z, objArr));
                return;
            case 1:
                final CommonMultiStoreListActivity commonMultiStoreListActivity = (CommonMultiStoreListActivity) this.context;
                commonMultiStoreListActivity.runOnUiThread(new UiCallbackTask(z, objArr, commonMultiStoreListActivity));
                return;
            case 2:
                final CommonNotificationFragment commonNotificationFragment = (CommonNotificationFragment) this.context;
                // A fragment has no runOnUiThread, so a Handler on the main looper puts the task
                // on the UI thread.
                new Handler(Looper.getMainLooper()).post(new UiCallbackTask(z, commonNotificationFragment, objArr));
                return;
            case 3:
                LoyaltyLionFragment loyaltyLionFragment = (LoyaltyLionFragment) this.context;
                // getActivity returns null once the fragment is detached; the result is then
                // dropped without touching the UI.
                if (loyaltyLionFragment.getActivity() != null) {
                    // Only the success flag reaches DialogRunnable; objArr is not passed on.
                    loyaltyLionFragment.getActivity().runOnUiThread(new DialogRunnable(loyaltyLionFragment, z));
                    return;
                }
                return;
            default:
                Theme1ProductDetailActivity theme1ProductDetailActivity = (Theme1ProductDetailActivity) this.context;
                theme1ProductDetailActivity.runOnUiThread(new UiCallbackTask(theme1ProductDetailActivity, z, objArr));
                return;
        }
    }
}
