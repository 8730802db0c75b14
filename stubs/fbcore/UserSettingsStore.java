package fbcore;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the Facebook SDK's user settings (the SDK is not part of this build): the
 * auto-init setting, kept in memory.
 */
public final class UserSettingsStore {

    public static final AtomicBoolean initialized = new AtomicBoolean();
    public static final Setting autoInitSetting = new Setting();
    public static final SettingsHelper settingsHelper = new SettingsHelper();

    /** One setting: its value and when it was last changed. */
    public static final class Setting {
        public Boolean value;
        public long lastUpdated;
    }

    /** Saves (nowhere: the setting object itself holds the value) and loads the settings; loading marks them initialized. */
    public static final class SettingsHelper {

        public void saveSetting(Setting setting) {
        }

        public void loadSettings() {
            initialized.set(true);
        }
    }
}
