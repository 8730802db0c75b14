/*
 * Click handler for the plus and minus buttons of one basket row. It changes that row's count in
 * the adapter's shared quantities map, saves the whole map, shows the new count in the row's
 * holder and asks the owning activity to refresh totals. Clicks do nothing while the adapter's
 * loading layout is showing.
 */
package app.actions;

import android.view.View;
import android.widget.RelativeLayout;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.adapter.CommonBasketAdapter;

/**
 * Mode 0 increases the quantity of a basket row, any other mode decreases it.
 */
public final class BasketQuantityClickListener
implements View.OnClickListener {
    public final int mode;
    public final CommonBasketAdapter adapter;
    public final int position;
    public final CommonBasketAdapter.BasketHolder holder;

    /**
     * Note the argument order: the row position comes second and the mode comes last, which
     * differs from the field order.
     */
    public BasketQuantityClickListener(CommonBasketAdapter commonBasketAdapter, int n, CommonBasketAdapter.BasketHolder basketHolder, int n2) {
        this.mode = n2;
        this.adapter = commonBasketAdapter;
        this.position = n;
        this.holder = basketHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                CommonBasketAdapter adapter = this.adapter;
                int n = this.position;
                CommonBasketAdapter.BasketHolder basketHolder = this.holder;
                RelativeLayout loadingLayout = adapter.loadingLayout;
                // While the loading layout is visible the click does nothing. A null layout never
                // blocks the click.
                if (loadingLayout == null || loadingLayout.getVisibility() != View.VISIBLE) {
                    // The row's key must already be in quantities, because the looked-up value is
                    // unboxed to int.
                    int n2 = adapter.quantities.get(adapter.itemKeys.get(n));
                    int n3 = n2 + 1;
                    String string2 = String.valueOf(n3);
                    adapter.quantities.put(adapter.itemKeys.get(n), n3);
                    // The full map is saved and the text is updated before refreshTotals runs. For
                    // example, a count of 3 becomes 4, is stored, and is displayed as "4".
                    BelritoApplication.instance.saveBasket(adapter.quantities);
                    basketHolder.quantityText.setText(string2);
                    ((CommonBasketActivity)adapter.context).refreshTotals();
                }
                return;
            }
            default: {
                CommonBasketAdapter adapter = this.adapter;
                int n = this.position;
                CommonBasketAdapter.BasketHolder basketHolder = this.holder;
                RelativeLayout loadingLayout = adapter.loadingLayout;
                if (loadingLayout == null || loadingLayout.getVisibility() != View.VISIBLE) {
                    int n4 = adapter.quantities.get(adapter.itemKeys.get(n));
                    // Counts never drop below 1. A count of 2 becomes 1, while a count of 1 stays
                    // 1 and nothing is saved or refreshed.
                    if (n4 > 1) {
                        int n5 = n4 - 1;
                        String string2 = String.valueOf(n5);
                        adapter.quantities.put(adapter.itemKeys.get(n), n5);
                        BelritoApplication.instance.saveBasket(adapter.quantities);
                        basketHolder.quantityText.setText(string2);
                        ((CommonBasketActivity)adapter.context).refreshTotals();
                    }
                }
                return;
            }
        }
    }
}
