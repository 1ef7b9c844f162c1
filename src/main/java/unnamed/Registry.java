/*
 * A process-wide singleton holding three concurrent maps, one sorted and two hashed, named by id
 * and by name, plus a logger named after the class. All three maps start empty, and nothing here
 * adds entries.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.logging.Logger;

public final class Registry {
    public static final Logger LOGGER;
    public static final Registry INSTANCE;
    public final ConcurrentSkipListMap sortedEntries;
    public final ConcurrentHashMap byIdMap;
    public final ConcurrentHashMap byNameMap;

    static {
        LOGGER = Logger.getLogger(Registry.class.getName());
        INSTANCE = new Registry();
    }

    public Registry() {
        this.sortedEntries = new ConcurrentSkipListMap();
        this.byIdMap = new ConcurrentHashMap();
        this.byNameMap = new ConcurrentHashMap();
    }
}
