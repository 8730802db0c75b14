package app.misc;

import android.content.Context;
import android.graphics.Bitmap;

import com.belrito.base.util.AppUtil;

/**
 * Receives a loaded image as an Object and saves it through AppUtil.saveBitmap, passing callback
 * on. Any exception, including a failed cast, is ignored.
 */
public class BitmapSaveCallback extends p2.g_2 {
    public final Context context;
    public final Runnable callback;

    public BitmapSaveCallback(Context context, java.lang.Runnable callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void b(Object o, o2.c_2 transition) {
        Bitmap bitmap = (Bitmap)o;
        try {
            AppUtil.saveBitmap(context, bitmap, callback);
        } catch (Exception ignore) { }
    }
}
