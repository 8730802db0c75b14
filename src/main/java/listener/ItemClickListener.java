package listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.ChooseVariantActivity;
import com.belrito.theme1.adapter.Theme1ItemListAdapter;

import app.misc.AppSessionHolder;
import io.realm.n0_2;

/**
 * The quick add to cart button of a product list item: opens the variant panel for the item's
 * product (stored first when it came from a listing), where a variant and a quantity are chosen and
 * put in the basket.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final Theme1ItemListAdapter.ItemListHolder holder;

    public ItemClickListener(Theme1ItemListAdapter.ItemListHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        // A card of the backend's listing holds a product that is not stored yet; the panel reads it from the store.
        if (AppSessionHolder.findProduct(n0_2.b0(), holder.product.getId()) == null) {
            AppSessionHolder.storeProduct(holder.product);
        }
        Intent intent = new Intent(context, ChooseVariantActivity.class);
        intent.putExtra("productId", holder.product.getId());
        context.startActivity(intent);
    }
}
