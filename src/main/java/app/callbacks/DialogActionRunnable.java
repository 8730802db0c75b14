/*
 * Handles the answer to a dialog in one of three product flows; the constructor used sets flag.
 * For flags 0 and 2, a true result closes the dialog, adds one unit of the encoded variant to the
 * basket, posts a BasketUpdatedEvent and opens the basket screen. On false, flag 0 asks the detail
 * screen to reload. Flag 2 instead builds a product query by hand and retries behind a loading
 * dialog until the count passes 3. Flag 1 only adds the product with its quantity and string array
 * when result is true. The generic fields hold different types per flag and are cast back in run.
 */
package app.callbacks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import app.events.BasketUpdatedEvent;
import app.product.ProductQueryCallback;
import app.misc.AlertDialogBuilder;
import app.model.Product;
import com.belrito.R;
import app.shopify.StartupManager;
import app.shopify.MainThreadPoster;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.BaseProductDetailActivity;
import com.belrito.base.util.AppUtil;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Three constructors set flag to 0, 1 or 2, and the meaning of each field below depends on that
 * flag.
 */
public final class DialogActionRunnable implements Runnable {

    /**
     * The second string for flags 0 and 2 (given to reloadProduct, or encoded with encodeProductId
     * for the retry); the Product for flag 1.
     */
    public final Object entity2;

    /**
     * For flag 0, the count handed to reloadProduct; for flag 2, the count raised before a retry;
     * for flag 1, the quantity given to addProductToBasket.
     */
    public final int num;

    public final AlertDialog dialog;

    /**
     * The variant string encoded for the basket in flags 0 and 2; the Context in flag 1.
     */
    public final Object entity;

    /**
     * Chooses the branch for every flag: true adds to the basket, false leads to reload, retry or
     * nothing.
     */
    public final boolean result;
    /**
     * The BaseProductDetailActivity for flag 0, the plain Activity for flag 2, or the string array
     * for flag 1.
     */
    public final Object entity3;
    public final int flag;

    /**
     * Flag 1 puts the Product in entity2 and the array in entity3, a different layout from the
     * other two constructors.
     */
    public DialogActionRunnable(AlertDialog dialog, boolean result, Context context, Product product, int counter, String[] userProfile) {
        this.flag = 1;
        this.dialog = dialog;
        this.result = result;
        this.entity = context;
        this.entity2 = product;
        this.entity3 = userProfile;
        this.num = counter;
    }

    public DialogActionRunnable(AlertDialog alertDialog, boolean z, String str, BaseProductDetailActivity baseProductDetailActivity, String str2, int i) {
        this.flag = 0;
        this.dialog = alertDialog;
        this.result = z;
        this.entity = str;
        this.entity3 = baseProductDetailActivity;
        this.entity2 = str2;
        this.num = i;
    }

    /**
     * Same parameter layout as the flag-0 constructor, but it takes any Activity and leads to the
     * retry path of flag 2.
     */
    public DialogActionRunnable(AlertDialog alertDialog, boolean z, String str, Activity activity, String str2, int i) {
        this.flag = 2;
        this.dialog = alertDialog;
        this.result = z;
        this.entity = str;
        this.entity3 = activity;
        this.entity2 = str2;
        this.num = i;
    }

    @Override
    public final void run() {
        switch (this.flag) {
            case 0:
                AlertDialog alertDialog = this.dialog;
                boolean z = this.result;
                String str = (String) this.entity;
                BaseProductDetailActivity baseProductDetailActivity = (BaseProductDetailActivity) this.entity3;
                String str2 = (String) this.entity2;
                int i = this.num;
                // The dialog is closed before either branch, so it does not stay up behind the
                // basket or the reloaded screen.
                alertDialog.dismiss();
                if (z) {
                    BelritoApplication.instance.addToBasket(AppUtil.encodeVariantId(str), 1);
                    // The event is posted after the basket change, so its subscribers see the new
                    // contents.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new BasketUpdatedEvent());
                    Class basketClass = AppUtil.getActivityClass("basket", false);
                    baseProductDetailActivity.startActivity(new Intent(baseProductDetailActivity.getContext(), basketClass));
                    return;
                }
                // On false, the detail screen reloads with entity2, entity and num, in that order.
                baseProductDetailActivity.reloadProduct(str2, str, i);
                return;
            case 1:
                AlertDialog alertDialog2 = this.dialog;
                boolean z2 = this.result;
                Context context = (Context) this.entity;
                Product product = (Product) this.entity2;
                int i3 = this.num;
                String[] strArr = (String[]) this.entity3;
                alertDialog2.dismiss();
                // When result is false, nothing happens beyond closing the dialog.
                if (z2) {
                    AppUtil.addProductToBasket(context, product, i3, strArr);
                    return;
                }
                return;
            default:
                AlertDialog alertDialog3 = this.dialog;
                boolean z3 = this.result;
                String str3 = (String) this.entity;
                Activity activity = (Activity) this.entity3;
                String str4 = (String) this.entity2;
                int i4 = this.num;
                // This flow uses cancel rather than dismiss; on Android, cancel also fires any
                // cancel listener set on the dialog.
                alertDialog3.cancel();
                if (z3) {
                    BelritoApplication.instance.addToBasket(AppUtil.encodeVariantId(str3), 1);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new BasketUpdatedEvent());
                    Class basketClass = AppUtil.getActivityClass("basket", false);
                    activity.startActivity(new Intent(activity, basketClass));
                    return;
                }
                // retry loading the product at most three times
                int i5 = i4 + 1;
                // Example: with num 2, i5 is 3 and the query is sent again; with num 3, i5 is 4
                // and only the error dialog with an OK button is shown.
                if (i5 > 3) {
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(activity);
                    String string = activity.getString(R.string.ann_error_has_occured);
                    String string2 = activity.getString(R.string.button_title_ok);
                    androidx.constraintlayout.helper.widget.a_2 action = new androidx.constraintlayout.helper.widget.a_2(activity);
                    alertDialogBuilder.showMessage(string, string2, action, false);
                    return;
                }
                // The loading dialog and the raised count go to ProductQueryCallback, so the next
                // answer can close it and keep counting.
                AlertDialog loadingDialog = AppUtil.createLoadingDialog(activity);
                loadingDialog.show();
                String productId = AppUtil.encodeProductId(str4);
                ProductQueryCallback productCallback = new ProductQueryCallback(activity, loadingDialog, str3, str4, i5);
                // The directive list is empty, so the loop appends nothing and the text so far is
                // "query {".
                List list = Collections.emptyList();
                StringBuilder builder = new StringBuilder("query");
                for (u9.c_2 directive : (List<u9.c_2>) list) {
                    Objects.requireNonNull(directive);
                    builder.append(" @null");
                }
                builder.append(" {");
                // This object and the later field builder write into the same StringBuilder, so
                // the order of the appends below fixes the query text.
                com.shopify.buy3.b_2.x7_2 query = new com.shopify.buy3.b_2.x7_2(builder);
                query.b("node");
                builder.append("(id:");
                // A helper writes the encoded id after "(id:"; then ')' closes the argument and
                // '{' opens the selection that StartupManager.buildProductQuery fills.
                u9.g_2.a(builder, productId);
                builder.append(')');
                builder.append('{');
                new com.shopify.buy3.b_2.w5_2(builder).e(StartupManager.buildProductQuery());
                // The two closing braces end the node selection and the outer query block opened
                // above.
                builder.append('}').append('}');
                r9.k_2 c = BelritoApplication.instance.getGraphClient().c(query);
                // The MainThreadPoster takes the query, the callback and code 2, and is registered
                // on the call the graph client returns.
                MainThreadPoster task = new MainThreadPoster(query, productCallback, 2);
                ((s9.f_2) c).d(task);
                return;
        }
    }
}
