/*
 * Robolectric tests that build DispatchRunnable from different pairs of arguments and call run()
 * directly. They check what each pair hands on: a bitmap to a TouchImageView, upload outcomes to
 * an UploadHolder's manager, a progress value to a callback, and a supplier to a GuardedSupplier.
 * Because run() is called on the test thread, each effect can be asserted right after the call.
 */
package androidx.constraintlayout.motion.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.belrito.base.view.TouchImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.supply.GuardedSupplier;
import app.supply.NullSupplier;
import progress.ProgressNotifier;
import upload.UploadManager;
import upload.UploadResult;

/** Hand-offs of the dispatcher: a zoomed image, upload outcomes, a once-only provider. */
@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {

    /** The loaded bitmap shows in the zoomable view. */
    @Test
    public void theLoadedBitmapShowsInTheZoomView() {
        TouchImageView zoom = new TouchImageView(RuntimeEnvironment.getApplication());
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        new DispatchRunnable(zoom, bitmap).run();
        // The view's drawable must wrap the very same Bitmap instance that was handed over.
        assertSame(bitmap, ((BitmapDrawable) zoom.getDrawable()).getBitmap());
    }

    /** Progress, result, message and error each reach the upload's manager. */
    @Test
    public void uploadOutcomesReachTheManager() {
        List<Object> told = new ArrayList<>();
        UploadManager.UploadHolder holder = new UploadManager.UploadHolder(new UploadManager() {
            @Override public void onResult(UploadResult result) {
                told.add(result);
            }
            @Override public void onMessage(String message) {
                told.add(message);
            }
            @Override public void onError(Exception error) {
                told.add(error);
            }
        });
        ProgressNotifier progress = new ProgressNotifier();
        // The field is set without taking the lock; the assertion below expects 40 to be the first
        // value the callback records.
        progress.progress = 40;
        UploadResult result = new UploadResult(1);
        Exception error = new Exception("refused");
        new DispatchRunnable(progress, value -> told.add(value)).run();
        new DispatchRunnable(holder, result).run();
        new DispatchRunnable(holder, "half done").run();
        new DispatchRunnable(holder, error).run();
        // The list's order matches the order of the run() calls: progress, then result, message
        // and error.
        assertEquals(List.of(40, result, "half done", error), told);
    }

    /** A provider takes its supplier once and refuses a second. */
    @Test(expected = IllegalStateException.class)
    public void aProviderTakesItsSupplierOnce() {
        // The provider starts with EMPTY_KEY and NullSupplier; the first run gives it a supplier
        // of "store", which get() then returns.
        GuardedSupplier<Object> provider = new GuardedSupplier<>(GuardedSupplier.EMPTY_KEY, NullSupplier.INSTANCE);
        new DispatchRunnable(provider, () -> "store").run();
        assertEquals("store", provider.get());
        // A second hand-off must throw IllegalStateException, checked by the expected attribute;
        // the assertion above must pass first for the test to reach this line.
        new DispatchRunnable(provider, () -> "other").run();
    }
}
