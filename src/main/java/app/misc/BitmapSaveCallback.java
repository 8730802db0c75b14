package app.misc;

import android.content.Context;
import android.graphics.Bitmap;

import com.belrito.base.util.AppUtil;

/**
 * Receives a loaded image as an Object and saves it through AppUtil.saveBitmap, passing callback
 * on. Any exception, including a failed cast, is ignored.
 */
public class BitmapSaveCallback extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    public final Context context;
    public final Runnable callback;

    public BitmapSaveCallback(Context context, java.lang.Runnable callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResourceReady(Bitmap o, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap)o;
        try {
            AppUtil.saveBitmap(context, bitmap, callback);
        } catch (Exception ignore) { }
    }
}
