/*
 * Holds a lock object and three ConcurrentHashMaps as public fields for other code to coordinate
 * on. It defines no behaviour of its own.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class KeyedRegistry {
    public final Object lock = new Object();
    public final ConcurrentHashMap pendingByKey = new ConcurrentHashMap();
    public final ConcurrentHashMap resultsByKey = new ConcurrentHashMap();
    public final ConcurrentHashMap listenersByKey = new ConcurrentHashMap();
}
