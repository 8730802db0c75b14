package ye;

import android.util.Log;

/** Stand-in for the tagged logger the Matomo tracker uses (renamed): a(tag) picks the tag. */
public final class a_2 {

    public final String tag;

    private a_2(String tag) {
        this.tag = tag;
    }

    public static a_2 a(String tag) {
        return new a_2(tag);
    }

    public void a(String message, Object... args) {
        Log.d(tag, args.length == 0 ? message : String.format(message, args));
    }

    public void d(Throwable t) {
        Log.e(tag, String.valueOf(t.getMessage()), t);
    }
}
