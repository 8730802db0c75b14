package share;

import android.view.View;

import com.bumptech.glide.Glide;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;

import app.misc.ShareImageCallback;
import app.model.Product;

/**
 * Shares the product shown on the product detail screen: once its image has loaded, the share
 * sheet offers the title and the product's page in the online store.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final Theme1ProductDetailActivity activity;

    public ShareClickListener(Theme1ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Product product = activity.product;
        if (product == null) {
            return;
        }
        Glide.with(view.getContext()).load(product.getImageUrl()).asBitmap()
                .into(new ShareImageCallback(product, product.getOnlineStoreUrl(), view.getContext()));
    }
}
