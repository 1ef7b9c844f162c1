package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A LinkedHashMap that drops its eldest entry once it holds more than its type's limit: type 5 is
 * the widget engine's text width cache, kept to 8192 entries.
 */
public final class LruMap extends LinkedHashMap {
    public final byte type;

    public LruMap(int initialCapacity, float loadFactor, boolean accessOrder, byte type) {
        super(initialCapacity, loadFactor, accessOrder);
        this.type = type;
    }

    @Override
    protected final boolean removeEldestEntry(Map.Entry eldest) {
        return size() > 8192;
    }
}
