/*
 * Finishes an add-to-basket request for a customised product. It dismisses the progress dialog
 * first. On success it adds one unit of the variant, announces the basket change and moves to the
 * basket screen; otherwise it hands the failure back to the activity.
 */
package app.callbacks;

import android.content.Intent;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CustomizeProductDetailActivity;
import com.belrito.base.util.AppUtil;

import app.events.BasketUpdatedEvent;

public final class CustomizeBasketTask implements Runnable {
	public final CustomizeProductDetailActivity activity;
	public final boolean flag;
	public final long productId;
	public final long offset;
	public final int position;

	@Override
	public final void run() {
		final CustomizeProductDetailActivity activity = this.activity;
		final boolean flag = this.flag;
		final long productId = this.productId;
		final long offset = this.offset;
		final int position = this.position;
		activity.progressDialog.dismiss();
		if (flag) {
			final BelritoApplication application = BelritoApplication.instance;
			// The numeric id is turned into a string and encoded before adding, always with
			// quantity 1.
			application.addToBasket(AppUtil.encodeVariantId(String.valueOf(productId)), 1);
			org.greenrobot.eventbus.EventBus.getDefault().post(new BasketUpdatedEvent());
			final Class<?> basketClass = AppUtil.getActivityClass("basket", false);
			activity.startActivity(new Intent(activity, basketClass));
			// Finishing after starting the basket screen removes the detail screen, so back does
			// not return to it.
			activity.finish();
			return;
		}
		// offset, productId and position go back unchanged for the activity to handle the failed
		// item.
		activity.onAddItemFailed(offset, productId, position);
	}

	public CustomizeBasketTask(final CustomizeProductDetailActivity activity, final boolean flag, final long productId,
			final long offset, final int position) {
		this.activity = activity;
		this.flag = flag;
		this.productId = productId;
		this.offset = offset;
		this.position = position;
	}
}
