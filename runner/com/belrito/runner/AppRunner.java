/*
 * Runs the app under Robolectric from a terminal. main checks that the named activity class
 * exists, then runs Session.run as a single JUnit test, handing the class name over through a
 * system property. Session.run opens that activity and reads one command per stdin line. After
 * each recognised command, settle runs due looper tasks and alarms, opens the activities the app
 * started, closes finished ones and delivers their results, and then screen prints the top window
 * and saves it. Every command finds its view through view and find, searching the showing dialog
 * or else the top activity.
 */
package com.belrito.runner;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AbsSeekBar;
import android.widget.AbsSpinner;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadow.api.Shadow;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host for the README's start command: runs the app on Robolectric the way a user would.
 * It launches an activity (ScanActivity by default), follows every activity the app starts,
 * prints the screen on top and writes a PNG of it, and reads commands from stdin:
 * tap, hold and swipe ID|TEXT, type ID TEXT|NUMBER, pick ID TEXT, enter ID, scroll ID, push ID, back, offline [server], online,
 * launch, wait MS, screen, quit (README). It runs the activities' lifecycle as Android does. No logic of the app is here.
 */
public class AppRunner {
    /**
     * This is loaded by name at run time, so if the activity is renamed the only sign is the "not
     * a class" message.
     */
    static final String DEFAULT = "com.belrito.base.activity.ScanActivity";

    /**
     * Exits with 1 when the test had any failure, after printing each failure's trace. A missing
     * class only prints a message and returns.
     */
    public static void main(String[] args) {
        String name = args.length > 0 ? args[0] : DEFAULT;
        try {
            // Passing false resolves the name without running the class's static initializers
            // outside the Robolectric test.
            Class.forName(name, false, AppRunner.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            System.out.println(name + " is not a class of the build: nothing to launch.");
            return;
        }
        // JUnit creates Session itself with no arguments, so this property is the only way the
        // name reaches run.
        System.setProperty("runner.activity", name);
        // Request.method runs only Session.run, so RobolectricTestRunner builds the Android
        // environment before stdin is read.
        Result result = new JUnitCore().run(Request.method(Session.class, "run"));
        result.getFailures().forEach(f -> System.out.println("runner stopped: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * NATIVE graphics is what lets screen draw real pixels into its bitmap.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(application = com.belrito.BelritoApplication.class) // the app as installed, not the tests' one
    public static class Session {
        /**
         * The stack of open activities, with the top at the head. push, peek and pop work on the
         * head, and iteration goes from top to bottom, which the CLEAR_TOP handling and the result
         * lookup in settle rely on.
         */
        final Deque<ActivityController<?>> activities = new ArrayDeque<>();
        /**
         * Each entry is removed when its caller is shown again, and its results are handed over in
         * the order the activities finished.
         */
        final Map<Activity, List<Activity>> results = new HashMap<>(); // activities that finished while covered, by caller
        /**
         * settle drains started intents only from this activity's shadow. open reassigns it every
         * time.
         */
        Activity last; // the latest activity opened: Robolectric keeps the activities started through its shadow
        /**
         * shots numbers the PNG files from 1. toasts holds how many toasts have already been
         * printed, so each new one prints once.
         */
        int shots;
        int toasts;

        @Test
        public void run() throws Exception {
            // Logcat output is interleaved with the runner's own lines on stdout.
            ShadowLog.stream = System.out;
            startStubs();
            // Loads the class again, this time inside the test's class loader.
            Class<?> first = Class.forName(System.getProperty("runner.activity"));
            // A request code of -1 means the activity was not started for a result, so open sets
            // no calling activity.
            open(new Intent(RuntimeEnvironment.getApplication(), first), -1);
            settle(0);
            screen();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            for (String line; (line = in.readLine()) != null; ) {
                // The limit of 3 keeps everything after the second word together, so "type search
                // milk and eggs" gives the id "search" and the text "milk and eggs".
                String[] words = line.trim().split("\\s+", 3);
                // arg is everything after the command word, so "tap Save all" looks for "Save
                // all".
                String arg = line.trim().contains(" ") ? line.trim().substring(words[0].length()).trim() : "";
                switch (words[0]) {
                    case "tap": tap(arg); break;
                    case "hold": hold(arg); break;
                    case "swipe": swipe(arg); break;
                    case "type": type(words.length > 1 ? words[1] : "", words.length > 2 ? words[2] : ""); break;
                    case "pick": pick(words.length > 1 ? words[1] : "", words.length > 2 ? words[2] : ""); break;
                    case "enter": enter(arg); break;
                    // "offline server" only makes the server unreachable and leaves the device's
                    // connectivity alone. Any other argument turns both off through
                    // connect(false).
                    case "offline": if (arg.equals("server")) stubs.StubServer.setReachable(false); else connect(false); break;
                    case "online": connect(true); break;
                    // This only does anything once the stack is empty, for example after back
                    // closed the last activity. Otherwise it falls through to the redraw.
                    case "launch": if (activities.isEmpty()) open(new Intent(RuntimeEnvironment.getApplication(), first), -1); break;
                    case "back": back(); break;
                    case "scroll": scroll(arg); break;
                    case "push": push(arg); break;
                    // A non-numeric argument throws NumberFormatException out of run, which ends
                    // the session with exit code 1.
                    case "wait": settle(arg.isEmpty() ? 0 : Long.parseLong(arg)); break;
                    // Does nothing itself, so the shared settle and screen below print the current
                    // state.
                    case "screen": break;
                    // Returning makes the test pass, so main exits with 0.
                    case "quit": return;
                    // Blank lines and unknown commands skip the settle and redraw below.
                    case "": continue;
                    default: System.out.println("commands: tap ID|TEXT, hold ID|TEXT, swipe ID|TEXT, type ID TEXT|NUMBER, pick ID TEXT, enter ID,"
                            + " scroll ID, back, push ID, offline [server], online, launch, wait MS, screen, quit"); continue;
                }
                // Every recognised command ends with one settle pass (ms 0) and a printed screen.
                settle(0);
                screen();
            }
        }

        /** Starts the stand-in server of stubs/ when the build has one. */
        static void startStubs() throws Exception {
            try {
                // Called by reflection, so a build without the class only skips this. An exception
                // thrown by start itself is not caught and ends the run.
                Class.forName("stubs.StubServer").getMethod("start").invoke(null);
            } catch (ClassNotFoundException none) {
                // a build without the stand-in server
            }
        }

        /**
         * Opens the activity of the intent over the one on top, as Android does: the covered one is paused
         * and stopped, one started for a result knows its caller, and the task flags clear what they clear.
         */
        void open(Intent intent, int requestCode) throws ClassNotFoundException {
            // Needs an explicit component. run passes a class, and settle only calls this for
            // intents with a component in the app's package.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // CLEAR_TASK only marks every open activity as finishing. They are closed by the next
            // settle, beneath the new activity pushed below.
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) activities.forEach(open -> open.get().finish());
            // With the stack [C, B, A] (top first), opening A with CLEAR_TOP finishes C and B.
            // Without SINGLE_TOP, A is finished too and a new A is pushed. With SINGLE_TOP, the
            // existing A gets onNewIntent and nothing new starts.
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                for (ActivityController<?> open : activities) {
                    if (open.get().getClass() != type) continue;
                    // Walks from the top again down to the match, finishing every activity above
                    // it.
                    for (ActivityController<?> above : activities) {
                        if (above == open) break;
                        above.get().finish();
                    }
                    if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) == 0) open.get().finish();
                    else {
                        System.out.println("== new intent " + type.getName());
                        open.newIntent(intent);
                        return;
                    }
                    // Only the topmost instance of the class is affected.
                    break;
                }
            }
            System.out.println("== start " + type.getName());
            ActivityController<?> covered = activities.peek();
            // Follows Android's order: the covered activity is paused before the new one is
            // created and resumed, and it is stopped only afterwards.
            if (covered != null) covered.pause();
            ActivityController<? extends Activity> next = Robolectric.buildActivity(type, intent);
            // Only an activity started for a result, with something under it, knows its caller.
            // settle uses getCallingActivity to decide whether to hand back a result.
            if (requestCode >= 0 && covered != null) Shadows.shadowOf(next.get()).setCallingActivity(covered.get().getComponentName());
            // setup takes the new activity through create, start and resume before it goes on top.
            activities.push(next.setup());
            last = next.get();
            if (covered != null) covered.stop();
        }

        /** Idles the main looper for ms, lets background work finish, and follows started and finished activities. */
        void settle(long ms) throws Exception {
            // With ms 0 the do-while runs exactly one pass. With ms 300 it repeats 50 ms passes
            // until about 300 ms of wall time have gone by.
            long end = System.currentTimeMillis() + ms;
            do {
                // The real sleep gives background threads time to finish and post back to the main
                // thread.
                Thread.sleep(ms > 0 ? 50 : 10);
                // idleFor(0) only runs tasks already due. When waiting, each pass moves the
                // looper's clock on by 50 ms so delayed tasks come due.
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms > 0 ? 50 : 0));
                ShadowAlarmManager alarms = Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
                // Fires alarms in order while the next one's trigger time has already passed, and
                // stops at the first alarm still in the future.
                for (ShadowAlarmManager.ScheduledAlarm due; (due = alarms.peekNextScheduledAlarm()) != null
                        && due.getTriggerAtMs() <= SystemClock.elapsedRealtime(); ) {
                    alarms.fireAlarm(due); // the device's alarm service: a due alarm goes off
                }
                // Pushing reverses the order again, so the loop below opens the activities in the
                // order they were started.
                Deque<IntentForResult> started = new ArrayDeque<>(); // Robolectric hands the last one first
                // Only the queue of the most recently opened activity is drained. open updates
                // last, so the next pass reads the newest one.
                for (IntentForResult next; (next = Shadows.shadowOf(last).getNextStartedActivityForResult()) != null; ) started.push(next);
                for (IntentForResult next : started) {
                    String app = RuntimeEnvironment.getApplication().getPackageName();
                    // Only explicit intents for this app's own package open an activity here.
                    // Implicit intents, or intents to other packages, are printed.
                    if (next.intent.getComponent() != null && app.equals(next.intent.getComponent().getPackageName())) open(next.intent, next.requestCode);
                    else outside(next.intent, "== outside intent ");
                }
                // Iterates over a copy because close removes entries from activities.
                List<ActivityController<?>> stack = new ArrayList<>(activities);
                for (ActivityController<?> open : stack) {
                    // Finished activities under the top are closed now, without being shown again.
                    if (open != activities.peek() && open.get().isFinishing()) {
                        // The list runs top first, so index + 1 is the activity directly
                        // underneath. With [C, B, A] and B finished for a result, A's entry in
                        // results gets B.
                        int caller = stack.indexOf(open) + 1; // the one under it, which gets its result when it shows again
                        // The bound check covers the bottom activity, which has nothing beneath
                        // it.
                        if (open.get().getCallingActivity() != null && caller < stack.size()) {
                            results.computeIfAbsent(stack.get(caller).get(), c -> new ArrayList<>()).add(open.get());
                        }
                        close(open);
                    }
                }
                // Keeps going while each newly shown activity is also finishing, so several
                // activities that all called finish unwind in one pass.
                while (!activities.isEmpty() && activities.peek().get().isFinishing()) {
                    ActivityController<?> done = activities.pop().pause();
                    ActivityController<?> shown = activities.peek();
                    if (shown != null) {
                        // restart brings the revealed activity back through onRestart and onStart.
                        // Results are delivered before resume, as onActivityResult comes before
                        // onResume on Android.
                        shown.restart();
                        List<Activity> kept = results.remove(shown.get());
                        // Results from activities that finished while this one was covered come
                        // first, then the result of the one just popped.
                        if (kept != null) kept.forEach(covered -> result(shown, covered));
                        if (done.get().getCallingActivity() != null) result(shown, done.get()); // it was started for a result
                        shown.resume();
                    }
                    // The activity has already been popped, so close's remove does nothing here
                    // and it is only stopped and destroyed.
                    close(done);
                }
            } while (System.currentTimeMillis() < end);
        }

        /** Hands the result of an activity started for a result to its caller. */
        static void result(ActivityController<?> caller, Activity done) {
            // Passes done's own launching intent, which the caller's shadow uses to identify the
            // request being answered, along with the result code and data set through setResult.
            Shadows.shadowOf(caller.get()).receiveResult(done.getIntent(), Shadows.shadowOf(done).getResultCode(),
                    Shadows.shadowOf(done).getResultIntent());
        }

        /** Takes a finished activity off the stack and destroys it, so that it hears no more of the app's events. */
        void close(ActivityController<?> done) {
            activities.remove(done);
            System.out.println("== finished " + done.get().getClass().getName());
            // stop and then destroy, so the activity gets the usual closing callbacks after its
            // earlier pause.
            done.stop().destroy();
        }

        /** What the app hands to another app: the intent's action and data, and the text it carries. */
        static void outside(Intent intent, String prefix) {
            System.out.println(prefix + intent.getAction() + (intent.getData() != null ? " " + intent.getData() : ""));
            // Multi-line extras are indented so each continuation line stays under its heading.
            for (String extra : new String[] {Intent.EXTRA_SUBJECT, Intent.EXTRA_TEXT}) {
                if (intent.hasExtra(extra)) System.out.println("  " + extra + ": " + String.valueOf(intent.getExtras().get(extra)).replace("\n", "\n    "));
            }
            // A wrapped intent, such as a chooser's, is printed recursively beneath the outer one.
            Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            if (inner != null) outside(inner, "  intent ");
        }

        /**
         * Only the most recent dialog is considered, and only while it is showing. Returns null
         * when no activity is open.
         */
        View top() {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) return dialog.getWindow().getDecorView();
            return activities.isEmpty() ? null : activities.peek().get().getWindow().getDecorView();
        }

        void screen() throws Exception {
            // Only the latest toast's text is printed, so two toasts between redraws show as a
            // single line.
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("== toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
            }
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
            // A root with no size yet has not been laid out. The tree is still printed, but no PNG
            // is written.
            Bitmap bitmap = root.getWidth() > 0 && root.getHeight() > 0
                    ? Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888) : null;
            if (bitmap != null) root.draw(new Canvas(bitmap)); // a frame drawn first: views that move as they draw (a drawer) get there
            // The name is the top activity's, even when a dialog covers it.
            System.out.println("== screen " + (activities.isEmpty() ? "" : activities.peek().get().getClass().getSimpleName()));
            print(root, "");
            if (bitmap != null) {
                // The path is relative to the working directory, and numbering continues for the
                // whole session.
                File file = new File("target/screens/screen-" + (++shots) + ".png");
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("== png " + file.getPath());
            }
        }

        void print(View view, String indent) {
            // GONE and INVISIBLE views are skipped along with their whole subtree.
            if (view.getVisibility() != View.VISIBLE) return;
            StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
            String id = idName(view);
            if (id != null) line.append(" #").append(id);
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                line.append(" \"").append(((TextView) view).getText()).append('"');
            }
            // RatingBar is itself an AbsSeekBar, so it has to be checked first to print its rating
            // rather than its progress.
            if (view instanceof RatingBar) line.append(" [rating ").append(((RatingBar) view).getRating()).append(']');
            else if (view instanceof AbsSeekBar) line.append(" [").append(((AbsSeekBar) view).getProgress()).append(']');
            if (!view.isEnabled()) line.append(" [disabled]");
            if (view.isFocused()) line.append(" [focused]");
            if (view instanceof Checkable) line.append(((Checkable) view).isChecked() ? " [checked]" : " [unchecked]");
            // Views with neither a named id nor text print nothing, but their children are still
            // printed one level deeper.
            if (id != null || view instanceof TextView) System.out.println(line);
            // The cast relies on PageLoadingWebView being the shadow registered for WebView.
            String page = view instanceof WebView ? ((PageLoadingWebView) Shadow.extract(view)).text() : null;
            if (page != null) System.out.println(indent + "  | " + page.trim().replace("\n", "\n" + indent + "  | "));
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
            }
        }

        static String idName(View view) {
            // Ids from View.generateViewId have a zero top byte, while resource ids carry a
            // package byte: 0x7f0a0012 >>> 24 is 0x7f, so it is named. getResourceEntryName throws
            // for ids it cannot find.
            if (view.getId() == View.NO_ID || view.getId() >>> 24 == 0) return null; // generated ids name nothing
            try {
                return view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException unnamed) {
                return null;
            }
        }

        /**
         * Depth-first with parents before children, and the first match wins. Id names must match
         * exactly, while text must match the whole text ignoring case. A container whose id
         * matches is returned before any of its children.
         */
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

        /**
         * Search order: a notification's exact title, then a view, and only when no view matches,
         * the first WebView's page.
         */
        void tap(String key) throws Exception {
            for (StatusBarNotification shown : notifications().getActiveNotifications()) {
                Notification posted = shown.getNotification();
                if (key.equals(String.valueOf(posted.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                    posted.contentIntent.send(); // the notification shade: a tapped notification opens its screen
                    // Only auto-cancel notifications are removed from the shade.
                    if ((posted.flags & Notification.FLAG_AUTO_CANCEL) != 0) notifications().cancel(shown.getTag(), shown.getId());
                    return;
                }
            }
            View view = view(key);
            View web = view == null ? first(top(), WebView.class) : null;
            if (web != null && ((PageLoadingWebView) Shadow.extract(web)).tap(key)) return;
            if (view == null) {
                System.out.println("== no view " + key);
                return;
            }
            // Climbs only through views that are not clickable. If one of them sits directly in an
            // AbsListView, the list gets an item click at that row's position, as its
            // OnItemClickListener expects.
            for (View row = view; row.getParent() instanceof View && !row.isClickable(); row = (View) row.getParent()) {
                if (row.getParent() instanceof AbsListView) { // a row of a list, as a list dialog's: the list hears the tap
                    AbsListView list = (AbsListView) row.getParent();
                    int position = list.getPositionForView(row);
                    list.performItemClick(row, position, list.getItemIdAtPosition(position));
                    return;
                }
            }
            // Uses the nearest clickable ancestor. If there is none, the view itself is clicked.
            View clickable = view;
            while (!clickable.isClickable() && clickable.getParent() instanceof View) clickable = (View) clickable.getParent();
            (clickable.isClickable() ? clickable : view).performClick();
        }

        /** The view with the id name or text; "TEXT/ID" is the one with that id nearest to the text (a list row's button). */
        View view(String key) {
            // The whole key is tried first, so text that contains a slash still matches directly.
            View found = top() == null ? null : find(top(), key);
            int slash = key.lastIndexOf('/');
            if (found != null || slash < 0) return found;
            // With "Milk/delete", the view showing "Milk" is searched for the id "delete", then
            // its parent, and so on up the tree, so the button nearest the text wins. lastIndexOf
            // lets the text part contain slashes and resolve recursively.
            for (View up = view(key.substring(0, slash)); up != null; up = up.getParent() instanceof View ? (View) up.getParent() : null) {
                if ((found = find(up, key.substring(slash + 1))) != null) return found;
            }
            return null;
        }

        /** Long-presses the view, or its nearest parent that takes a long press. */
        void hold(String key) {
            // If no ancestor takes a long press, the loop stops at the root and that view gets
            // performLongClick.
            View view = view(key);
            while (view != null && !view.isLongClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            if (view != null) view.performLongClick();
            else System.out.println("== no view " + key);
        }

        /** Drags the list row that shows the view (or the view) from right to left across most of its width. */
        void swipe(String key) {
            View row = view(key);
            if (row == null) {
                System.out.println("== no view " + key);
                return;
            }
            for (View up = row; up.getParent() instanceof View; up = (View) up.getParent()) {
                // Does not stop at the first list, so with nested lists the row of the outermost
                // list is the one that moves.
                if (up.getParent() instanceof RecyclerView || up.getParent() instanceof AbsListView) row = up;
            }
            int[] at = new int[2];
            row.getLocationInWindow(at);
            // Drags along the row's vertical centre, from 90% to 10% of its width. For a row 1000
            // px wide at x 0, that is 900 to 100 in steps of 80.
            float y = at[1] + row.getHeight() / 2f, from = at[0] + row.getWidth() * 0.9f, to = at[0] + row.getWidth() * 0.1f;
            long down = SystemClock.uptimeMillis();
            // Eleven events in all: DOWN, nine MOVEs and UP, sharing one downTime so they form a
            // single gesture.
            for (int step = 0; step <= 10; step++) {
                int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, from + (to - from) * step / 10, y, 0);
                // Dispatched from the root so that parents which intercept touches, such as a
                // list's swipe handling, see the gesture.
                row.getRootView().dispatchTouchEvent(event);
                event.recycle();
                // Idling 20 ms per step moves the clock on, so the gesture lasts about 200 ms and
                // has a measurable speed.
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
        }

        /** Sets a field's text (a search view's field too), a rating bar's rating or a bar's progress. */
        void type(String key, String text) {
            // A null view finds no field and ends up at the "no text view" message.
            View view = view(key);
            TextView field = view instanceof TextView ? (TextView) view : (TextView) first(view, EditText.class);
            // RatingBar is a ProgressBar, so the order matters. A non-numeric value throws
            // NumberFormatException, which ends the session.
            if (view instanceof RatingBar) ((RatingBar) view).setRating(Float.parseFloat(text));
            else if (view instanceof ProgressBar) ((ProgressBar) view).setProgress(Integer.parseInt(text));
            else if (field != null) field.setText(text);
            else System.out.println("== no text view " + key);
        }

        /** Chooses the spinner's item that shows the text, as a tap in its drop-down list does. */
        void pick(String key, String text) {
            View view = view(key);
            if (!(view instanceof AbsSpinner)) {
                System.out.println("== no spinner " + key);
                return;
            }
            AbsSpinner spinner = (AbsSpinner) view;
            for (int i = 0; i < spinner.getCount(); i++) {
                // Builds each row afresh from the adapter, with no view to reuse, and reads its
                // first visible TextView.
                View item = spinner.getAdapter().getView(i, null, spinner);
                TextView label = item instanceof TextView ? (TextView) item : (TextView) first(item, TextView.class);
                if (label != null && text.equalsIgnoreCase(label.getText().toString())) {
                    // The selection listener runs through the main looper, so it fires during the
                    // settle that follows the command.
                    spinner.setSelection(i);
                    return;
                }
            }
            System.out.println("== no item " + text);
        }

        /** Presses the keyboard's action key (Done, Search, ...) for the field, or the field inside the view. */
        void enter(String key) {
            View view = view(key);
            TextView field = view instanceof TextView ? (TextView) view : (TextView) first(view, EditText.class);
            if (field == null) {
                System.out.println("== no text view " + key);
                return;
            }
            // Masks off the IME flags, so actionSearch combined with other flags still gives
            // IME_ACTION_SEARCH. An unspecified action is sent as DONE.
            int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
            // onEditorAction passes the action to the field's OnEditorActionListener, as the
            // keyboard's key does.
            field.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
        }

        /** Turns the device's connection off or on; without it the stand-in server can't be reached. */
        static void connect(boolean on) throws IOException {
            // Both sides change together: the server's reachability and the active network the app
            // sees through ConnectivityManager.
            stubs.StubServer.setReachable(on);
            ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
            Shadows.shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                    on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                    true, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        }

        /** Scrolls the view down by its own height, as a swipe up on it would. */
        void scroll(String key) {
            View view = view(key);
            // Lists scroll through scrollListBy so their rows are updated, while other views only
            // move their scroll offset.
            if (view instanceof AbsListView) ((AbsListView) view).scrollListBy(view.getHeight());
            else if (view != null) view.scrollBy(0, view.getHeight());
            else System.out.println("== no view " + key);
        }

        /**
         * Depth-first with parents before children. A null or non-visible view, and its subtree,
         * yields null.
         */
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
            // Builds the intent the messaging service receives, limited to the app's own package.
            Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // Each entry the server returns for the id becomes an extra of the message.
            stubs.StubServer.push(notificationId).forEach(message::putExtra);
            // Finds the service in the manifest that handles this action. If there is none,
            // resolveService gives null and the run stops here.
            String service = RuntimeEnvironment.getApplication().getPackageManager().resolveService(message, 0).serviceInfo.name;
            // Creates the service, delivers one start command (flags 0, start id 1) and destroys
            // it, all before returning.
            Robolectric.buildService(Class.forName(service).asSubclass(android.app.Service.class), message).create().startCommand(0, 1).destroy();
        }

        /**
         * The showing dialog takes the back press first. An activity that finishes because of it
         * is popped by the settle after the command.
         */
        void back() {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) dialog.onBackPressed();
            else if (!activities.isEmpty()) activities.peek().get().onBackPressed();
        }
    }
}
