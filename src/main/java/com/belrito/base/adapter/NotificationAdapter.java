/*
 * Shows PushInfo notifications from a RealmList, and uses an empty list in place of null so
 * counting never fails. Binding fills the title and text and wires a tap to open. open checks the
 * product id first and the collection id second. Either path shows a loading dialog, then starts a
 * load through StartupManager or CheckoutHelper and hands the dialog and this adapter to a
 * NotificationCallback, which handles the result.
 */
package com.belrito.base.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.util.AppUtil;

import java.util.ArrayList;

import app.actions.NotificationCallback;
import app.model.PushInfo;
import app.shopify.CheckoutHelper;
import app.shopify.StartupManager;
import io.realm.RealmList;
import app.misc.ViewUtils;

/**
 * The rows of the notification list: title and text. A tap loads the notification's product or
 * collection behind a loading dialog and opens it (NotificationCallback).
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    public final Context context;
    /**
     * Replaceable, but the constructor always leaves it non-null.
     */
    public RealmList<PushInfo> notifications;

    /** Whether an appended page redraws the whole list instead of announcing the new rows. */
    public boolean refreshList;

    public NotificationAdapter(Context context, RealmList<PushInfo> notifications, boolean refreshList) {
        this.context = context;
        // A null list becomes an empty RealmList, so getItemCount returns 0 instead of throwing.
        this.notifications = notifications != null ? notifications : new RealmList<>();
        this.refreshList = refreshList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ViewUtils.inflateLayout(parent, R.layout.item_notification, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PushInfo notification = notifications.get(position);
        holder.title.setText(notification.getTitle());
        holder.content.setText(notification.getContent());
        // The click captures this bind's notification object, not a position.
        holder.itemView.setOnClickListener(view -> open(notification));
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    /** Opens the notification's product, else its collection; a notification with neither stays. */
    public void open(PushInfo notification) {
        // A notification carrying both ids opens the product; the collection id is used only when
        // the product id is null or empty.
        if (!TextUtils.isEmpty(notification.shopifyProductId)) {
            AlertDialog dialog = AppUtil.createLoadingDialog(context);
            dialog.show();
            // The dialog is shown before the request starts and is handed to the callback together
            // with the product id.
            StartupManager.loadProductById(new u9.e_2(notification.shopifyProductId),
                    new NotificationCallback(dialog, this, notification.shopifyProductId));
        } else if (!TextUtils.isEmpty(notification.categoryId)) {
            AlertDialog dialog = AppUtil.createLoadingDialog(context);
            dialog.show();
            // The collection loader takes a list of ids, so the single id is wrapped in a list of
            // one.
            ArrayList<String> ids = new ArrayList<>();
            ids.add(notification.categoryId);
            CheckoutHelper.loadCollections(ids, new NotificationCallback(this, notification.categoryId, dialog));
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView content;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.notificationTitle);
            content = view.findViewById(R.id.notificationContent);
        }
    }
}
