package imageloading;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import imageoptions.ImageOptions;

/**
 * One image request: the model (a URL or a drawable resource id), its cache strategy, placeholder
 * and error images. prepare() hands it to Glide 3 as a bitmap request.
 */
public class ImageRequest {

    public final Context context;
    public Object model;
    public boolean modelSet;
    public DiskCacheStrategy diskCacheStrategy;
    public int placeholderId;
    public int errorId;
    public ImageOptions options = ImageOptions.defaultOptions;

    public ImageRequest(Context context) {
        this.context = context;
    }

    public ImageRequest apply(ImageOptions options) {
        this.options = options;
        return this;
    }

    public BitmapRequestBuilder<?, Bitmap> prepare() {
        if (!modelSet) {
            throw new IllegalStateException("An image request needs a model before it is loaded");
        }
        RequestManager glide = Glide.with(context);
        BitmapRequestBuilder<?, Bitmap> request = model instanceof Integer
                ? glide.load((Integer) model).asBitmap()
                : glide.load(String.valueOf(model)).asBitmap();
        if (diskCacheStrategy != null) {
            request = request.diskCacheStrategy(diskCacheStrategy);
        }
        if (placeholderId != 0) {
            request = request.placeholder(placeholderId);
        }
        if (errorId != 0) {
            request = request.error(errorId);
        }
        return request;
    }

    public void into(ImageView view) {
        prepare().into(view);
    }

    /** Loads the image into the caches only; Integer.MIN_VALUE for both keeps its original size. */
    public void preload(int width, int height) {
        prepare().preload(width, height);
    }
}
