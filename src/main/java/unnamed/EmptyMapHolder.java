/*
 * Holds a map of Provider2 values. Each get call builds a new LinkedHashMap, in the source map's
 * order, that binds each key to a newly created value and returns it wrapped as unmodifiable.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import dagger.internal.DaggerCollections;
import dagger.internal.InstanceFactory;

public final class EmptyMapHolder extends AbstractMapHolder {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
        InstanceFactory.create(Collections.EMPTY_MAP);
    }

    @Override
    public final Map get() {
        Map map = this.map;
        Map mapNewMap = DaggerCollections.newLinkedHashMapWithExpectedSize(map.size());
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            // Every value must be a Provider2, or a ClassCastException is thrown. create runs once
            // per entry on each call.
            mapNewMap.put(entry.getKey(), ((Provider2) entry.getValue()).create());
        }
        return Collections.unmodifiableMap(mapNewMap);
    }

    public EmptyMapHolder(LinkedHashMap linkedHashMap) {
        super(linkedHashMap);
    }
}
