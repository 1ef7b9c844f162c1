/*
 * Reads a preference value and returns the default when the value is absent or null.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;

public abstract class ConfigValues {

    public final static Object getValueOrDefault(Preferences preferences, PreferenceKey key, Serializable defaultValue) {
        Object value = preferences.values.get(key);
        // Byte arrays come back as copies, so changing the result leaves the stored array intact.
        if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            value = Arrays.copyOf(bytes, bytes.length);
        }
        return value == null
                ? defaultValue
                : value;
    }
}
