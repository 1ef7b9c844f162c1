package unnamed;

import java.util.Collections;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AbstractMapHolder implements Provider5 {
    public final Map map;
    public AbstractMapHolder(LinkedHashMap map) {
        super();
        this.map = Collections.unmodifiableMap(map);
    }
}
