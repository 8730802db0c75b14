package detail;

import android.view.View;

import com.belrito.theme1.activity.Theme1ProductDetailActivity;

/**
 * Adds one to the quantity the product detail screen will put in the basket.
 */
public final class PlusClickListener implements View.OnClickListener {
    public final Theme1ProductDetailActivity activity;

    public PlusClickListener(Theme1ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int quantity = Integer.parseInt(activity.amountText.getText().toString());
        activity.amountText.setText(String.valueOf(quantity + 1));
    }
}
