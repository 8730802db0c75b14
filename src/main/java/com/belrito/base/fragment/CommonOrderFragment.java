/*
 * Loads the signed-in customer's orders with a GraphQL query written out by hand and hands the
 * outcome to TaskRunnable. onCreateView first checks the session. Only a valid session leads to
 * loadOrders; otherwise TaskRunnable gets the generic error text at once. The query runs through
 * the app's graph client, wrapped in a ShopifyResultHandler. Its RealmCallbackTask drops the
 * result when the fragment has no activity, and otherwise posts it to the UI thread. Taps on an
 * order go through orderClickListener to OrderShopifyAdapter.showOrder.
 */
package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.adapter.OrderShopifyAdapter;
import com.shopify.buy3.b_2;

import app.actions.TaskRunnable;
import app.shopify.CustomerRequests;
import app.shopify.RealmCallbackTask;
import app.shopify.ShopifyResultHandler;

/**
 * The signed-in customer's order history, newest first, shown inside the theme's main screen.
 */
public class CommonOrderFragment extends BaseFragment {

    public View progressLayout;
    /** Shown until the orders arrive. */
    public View emptyView;
    public RecyclerView recyclerView;
    /**
     * Uses getSafeContext, so an order can still be shown after the fragment has lost its
     * activity.
     */
    public final OrderShopifyAdapter.OrderClickListener orderClickListener =
            order -> OrderShopifyAdapter.showOrder(getSafeContext(), order);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        progressLayout = view.findViewById(R.id.progress_layout);
        emptyView = view.findViewById(R.id.empty_view);
        recyclerView = view.findViewById(R.id.order_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The view is returned before this check answers, so the orders or the error arrive later.
        CustomerRequests.checkSession(valid -> {
            if (valid) {
                loadOrders();
            } else {
                new TaskRunnable(this, new Object[] {getString(R.string.ann_error_has_occured)}).run();
            }
        });
        return view;
    }

    /** customer{orders}: TaskRunnable shows them, or the error. */
    private void loadOrders() {
        // Falls back to "" when no token is stored; the query is still sent with the empty value.
        String token = BelritoApplication.instance.preferences.getString("shopifyToken", "");
        b_2.x7_2 query = b_2.b(root -> {
            root.b("customer");
            root.a.append("(customerAccessToken:");
            // The token is written through u9.g_2.a, not appended raw like the fixed text around
            // it.
            u9.g_2.a(root.a, token);
            // This returns at most 50 orders and at most 50 line items in each order. The braces
            // must balance with the opening of the customer field.
            root.a.append("){orders(first:50,reverse:true){edges{node{id,name,processedAt,financialStatus,"
                    + "fulfillmentStatus,totalPriceV2{amount,currencyCode},"
                    + "lineItems(first:50){edges{node{title,quantity,originalTotalPrice{amount,currencyCode},"
                    + "variant{title,image{originalSrc}}}}}}}}}");
        });
        RealmCallbackTask callback = (success, args) -> {
            // If the fragment is detached when the answer arrives, the answer is dropped.
            if (getActivity() != null) {
                // On success, args[0] must be a b_2.a6_2. On failure, the handler's own args are
                // shown when there are any; when args is null or empty, the generic error string
                // is shown.
                getActivity().runOnUiThread(success ? new TaskRunnable(this, (b_2.a6_2) args[0])
                        : new TaskRunnable(this, args != null && args.length > 0 ? args
                                : new Object[] {getSafeContext().getString(R.string.ann_error_has_occured)}));
            }
        };
        ((s9.f_2) BelritoApplication.instance.getGraphClient().c(query)).d(new ShopifyResultHandler(query, callback, 3));
    }
}
