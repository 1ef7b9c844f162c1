package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class EmptyMapHolder extends AbstractMapHolder {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
        ContextHolder2.register(Collections.EMPTY_MAP);
    }

    @Override // unnamed.AbstractMapHolder
    public final Map snapshot() {
        Map map = this.map;
        Map mapNewMap = MapFactory.newMap(map.size());
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            mapNewMap.put(entry.getKey(), ((Provider2) entry.getValue()).create());
        }
        return Collections.unmodifiableMap(mapNewMap);
    }

    public EmptyMapHolder(LinkedHashMap linkedHashMap) {
        super(linkedHashMap);
    }
}
