/*
 * Passes the int to Glide, which loads it as a resource id, and puts the result into the image
 * view.
 */
package app.callbacks;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;

public final class ImageLoadHelper {
    public static void loadImage(int arg, RequestManager helper, ImageView view) {
        helper.load(arg).into(view);
    }
}
