/*
 * Robolectric test that sends the install-referrer broadcast with a referrer extra, then waits
 * through Screens.await until the preferences reached by qe.a_2.b hold that value under
 * "referrer.extras".
 */
package app.belrito.task;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.belrito.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Play install-referrer broadcast. */
@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {

    /** The referrer extras of the broadcast are kept in the tracker's preferences. */
    @Test
    public void theInstallReferrerIsStored() throws Exception {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source=newsletter"));
        // The stored preference must give back the exact referrer string from the broadcast.
        assertEquals("utm_source=newsletter", Screens.await(() ->
                qe.a_2.b(RuntimeEnvironment.getApplication()).c.getString("referrer.extras", null)));
    }
}
