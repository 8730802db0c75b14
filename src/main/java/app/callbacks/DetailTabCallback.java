package app.callbacks;

import app.misc.BooleanCallback;
import app.misc.BooleanCallback2;
import com.belrito.base.activity.DetailTabDescriptionActivity;

/**
 * One object serves both boolean callbacks, and the int constructor argument is ignored. onResult
 * (a product load) leads to the product path and onResult2 (a category load) to the category path.
 */
public final class DetailTabCallback implements BooleanCallback, BooleanCallback2 {
    public final DetailTabDescriptionActivity activity;
    public final String handle;

    public DetailTabCallback(DetailTabDescriptionActivity detailTabDescriptionActivity, String str, int i10) {
        this.activity = detailTabDescriptionActivity;
        this.handle = str;
    }

    @Override
    public void onResult2(boolean z10) {
        DetailTabDescriptionActivity detailTabDescriptionActivity = this.activity;
        String str = this.handle;
        // DetailTabRunnable mode 1 opens the category for this handle.
        detailTabDescriptionActivity.runOnUiThread(new DetailTabRunnable(detailTabDescriptionActivity, z10, str, 1));
    }

    @Override
    public void onResult(boolean z10) {
        DetailTabDescriptionActivity detailTabDescriptionActivity = this.activity;
        String str = this.handle;
        // DetailTabRunnable mode 0 shows the product for this handle.
        detailTabDescriptionActivity.runOnUiThread(new DetailTabRunnable(detailTabDescriptionActivity, z10, str, 0));
    }
}
