package app.misc;

import android.content.Context;
import android.graphics.Bitmap;

import com.belrito.base.util.AppUtil;

/**
 * Receives a loaded image and saves it through AppUtil.saveBitmap, passing callback on. Any
 * exception is ignored.
 */
public class BitmapSaveCallback extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    public final Context context;
    public final Runnable callback;

    public BitmapSaveCallback(Context context, java.lang.Runnable callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
        try {
            AppUtil.saveBitmap(context, bitmap, callback);
        } catch (Exception ignore) { }
    }
}
