/*
 * Holds one enum setting stored by name in the global main settings. The first get loads and
 * caches it under double-checked locking. set updates the cache and writes the new name through to
 * storage.
 */
package unnamed;

import android.content.SharedPreferences;

import org.telegram.messenger.MessagesController;

public final class EnumPreference {
    public final String key;
    public final Enum defaultValue;
    public volatile Enum cachedValue;
    public volatile boolean loaded;

    public EnumPreference(String key, Enum defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public Enum get() {
        if (!loaded) {
            synchronized (this) {
                // A second check under the lock stops two threads from both loading the stored
                // value.
                if (!loaded) {
                    SharedPreferences preferences = MessagesController.getGlobalMainSettings();
                    String stored = preferences.getString(key, defaultValue.name());
                    Enum result = defaultValue;
                    if (stored != null) {
                        try {
                            // A stored name that matches no constant in the enum falls back to
                            // defaultValue instead of failing.
                            result = Enum.valueOf(defaultValue.getDeclaringClass(), stored);
                        } catch (IllegalArgumentException ignored) {
                        }
                    }
                    // cachedValue is written before the volatile loaded flag, so any reader that
                    // sees loaded as true also sees the value.
                    cachedValue = result;
                    loaded = true;
                }
            }
        }
        return cachedValue;
    }

    public synchronized void set(Enum value) {
        cachedValue = value;
        loaded = true;
        // apply writes asynchronously. get answers from cachedValue at once either way.
        MessagesController.getGlobalMainSettings().edit().putString(key, value.name()).apply();
    }
}
