package app.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.actions.TaskRunnable;

/** A link tapped in one of the app's dialogs (J017). */
@RunWith(RobolectricTestRunner.class)
public class AlertDialogBuilderTest {

    @Test // J017
    public void aLinkTappedInADialogOpensThroughTheLinkHandlerAndTheDialogCloses() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AlertDialogBuilder builder = new AlertDialogBuilder(screen);
        builder.showMessage("Our terms changed", "OK", null, true);

        new TaskRunnable(builder, "https://belrito.example/policies/terms").run();
        Intent link = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://belrito.example/policies/terms", link.getDataString());
        assertFalse(builder.dialog.isShowing());
    }
}
