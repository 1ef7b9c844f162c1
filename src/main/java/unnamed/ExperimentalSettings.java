package unnamed;

import android.content.SharedPreferences;

import org.telegram.messenger.MessagesController;

/**
 * Whether the debug screens show the experimental settings: one flag, read once from the global
 * preferences ("experimental_settings_allowed", off by default) and kept here.
 */
public final class ExperimentalSettings {
    public static final ExperimentalSettings instance = new ExperimentalSettings();

    public boolean loaded;
    public boolean hasValue;
    public boolean allowed;

    public synchronized void load() {
        if (!loaded) {
            SharedPreferences preferences = MessagesController.getGlobalPrefs();
            hasValue = preferences.contains("experimental_settings_allowed");
            allowed = preferences.getBoolean("experimental_settings_allowed", false);
            loaded = true;
        }
    }
}
