package logging;

import android.util.Log;

/** Stand-in for Google datatransport's Logging (renamed package): debug log with one argument. */
public final class Logging {

    private Logging() {
    }

    public static void log(String tag, String format, Object arg) {
        Log.d("TRuntime." + tag, String.format(format, arg));
    }
}
