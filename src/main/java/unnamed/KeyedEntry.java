package unnamed;

import java.util.Map;

public abstract class KeyedEntry {
    /**
     * Starts at -1, and the constructor leaves it there.
     */
    public int position = -1;
    public final String name;
    public final int type;
    public final Map values;

    public KeyedEntry(int i, String str, Map map) {
        this.name = str;
        this.type = i;
        this.values = map;
    }

    /**
     * Returns the map passed to the constructor, not a copy.
     */
    public Map getValues() {
        return this.values;
    }
}
