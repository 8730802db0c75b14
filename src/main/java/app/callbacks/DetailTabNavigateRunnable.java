/*
 * Finishes a detail-tab action on the UI thread by hiding the loading view, then taking one of two
 * paths. With a true flag the handle is encoded as a variant id and one unit is added to the
 * basket. A BasketUpdatedEvent is then posted for subscribers, and the basket screen opens. With a
 * false flag, openDetail receives the title, handle and position.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import app.events.BasketUpdatedEvent;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.DetailTabDescriptionActivity;
import com.belrito.base.util.AppUtil;

public final class DetailTabNavigateRunnable implements Runnable {
    public final DetailTabDescriptionActivity activity;
    public final boolean flag;
    public final String handle;
    public final String title;
    public final int position;

    public DetailTabNavigateRunnable(DetailTabDescriptionActivity detailTabDescriptionActivity, boolean z10, String str, String str2, int i10) {
        this.activity = detailTabDescriptionActivity;
        this.flag = z10;
        this.handle = str;
        this.title = str2;
        this.position = i10;
    }

    @Override
    public final void run() {
        DetailTabDescriptionActivity detailTabDescriptionActivity = this.activity;
        boolean z10 = this.flag;
        String str = this.handle;
        String str2 = this.title;
        int i10 = this.position;
        detailTabDescriptionActivity.getLoadingView().setVisibility(View.GONE);
        if (z10) {
            BelritoApplication.instance.addToBasket(AppUtil.encodeVariantId(str), 1);
            org.greenrobot.eventbus.EventBus.getDefault().post(new BasketUpdatedEvent());
            // AppUtil picks the basket screen class by key, so the concrete activity is not fixed
            // here.
            Class activityClass = AppUtil.getActivityClass("basket", false);
            detailTabDescriptionActivity.startActivity(new Intent(detailTabDescriptionActivity.getViewContext(), activityClass));
            return;
        }
        detailTabDescriptionActivity.openDetail(str2, str, i10);
    }
}
