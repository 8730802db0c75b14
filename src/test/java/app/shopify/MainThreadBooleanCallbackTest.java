package app.shopify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Main-thread hand-off of a loader's result. */
@RunWith(RobolectricTestRunner.class)
public class MainThreadBooleanCallbackTest {

    /** A result reported on another thread reaches its callback on the main thread, as a flag. */
    @Test
    public void aResultFromAnyThreadArrivesOnTheMainThread() throws Exception {
        List<String> got = new ArrayList<>();
        MainThreadBooleanCallback callback = new MainThreadBooleanCallback(
                ok -> got.add(ok + (Looper.myLooper() == Looper.getMainLooper() ? " on main" : " elsewhere")));
        Thread worker = new Thread(() -> callback.onResult(true, "dropped"));
        worker.start();
        worker.join();
        assertTrue(got.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("true on main"), got);
    }
}
