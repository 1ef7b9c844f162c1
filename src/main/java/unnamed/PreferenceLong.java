/*
 * Caches one long stored in shared preferences: the first getValue reads it with the default as
 * fallback, and setValue writes through an editor while updating the cached copy.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Objects;

public final class PreferenceLong {
    public int defaultValue;
    public Object preferences;
    public Object key;
    public long value;
    public boolean loaded;

    public PreferenceLong(PreferenceProvider provider, String key, long defaultValue) {
        Objects.requireNonNull(provider);
        this.preferences = provider;
        Preconditions2.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = (int)defaultValue;
    }

    public final long getValue() {
        // Read once; later calls return the cached value and do not see changes written to the
        // preferences by other code.
        if (!this.loaded) {
            this.loaded = true;
            PreferenceProvider provider = (PreferenceProvider)this.preferences;
            String prefKey = (String)this.key;
            long fallback = this.defaultValue;
            this.value = provider.getPreferences().getLong(prefKey, fallback);
        }

        return this.value;
    }

    public final void setValue(long newValue) {
        SharedPreferences.Editor editor = ((PreferenceProvider)this.preferences).getPreferences().edit();
        editor.putLong((String)this.key, newValue);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
        this.value = newValue;
    }

    public PreferenceLong() {
    }
}
