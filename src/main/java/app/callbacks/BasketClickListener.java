/*
 * Handles clicks on the basket screen, with one listener type serving three buttons; the kind
 * fixed at construction picks what a click does on the shared activity.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonOrderNoteActivity;
import com.belrito.base.util.AppUtil;

public final class BasketClickListener implements View.OnClickListener {
	public final int kind;
	public final CommonBasketActivity activity;

	@Override
	public final void onClick(final android.view.View view) {
		// Kind 0 hides the keyboard and the overlay, kind 1 acts as back, and any other value
		// opens the order note screen with the slide_in_top transition extra.
		switch (kind) {
			case 0:
				AppUtil.hideKeyboard(this.activity);
				this.activity.overlayView.setVisibility(View.GONE);
				break;
			case 1:
				this.activity.onBackPressed();
				break;
			default:
				CommonBasketActivity activity = this.activity;
				final Intent intent = new Intent(activity, CommonOrderNoteActivity.class);
				intent.putExtra("transation", "slide_in_top");
				activity.startActivity(intent);
				break;
		}
	}

	public BasketClickListener(final CommonBasketActivity activity, final int kind) {
		this.kind = kind;
		this.activity = activity;
	}
}
