/*
 * Completes a load started for a handle, on the UI thread. Both modes hide the loading view first
 * and do nothing more on failure. Mode 0 looks up the product by handle in the session holder and
 * shows it. Any other mode looks up the category by handle and opens CommonCategoryActivity with
 * its id under the categoryId extra.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import app.misc.AppSessionHolder;
import app.model.Product;
import com.belrito.base.activity.CommonCategoryActivity;
import com.belrito.base.activity.DetailTabDescriptionActivity;

public final class DetailTabRunnable implements Runnable {
    public final int mode;
    public final DetailTabDescriptionActivity activity;
    public final boolean flag;
    public final String handle;

    public DetailTabRunnable(DetailTabDescriptionActivity detailTabDescriptionActivity, boolean z10, String str, int i10) {
        this.mode = i10;
        this.activity = detailTabDescriptionActivity;
        this.flag = z10;
        this.handle = str;
    }

    @Override
    public final void run() {
        int i10 = this.mode;
        DetailTabDescriptionActivity detailTabDescriptionActivity = this.activity;
        boolean z10 = this.flag;
        String str = this.handle;
        switch (i10) {
            case 0:
                detailTabDescriptionActivity.getLoadingView().setVisibility(View.GONE);
                if (z10) {
                    // Whatever the lookup returns for this handle goes straight to showProduct.
                    Product findProductByHandle = AppSessionHolder.findProductByHandle(io.realm.n0_2.b0(), str);
                    detailTabDescriptionActivity.showProduct(findProductByHandle);
                    return;
                }
                return;
            default:
                detailTabDescriptionActivity.getLoadingView().setVisibility(View.GONE);
                if (z10) {
                    String categoryID = AppSessionHolder.findCategoryByHandle(io.realm.n0_2.b0(), str).getId();
                    // The category is passed to the next screen only as its id string, in an
                    // extra.
                    Intent intent = new Intent(detailTabDescriptionActivity, CommonCategoryActivity.class);
                    intent.putExtra("categoryId", categoryID);
                    detailTabDescriptionActivity.startActivity(intent);
                    return;
                }
                return;
        }
    }
}
