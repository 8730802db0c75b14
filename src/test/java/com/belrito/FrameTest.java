/*
 * Checks that Robolectric runs the app's application class and resources. It also checks that
 * FileChooserClient hands a web page's file request to the activity as a start for a result. The
 * chooser params return a prepared GET_CONTENT intent, so the started intent can be matched
 * against it.
 */
package com.belrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.appcompat.app.AppCompatActivity;

import app.misc.FileChooserClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** The build's frame: a first-commit class runs under Robolectric with the app's resources. */
@RunWith(RobolectricTestRunner.class)
public class FrameTest {

    @Test
    public void firstCommitClassRunsInAnAppThemedActivity() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // This fails if the runner uses a plain Application rather than the app's own class.
        assertTrue(activity.getApplication() instanceof BelritoApplication);
        assertEquals("Belrito", activity.getString(R.string.app_name));

        Intent chooser = new Intent(Intent.ACTION_GET_CONTENT);
        // Only createIntent matters for the assertions; the other methods return neutral values.
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[0]; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return chooser; }
        };
        ValueCallback<Uri[]> callback = value -> { };
        // The client must return true to claim the request.
        assertTrue(new FileChooserClient(activity).onShowFileChooser(null, callback, params));

        // Reads the start the client made for a result; both its request code, 100, and its action
        // are pinned.
        ShadowActivity.IntentForResult started = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
    }
}
