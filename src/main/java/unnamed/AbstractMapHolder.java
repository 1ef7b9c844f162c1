/*
 * Base for providers holding a read-only view of the given LinkedHashMap; later changes to that
 * map stay visible through it.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

public abstract class AbstractMapHolder implements Provider {
    public final Map map;
    public AbstractMapHolder(LinkedHashMap map) {
        super();
        this.map = Collections.unmodifiableMap(map);
    }
}
