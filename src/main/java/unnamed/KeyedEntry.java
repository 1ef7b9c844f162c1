/*
 * Base holder for a named, typed entry with a map of values and a mutable position.
 */
package unnamed;

import java.util.Map;

public abstract class KeyedEntry {
    /**
     * Starts at -1 until some other code assigns a position.
     */
    public int position = -1;
    public final String name;
    public final int type;
    public final Map values;

    public KeyedEntry(int type, String name, Map values) {
        this.name = name;
        this.type = type;
        this.values = values;
    }

    /**
     * Returns the stored map itself, not a copy.
     */
    public Map getValues() {
        return this.values;
    }
}
