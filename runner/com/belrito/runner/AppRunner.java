package com.belrito.runner;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadow.api.Shadow;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The host for the README's start command: runs the app on Robolectric the way a user would.
 * It launches an activity (ScanActivity by default), follows every activity the app starts,
 * prints the screen on top and writes a PNG of it, and reads commands from stdin:
 * tap ID|TEXT, type ID TEXT, scroll ID, back, wait MS, screen, quit. No logic of the app is here.
 */
public class AppRunner {
    static final String DEFAULT = "com.belrito.base.activity.ScanActivity";

    public static void main(String[] args) {
        String name = args.length > 0 ? args[0] : DEFAULT;
        try {
            Class.forName(name, false, AppRunner.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            System.out.println(name + " does not compile yet: nothing to launch.");
            return;
        }
        System.setProperty("runner.activity", name);
        Result result = new JUnitCore().run(Request.method(Session.class, "run"));
        result.getFailures().forEach(f -> System.out.println("runner stopped: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(application = com.belrito.BelritoApplication.class) // the app as installed, not the tests' one
    public static class Session {
        final Deque<Activity> activities = new ArrayDeque<>();
        int shots;

        @Test
        public void run() throws Exception {
            ShadowLog.stream = System.out;
            startStubs();
            Class<?> first = Class.forName(System.getProperty("runner.activity"));
            open(new Intent(RuntimeEnvironment.getApplication(), first));
            settle(0);
            screen();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            for (String line; (line = in.readLine()) != null; ) {
                String[] words = line.trim().split("\\s+", 3);
                String arg = line.trim().contains(" ") ? line.trim().substring(words[0].length()).trim() : "";
                switch (words[0]) {
                    case "tap": tap(arg); break;
                    case "type": type(words.length > 1 ? words[1] : "", words.length > 2 ? words[2] : ""); break;
                    case "back": back(); break;
                    case "scroll": scroll(arg); break;
                    case "push": push(arg); break;
                    case "wait": settle(arg.isEmpty() ? 0 : Long.parseLong(arg)); break;
                    case "screen": break;
                    case "quit": return;
                    case "": continue;
                    default: System.out.println("commands: tap ID|TEXT, type ID TEXT, scroll ID, back, wait MS, screen, quit"); continue;
                }
                settle(0);
                screen();
            }
        }

        /** Starts the stand-in server of stubs/ when the build has one. */
        static void startStubs() throws Exception {
            try {
                Class.forName("stubs.StubServer").getMethod("start").invoke(null);
            } catch (ClassNotFoundException none) {
                // no stand-in server yet
            }
        }

        void open(Intent intent) throws ClassNotFoundException {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("== start " + type.getName());
            activities.push(Robolectric.buildActivity(type, intent).setup().get());
        }

        /** Idles the main looper for ms, lets background work finish, and follows started activities. */
        void settle(long ms) throws Exception {
            long end = System.currentTimeMillis() + ms;
            do {
                Thread.sleep(ms > 0 ? 50 : 10);
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms > 0 ? 50 : 0));
                ShadowAlarmManager alarms = Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
                for (ShadowAlarmManager.ScheduledAlarm due; (due = alarms.peekNextScheduledAlarm()) != null
                        && due.getTriggerAtMs() <= SystemClock.elapsedRealtime(); ) {
                    alarms.fireAlarm(due); // the device's alarm service: a due alarm goes off
                }
                for (Intent next; (next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                    if (next.getComponent() != null) open(next);
                    else System.out.println("== outside intent " + next);
                }
                while (!activities.isEmpty() && activities.peek().isFinishing()) {
                    Activity done = activities.pop();
                    System.out.println("== finished " + done.getClass().getName());
                    if (!activities.isEmpty()) returnResult(activities.peek(), done);
                }
            } while (System.currentTimeMillis() < end);
        }

        /** Hands a finished activity's result to the one below it, when that one started it for a result. */
        static void returnResult(Activity parent, Activity done) {
            try {
                Shadows.shadowOf(parent).receiveResult(done.getIntent(), Shadows.shadowOf(done).getResultCode(),
                        Shadows.shadowOf(done).getResultIntent());
            } catch (RuntimeException notStartedForResult) {
                // started with no result asked for
            }
        }

        View top() {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) return dialog.getWindow().getDecorView();
            return activities.isEmpty() ? null : activities.peek().getWindow().getDecorView();
        }

        void screen() throws Exception {
            View root = top();
            if (root == null) {
                System.out.println("== no screen");
                return;
            }
            for (StatusBarNotification shown : notifications().getActiveNotifications()) {
                Notification posted = shown.getNotification();
                System.out.println("== notification \"" + posted.extras.getCharSequence(Notification.EXTRA_TITLE) + "\" \""
                        + posted.extras.getCharSequence(Notification.EXTRA_TEXT) + "\"" + (posted.extras.containsKey(Notification.EXTRA_PICTURE) ? " [picture]" : ""));
            }
            System.out.println("== screen " + (activities.isEmpty() ? "" : activities.peek().getClass().getSimpleName()));
            print(root, "");
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                File file = new File("target/screens/screen-" + (++shots) + ".png");
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("== png " + file.getPath());
            }
        }

        void print(View view, String indent) {
            if (view.getVisibility() != View.VISIBLE) return;
            StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
            String id = idName(view);
            if (id != null) line.append(" #").append(id);
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                line.append(" \"").append(((TextView) view).getText()).append('"');
            }
            if (!view.isEnabled()) line.append(" [disabled]");
            if (view instanceof Checkable) line.append(((Checkable) view).isChecked() ? " [checked]" : " [unchecked]");
            if (id != null || view instanceof TextView) System.out.println(line);
            String page = view instanceof WebView ? ((PageLoadingWebView) Shadow.extract(view)).text() : null;
            if (page != null) System.out.println(indent + "  | " + page.trim().replace("\n", "\n" + indent + "  | "));
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
            }
        }

        static String idName(View view) {
            if (view.getId() == View.NO_ID || view.getId() >>> 24 == 0) return null; // generated ids name nothing
            try {
                return view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException unnamed) {
                return null;
            }
        }

        View find(View view, String key) {
            if (view.getVisibility() != View.VISIBLE) return null;
            if (key.equals(idName(view))
                    || (view instanceof TextView && key.equalsIgnoreCase(((TextView) view).getText().toString()))) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    View found = find(group.getChildAt(i), key);
                    if (found != null) return found;
                }
            }
            return null;
        }

        static NotificationManager notifications() {
            return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        }

        void tap(String key) throws Exception {
            for (StatusBarNotification shown : notifications().getActiveNotifications()) {
                Notification posted = shown.getNotification();
                if (key.equals(String.valueOf(posted.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                    posted.contentIntent.send(); // the notification shade: a tapped notification opens its screen
                    if ((posted.flags & Notification.FLAG_AUTO_CANCEL) != 0) notifications().cancel(shown.getTag(), shown.getId());
                    return;
                }
            }
            View view = top() == null ? null : find(top(), key);
            View web = view == null ? first(top(), WebView.class) : null;
            if (web != null && ((PageLoadingWebView) Shadow.extract(web)).tap(key)) return;
            if (view == null) {
                System.out.println("== no view " + key);
                return;
            }
            View clickable = view;
            while (!clickable.isClickable() && clickable.getParent() instanceof View) clickable = (View) clickable.getParent();
            (clickable.isClickable() ? clickable : view).performClick();
        }

        void type(String key, String text) {
            View view = top() == null ? null : find(top(), key);
            if (view instanceof TextView) ((TextView) view).setText(text);
            else System.out.println("== no text view " + key);
        }

        /** Scrolls the view down by its own height, as a swipe up on it would. */
        void scroll(String key) {
            View view = top() == null ? null : find(top(), key);
            if (view != null) view.scrollBy(0, view.getHeight());
            else System.out.println("== no view " + key);
        }

        static View first(View view, Class<?> type) {
            if (view == null || view.getVisibility() != View.VISIBLE) return null;
            if (type.isInstance(view)) return view;
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
            return null;
        }

        /** The device's messaging service: delivers the backend's push for the notification to the app's service for it in the manifest. */
        void push(String notificationId) throws Exception {
            Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(RuntimeEnvironment.getApplication().getPackageName());
            stubs.StubServer.push(notificationId).forEach(message::putExtra);
            String service = RuntimeEnvironment.getApplication().getPackageManager().resolveService(message, 0).serviceInfo.name;
            Robolectric.buildService(Class.forName(service).asSubclass(android.app.Service.class), message).create().startCommand(0, 1).destroy();
        }

        void back() {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) dialog.onBackPressed();
            else if (!activities.isEmpty()) activities.peek().onBackPressed();
        }
    }
}
