package app.settings;

import com.belrito.BuildConfig;

/**
 * Decides whether crash reports are analyzed and saved.
 */
public final class ReportingSettings {

    private ReportingSettings() {
    }

    /** Crash reports are kept for release builds only. */
    public static boolean isEnabled() {
        return !BuildConfig.DEBUG;
    }
}
