package app.callbacks;

import android.view.View;

import com.belrito.base.activity.CommonBasketActivity;

/**
 * Shared listener whose click only reads a static field and has no other effect.
 */
public final class EmptyBasketClickListener implements View.OnClickListener {
    public static final EmptyBasketClickListener INSTANCE = new EmptyBasketClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i10 = CommonBasketActivity.code;
    }
}
