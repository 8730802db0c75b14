package detail;

import android.view.View;

import com.belrito.theme1.activity.Theme1ProductDetailActivity;

/**
 * Takes one off the quantity the product detail screen will put in the basket; it never goes
 * below 1.
 */
public final class MinusClickListener implements View.OnClickListener {
    public final Theme1ProductDetailActivity activity;

    public MinusClickListener(Theme1ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int quantity = Integer.parseInt(activity.amountText.getText().toString());
        if (quantity > 1) {
            activity.amountText.setText(String.valueOf(quantity - 1));
        }
    }
}
