/*
 * Binds each element of orders to a row by unwrapping it to an order and showing its name, date,
 * payment status and total; a tap passes that order to an OrderClickListener. The Activity
 * constructor supplies a listener that calls showOrder. showOrder builds an alert dialog titled
 * with the order name, holding a summary and an OrderDetailAdapter list of the order's line items.
 * Rows and dialog share the date and total helpers, so both format values the same way and both
 * show blank text when a value is missing.
 */
package com.belrito.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.util.AppUtil;
import com.shopify.buy3.b_2;

import org.joda.time.DateTime;

import java.text.DateFormat;
import java.util.List;
import app.misc.ViewUtils;

/**
 * The customer's orders, one row each (number, date, payment status, total); a row opens its order.
 */
public class OrderShopifyAdapter extends RecyclerView.Adapter<OrderShopifyAdapter.OrderHolder> {

    /** Told which order's row was tapped. */
    public interface OrderClickListener {
        void onOrderClick(b_2.Order order);
    }

    public final List<b_2.b6_2> orders;
    public final Context context;
    public final OrderClickListener orderClickListener;

    /**
     * Primary constructor; the list is kept by reference and must be non-null for getItemCount to
     * work.
     */
    public OrderShopifyAdapter(List<b_2.b6_2> orders, Context context, OrderClickListener orderClickListener) {
        this.orders = orders;
        this.context = context;
        this.orderClickListener = orderClickListener;
    }

    /** The list as it first arrives, its progress view already hidden; a row shows its order. */
    public OrderShopifyAdapter(List<b_2.b6_2> orders, Activity activity, View progressLayout) {
        // Sends every row tap to showOrder on the given activity.
        this(orders, activity, order -> showOrder(activity, order));
    }

    /** The order screen: number, date, status and total over its line items. */
    public static void showOrder(Context context, b_2.Order order) {
        // Inflated with a null parent because the view becomes the dialog's content.
        View view = LayoutInflater.from(context).inflate(R.layout.order_detail, null);
        ((TextView) view.findViewById(R.id.order_detail_summary)).setText(date(order) + "\n"
                + order.c("financialStatus") + " / " + order.c("fulfillmentStatus") + "\n" + total(order));
        RecyclerView lines = view.findViewById(R.id.order_detail_list);
        // The nested list needs its own layout manager before an adapter is set, or it shows no
        // rows.
        lines.setLayoutManager(new LinearLayoutManager(context));
        lines.setAdapter(new OrderDetailAdapter(order.n().l()));
        new AlertDialog.Builder(context).setTitle((String) order.c("name")).setView(view)
                .setPositiveButton(R.string.button_title_ok, null).show();
    }

    private static String date(b_2.Order order) {
        DateTime processedAt = (DateTime) order.c("processedAt");
        // A missing processing time gives ""; otherwise the date uses the medium style in the
        // app's locale, the same format the chat list uses.
        return processedAt == null ? "" : DateFormat.getDateInstance(DateFormat.MEDIUM, AppUtil.getLocale()).format(processedAt.toDate());
    }

    private static String total(b_2.Order order) {
        b_2.MoneyV2 total = (b_2.MoneyV2) order.c("totalPriceV2");
        // A missing total gives blank text instead of reaching the price formatter.
        return total == null ? "" : AppUtil.formatPrice(total.m(), total.l().name());
    }

    @Override
    public OrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderHolder(ViewUtils.inflateLayout(parent, R.layout.item_order, false));
    }

    @Override
    public void onBindViewHolder(OrderHolder holder, int position) {
        b_2.Order order = orders.get(position).l();
        holder.nameText.setText((String) order.c("name"));
        holder.dateText.setText(date(order));
        holder.statusText.setText((String) order.c("financialStatus"));
        holder.totalText.setText(total(order));
        // The listener captures the unwrapped order, so the callback receives the order rather
        // than the list element.
        holder.itemView.setOnClickListener(v -> orderClickListener.onOrderClick(order));
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public static class OrderHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView dateText;
        public final TextView statusText;
        public final TextView totalText;

        public OrderHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.order_name);
            dateText = view.findViewById(R.id.order_date);
            statusText = view.findViewById(R.id.order_status);
            totalText = view.findViewById(R.id.order_total);
        }
    }
}
