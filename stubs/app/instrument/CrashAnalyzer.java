package app.instrument;

/**
 * Stand-in for the Facebook SDK's exception analyzer (renamed package). There are no SDK features
 * here to switch off, so it does nothing.
 */
public final class CrashAnalyzer {

    private CrashAnalyzer() {
    }

    public static void analyze(Throwable throwable) {
    }
}
