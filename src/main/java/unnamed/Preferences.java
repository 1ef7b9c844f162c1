package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The stored preferences of the settings DataStore: values by PreferenceKey. Once frozen (when it
 * is handed out as read data), a change fails.
 */
public final class Preferences {
    public final Map<PreferenceKey, Object> values;
    private boolean frozen;

    public Preferences(Map<PreferenceKey, Object> values, boolean frozen) {
        this.values = values;
        this.frozen = frozen;
    }

    public Preferences(boolean frozen) {
        this(new LinkedHashMap<>(), frozen);
    }

    public final void checkNotFrozen() {
        if (frozen) {
            throw new IllegalStateException("Preferences are frozen once handed to the DataStore and can no longer be changed.");
        }
    }

    public final void set(PreferenceKey key, Object value) {
        checkNotFrozen();
        values.put(key, value);
    }

    /** The stored values, read-only, in the stored order. */
    public final Map<PreferenceKey, Object> asMap() {
        return Collections.unmodifiableMap(values);
    }
}
