/*
 * Click handler for the variant screen's buttons, with flag picking the action. Flag 0 adds the
 * selected variant to the basket using the activity's current selection; any other value opens the
 * basket screen.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.ChooseVariantActivity;
import com.belrito.base.util.AppUtil;

import java.util.Objects;

/**
 * an on click listener used by the buttons in variant choosing activity
 */
public final class VariantClickListener implements View.OnClickListener {

    public final ChooseVariantActivity activity;

    public final int flag;

    public VariantClickListener(ChooseVariantActivity chooseVariantActivity, int i) {
        this.flag = i;
        this.activity = chooseVariantActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.flag) {
            case 0:
                ChooseVariantActivity chooseVariantActivity = this.activity;
                // The product, selectedVariant, quantity, productId, selectedOptions and
                // sellingPlanId fields are read at click time, so the latest choices are used; the
                // seventh argument is null.
                AppUtil.addVariantToBasket(chooseVariantActivity, chooseVariantActivity.product, chooseVariantActivity.selectedVariant, chooseVariantActivity.quantity, chooseVariantActivity.productId, chooseVariantActivity.selectedOptions, null, chooseVariantActivity.sellingPlanId);
                return;
            default:
                Activity chooseVariantActivity2 = this.activity;
                Objects.requireNonNull(chooseVariantActivity2);
                // The basket activity class is looked up by its key when the button is clicked.
                Class C = AppUtil.getActivityClass("basket", false);
                chooseVariantActivity2.startActivity(new Intent(chooseVariantActivity2, C));
                return;
        }
    }
}
