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

    /**
     * A read-only copy in the stored order, so a caller may change this Preferences while it walks
     * the copy. Byte arrays are copied too, as ConfigValues hands them out.
     */
    public final Map<PreferenceKey, Object> asMap() {
        Map<PreferenceKey, Object> copy = new LinkedHashMap<>(values);
        for (Map.Entry<PreferenceKey, Object> entry : copy.entrySet()) {
            if (entry.getValue() instanceof byte[]) {
                entry.setValue(((byte[]) entry.getValue()).clone());
            }
        }
        return Collections.unmodifiableMap(copy);
    }
}
