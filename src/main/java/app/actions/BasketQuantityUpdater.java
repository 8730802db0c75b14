/*
 * Sets a basket row's count to a given value, saves the whole quantities map, redraws the list and
 * refreshes the activity's totals, all as a Runnable that can be posted to run later.
 */
package app.actions;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.adapter.CommonBasketAdapter;

public final class BasketQuantityUpdater
implements Runnable {
    public final CommonBasketAdapter adapter;
    public final int position;
    public final int quantity;

    public BasketQuantityUpdater(CommonBasketAdapter commonBasketAdapter, int n, int n2) {
        this.adapter = commonBasketAdapter;
        this.position = n;
        this.quantity = n2;
    }

    @Override
    public final void run() {
        CommonBasketAdapter commonBasketAdapter = this.adapter;
        int n = this.position;
        int n2 = this.quantity;
        commonBasketAdapter.quantities.put(commonBasketAdapter.itemKeys.get(n), n2);
        BelritoApplication.instance.saveBasket(commonBasketAdapter.quantities);
        // The whole list is redrawn because no row holder is available here.
        commonBasketAdapter.notifyDataSetChanged();
        ((CommonBasketActivity)commonBasketAdapter.context).refreshTotals();
    }
}
