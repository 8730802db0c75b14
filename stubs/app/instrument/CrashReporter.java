package app.instrument;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Facebook SDK's crash report (InstrumentData, renamed package). save() keeps the
 * report in memory; nothing is written or sent.
 */
public final class CrashReporter {

    public enum JvmCrashKind {
        CrashShield
    }

    public static final List<CrashReporter> SAVED = Collections.synchronizedList(new ArrayList<>());

    public final Throwable throwable;
    public final JvmCrashKind kind;
    public final String message;

    public CrashReporter(Throwable throwable, JvmCrashKind kind, String message) {
        this.throwable = throwable;
        this.kind = kind;
        this.message = message;
    }

    public void save() {
        SAVED.add(this);
    }
}
