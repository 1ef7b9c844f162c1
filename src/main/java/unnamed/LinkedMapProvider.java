/*
 * Passes the given LinkedHashMap to AbstractMapHolder and returns that holder's map field from
 * every get() call.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class LinkedMapProvider extends AbstractMapHolder implements MapSource {
    public LinkedMapProvider(LinkedHashMap map) {
        super(map);
    }

    @Override
    public final Object get() {
        return this.map;
    }
}
