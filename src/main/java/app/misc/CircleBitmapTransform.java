/*
 * Glide transformation that makes a circular image. It crops the largest centered square from the
 * source, then paints that square through a clamped shader as an anti-aliased circle onto a pooled
 * or newly created ARGB_8888 bitmap. The output side is the source's shorter side; outWidth and
 * outHeight are ignored.
 */
package app.misc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Crops a bitmap to a centered circle, reusing a pooled bitmap where one is available.
 */
public class CircleBitmapTransform extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

    public CircleBitmapTransform(final Context context) {
        super(context);
    }

    @Override
    public Bitmap transform(final com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, final Bitmap toTransform, final int outWidth,
                    final int outHeight) {
        if (toTransform == null) {
            return null;
        }

        // Example: a 300x200 source gives size 200, x = (300-200)/2 = 50 and y = 0, so the middle
        // 200x200 square is kept.
        final int size = Math.min(toTransform.getWidth(), toTransform.getHeight());

        final int x = (toTransform.getWidth()  - size) / 2;
        final int y = (toTransform.getHeight() - size) / 2;

        final Bitmap squaredBitmap = Bitmap.createBitmap(toTransform, x, y, size, size);

        Bitmap bitmap = pool.get(size, size, Bitmap.Config.ARGB_8888);

        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        final Canvas canvas = new Canvas(bitmap);

        final Paint paint = new Paint();
        paint.setShader(new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        // The circle is centered at (r, r) with radius r and touches all four edges of the square.
        final float r = size / 2.0f;
        canvas.drawCircle(r, r, r, paint);

        return bitmap;
    }

    @Override
    public String getId() {
        // Every instance returns the class name, so all of them share one cache key.
        return CircleBitmapTransform.class.getName();
    }
}
