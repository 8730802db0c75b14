package app.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Round pictures. */
@RunWith(RobolectricTestRunner.class)
public class CircleBitmapTransformTest {

    /** A picture is cut to a circle as wide as its shorter side; no picture gives none. */
    @Test
    public void aPictureIsCutToItsShorterSide() {
        CircleBitmapTransform round = new CircleBitmapTransform(RuntimeEnvironment.getApplication());
        Bitmap circle = round.transform(new BitmapPoolAdapter(), Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888), 100, 100);
        assertEquals(200, circle.getWidth());
        assertEquals(200, circle.getHeight());
        assertNull(round.transform(new BitmapPoolAdapter(), null, 100, 100));
    }
}
