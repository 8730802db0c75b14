package app.callbacks;

import android.view.View;

/**
 * Shared listener whose click has no effect.
 */
public final class EmptyBasketClickListener implements View.OnClickListener {
    public static final EmptyBasketClickListener INSTANCE = new EmptyBasketClickListener();

    @Override
    public final void onClick(View view) {
    }
}
