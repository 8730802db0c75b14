/*
 * Holds two completion handlers chosen by kind. One adds a list of cart items to the basket after
 * a request. The other counts finished requests on a shared AtomicInteger and reports once the
 * last of count requests arrives, so the tasks of one batch report only once when they share the
 * same counter and count.
 */
package app.callbacks;

import android.content.Intent;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CustomizeProductDetailActivity;
import com.belrito.base.util.AppUtil;

import app.misc.BooleanCallback2;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.events.BasketUpdatedEvent;

public final class ProductDetailTask implements Runnable {
	// 0: add the selected items to the basket, otherwise: count finished requests
	public final int kind;
	public final Object target;
	public final boolean flag;
	public final Object payload;
	public final int count;

	@Override
	public final void run() {
		if (this.kind ==  0) {
			final CustomizeProductDetailActivity target = (CustomizeProductDetailActivity) this.target;
			final boolean flag = this.flag;
			final ArrayList payload = (ArrayList) this.payload;
			final int count = this.count;
			target.progressDialog.dismiss();
			if (flag) {
				// Each item goes in with its own quantity, and a single BasketUpdatedEvent follows
				// the loop rather than one per item.
				for (CustomizeProductDetailActivity.CartItem item : (ArrayList<CustomizeProductDetailActivity.CartItem>) payload) {
					final BelritoApplication application = BelritoApplication.instance;
					application.addToBasket(AppUtil.encodeVariantId(CustomizeProductDetailActivity.CartItem.getVariantId(item)), item.getQuantity());
				}
				org.greenrobot.eventbus.EventBus.getDefault().post(new BasketUpdatedEvent());
				final Class<?> basketClass = AppUtil.getActivityClass("basket", false);
				target.startActivity(new Intent(target, basketClass));
				target.finish();
				return;
			}
			// On failure the whole list and count are returned for the activity to handle.
			target.onAddItemsFailed(payload, count);
			return;
		}
		final AtomicInteger target2 = (AtomicInteger) this.target;
		final boolean flag2 = this.flag;
		final int count2 = this.count;
		final BooleanCallback2 payload2 = (BooleanCallback2) this.payload;
		// The counter is raised before the check. Example: with count 3, runs raise it to 1, 2 and
		// 3, and only the run that reaches 3 calls back. It reports true with a basket refresh if
		// that request succeeded, and false otherwise.
		target2.getAndIncrement();
		// the callback fires once every request has finished
		if (flag2) {
			if (target2.get() == count2) {
				BelritoApplication.instance.refreshBasket();
				payload2.onResult(true);
			}
		}
		else if (target2.get() == count2) {
			payload2.onResult(false);
		}
	}

	public ProductDetailTask(final CustomizeProductDetailActivity target, final boolean flag, final ArrayList payload, final int count) {
		this.kind = 0;
		this.target = target;
		this.flag = flag;
		this.payload = payload;
		this.count = count;
	}

	public ProductDetailTask(final AtomicInteger target, final boolean flag, final int count, final BooleanCallback2 payload) {
		this.kind = 1;
		this.target = target;
		this.flag = flag;
		this.count = count;
		this.payload = payload;
	}
}
