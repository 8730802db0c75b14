/*
 * Glide target that, once a product image has loaded, opens the system share chooser with the
 * product title and the url as plain text on separate lines.
 */
package app.misc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import app.model.Product;
import com.belrito.R;

import com.belrito.BelritoApplication;

public class ShareImageCallback extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {

        public final Product product;
        public final String url;
        public final Context context;

        public ShareImageCallback(Product product, String url, Context context) {
            this.product = product;
            this.url = url;
            this.context = context;
        }

        @Override
        public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
            final int width = 512;
            double sourceHeight = bitmap.getHeight();
            // The height keeps the source aspect ratio at a width of 512: a 1024 by 768 image
            // gives 512 / 1024 * 768 = 384.
            final int height = (int) (((double) width) / bitmap.getWidth() * sourceHeight);
            final Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, product.getTitle() + "\n" + url);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The chooser title is read from the application's resources, not from the passed
            // context.
            context.startActivity(Intent.createChooser(intent, BelritoApplication.instance.getResources().getString(R.string.preview_button_title_tap_to_share)));
        }

    }
