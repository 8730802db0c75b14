package ye;

import android.util.Log;

/**
 * Stand-in for the tagged logger the Matomo tracker uses (renamed): a(tag) gives the logger for the
 * tag, whose a(message, args) and d(throwable) log under it. The logger is a class of its own, so
 * that a one-argument a(message) on it is its own call and not a(tag) again.
 */
public final class a_2 {

    private a_2() {
    }

    public static Logger a(String tag) {
        return new Logger(tag);
    }

    /** The logger of one tag. */
    public static final class Logger {

        public final String tag;

        Logger(String tag) {
            this.tag = tag;
        }

        public void a(String message, Object... args) {
            Log.d(tag, args.length == 0 ? message : String.format(message, args));
        }

        public void d(Throwable t) {
            Log.e(tag, String.valueOf(t.getMessage()), t);
        }
    }
}
