/*
 * Robolectric tests of AlertDialogBuilder on a fresh Activity. Tapping a dialog button closes the
 * dialog at once, while its action waits on the main looper. The tests move that looper forward by
 * set amounts to pin the delay at 500 ms. A third test clicks the link in a message shown with
 * links on, and checks that it starts an ACTION_VIEW activity for the URL and closes the dialog.
 */
package app.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Dialog buttons: a tap closes the dialog; its action follows half a second later. A link tapped in a dialog. */
@RunWith(RobolectricTestRunner.class)
public class AlertDialogBuilderTest {

    @Test
    public void theActionRunsHalfASecondAfterTheDialogCloses() {
        AlertDialogBuilder builder = new AlertDialogBuilder(Robolectric.buildActivity(Activity.class).setup().get());
        List<String> done = new ArrayList<>();
        builder.showMessage("Saved", "OK", () -> done.add("action"), false);
        builder.dialog.getButton().performClick();
        assertFalse(builder.dialog.isShowing());

        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // At 499 ms the action must still be pending; one more millisecond, reaching 500, lets it
        // run.
        main.idleFor(Duration.ofMillis(499));
        assertTrue(done.isEmpty());
        main.idleFor(Duration.ofMillis(1));
        assertEquals(List.of("action"), done);
    }

    @Test
    public void noWithoutAnActionOnlyCloses() {
        AlertDialogBuilder builder = new AlertDialogBuilder(Robolectric.buildActivity(Activity.class).setup().get());
        List<String> done = new ArrayList<>();
        // No cancel action is passed; even after idling a full second, the No button has only
        // closed the dialog and the yes action never ran.
        builder.showConfirmDialog(() -> done.add("yes"), false, null);
        builder.dialog.getCancelButton().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(builder.dialog.isShowing());
        assertTrue(done.isEmpty());
    }

    @Test
    public void aLinkTappedInADialogOpensThroughTheLinkHandlerAndTheDialogCloses() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialogBuilder builder = new AlertDialogBuilder(screen);
        // The last argument is true here; the test expects the URL in the message to carry a
        // ClickableSpan.
        builder.showMessage("Our terms changed: https://belrito.example/policies/terms", "OK", null, true);

        android.widget.TextView message = com.belrito.Screens.findText(builder.dialog.getWindow().getDecorView(),
                "Our terms changed: https://belrito.example/policies/terms");
        android.text.Spanned text = (android.text.Spanned) message.getText();
        // The first ClickableSpan is clicked with the message view, as a tap on the link would do.
        text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)[0].onClick(message);
        Intent link = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://belrito.example/policies/terms", link.getDataString());
        assertFalse(builder.dialog.isShowing());
    }
}
