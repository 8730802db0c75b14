/*
 * Result callback for a notification row that holds an alert dialog, the adapter and an item id,
 * and hands each result to a task posted on the main thread. onResult posts a DispatchTask with
 * the dialog, adapter and id. onResult2 posts a CallbackTask that also receives the boolean
 * result.
 */
package app.actions;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.belrito.base.adapter.NotificationAdapter;

import app.misc.BooleanCallback;
import app.misc.BooleanCallback2;

import app.belrito.task.DispatchTask;

import app.callbacks.CallbackTask;

import app.checks.ArgChecks;

public final class NotificationCallback
implements BooleanCallback2,
BooleanCallback {
    public final AlertDialog dialog;
    public final NotificationAdapter adapter;
    public final String itemId;

    /**
     * The two constructors take the same three values in different orders and set the same fields.
     */
    public NotificationCallback(NotificationAdapter notificationAdapter, String string2, AlertDialog alertDialog) {
        this.adapter = notificationAdapter;
        this.itemId = string2;
        this.dialog = alertDialog;
    }

    @Override
    public void onResult(boolean bl) {
        AlertDialog alertDialog = this.dialog;
        NotificationAdapter notificationAdapter = this.adapter;
        String string2 = this.itemId;
        ArgChecks.checkParameter((Object)notificationAdapter, (String)"this$0");
        ArgChecks.checkParameter((Object)string2, (String)"$shopifyProductId");
        // Posting to a Handler on the main Looper runs the task on the UI thread, whatever thread
        // delivered the result. The boolean is not passed on here.
        new Handler(Looper.getMainLooper()).post((Runnable)new DispatchTask(alertDialog, notificationAdapter, string2));
    }

    public NotificationCallback(AlertDialog alertDialog, NotificationAdapter notificationAdapter, String string2) {
        this.dialog = alertDialog;
        this.adapter = notificationAdapter;
        this.itemId = string2;
    }

    @Override
    public void onResult2(boolean bl) {
        NotificationAdapter notificationAdapter = this.adapter;
        String string2 = this.itemId;
        AlertDialog alertDialog = this.dialog;
        ArgChecks.checkParameter((Object)notificationAdapter, (String)"this$0");
        ArgChecks.checkParameter((Object)string2, (String)"$categoryId");
        new Handler(Looper.getMainLooper()).post((Runnable)new CallbackTask(bl, notificationAdapter, string2, alertDialog));
    }
}
