/*
 * Static helpers over ImmutableAwareMap values that are passed in as Object and cast on entry.
 * merge returns the first map with every entry of the second added to it. When the first map's
 * immutable flag is false, it is replaced or copied first. checkAbsent returns normally only for a
 * null second argument together with an empty map.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapUtils {
    public static ImmutableAwareMap merge(Object o, Object o2) {
        ImmutableAwareMap map = (ImmutableAwareMap) o;
        ImmutableAwareMap entryList = (ImmutableAwareMap) o2;
        // An empty second map returns the first map as is, with no copy made.
        if (!entryList.isEmpty()) {
            if (!map.immutable) {
                // A non-immutable first map is never written to directly. An empty one is replaced
                // by a new map, and a non-empty one is copied and the copy is flagged immutable.
                if (map.isEmpty()) {
                    map = new ImmutableAwareMap();
                } else {
                    ImmutableAwareMap map2 = new ImmutableAwareMap(map);
                    map2.immutable = true;
                    map = map2;
                }
            }
            map.checkMutable();
            if (!entryList.isEmpty()) {
                map.putAll(entryList);
            }
        }
        return map;
    }

    /**
     * Returns only when obj is null and the map is empty. A non-empty map throws NoSuchMethodError
     * after reading its first entry, and a non-null obj goes to Errors.throwClassCast.
     */
    public static void checkAbsent(Object o, Object obj) {
        ImmutableAwareMap map = (ImmutableAwareMap) o;
        if (obj == null) {
            if (!map.isEmpty()) {
                Iterator it = map.entrySet().iterator();
                if (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    entry.getKey();
                    entry.getValue();
                    throw new NoSuchMethodError();
                }
                return;
            }
            return;
        }
        Errors.throwClassCast();
    }
}
