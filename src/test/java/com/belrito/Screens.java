package com.belrito;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.Supplier;

/** Test helpers: run the main looper while the stand-in server answers, and find what a screen shows. */
public final class Screens {

    private Screens() {
    }

    /** Runs the main looper until the condition gives a value other than null or false (10 s at most). */
    public static <T> T await(Supplier<T> condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            T value = condition.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the app did not get there");
    }

    /**
     * Starts the app from its launcher behind the subscription check and gives the home screen's
     * intent once startup has loaded all it loads.
     */
    public static android.content.Intent homeIntent() throws InterruptedException {
        stubs.StubServer.setShopActive(true);
        com.belrito.base.activity.ScanActivity scan =
                org.robolectric.Robolectric.buildActivity(com.belrito.base.activity.ScanActivity.class).setup().get();
        android.content.Intent home = await(() -> shadowOf(scan).getNextStartedActivity());
        startupDone();
        return home;
    }

    /**
     * Waits until the app's startup has also loaded what it loads after the home screen opens
     * (LateLoadedEvent), so that none of its work lands in the next test.
     */
    public static void startupDone() throws InterruptedException {
        await(() -> app.shopify.StartupManager.appContext == null);
    }

    /** Whether the app logged a line under the tag that starts with the text. */
    public static boolean logged(String tag, String start) {
        return org.robolectric.shadows.ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.startsWith(start));
    }

    /** The dialog on top when it is showing and shows the text, else null. */
    public static Dialog dialogShowing(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && findText(dialog.getWindow().getDecorView(), text) != null ? dialog : null;
    }

    /** The visible text view of the tree that shows the text (case aside), else null. */
    public static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equalsIgnoreCase(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
