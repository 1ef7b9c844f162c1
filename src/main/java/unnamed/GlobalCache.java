package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide map that TextCursor.keyOf reads before it builds a key.
 */
public final class GlobalCache {
    public static final ConcurrentHashMap entries = new ConcurrentHashMap();
}
