package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The pattern-mask cache's per-file lock map (PatternCache.locks, left out of the build, under
 * another name); TextCursor.keyOf reads it only so that its holder is loaded first.
 */
public final class GlobalCache {
    public static final ConcurrentHashMap entries = new ConcurrentHashMap();
}
