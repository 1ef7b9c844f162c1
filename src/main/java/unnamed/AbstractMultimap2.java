/*
 * Base multimap that lazily builds and caches a map view and a key-set view over the backing map
 * of its AbstractMapBasedMultimap subclass. Equality compares map views, while hash code and
 * string form come from the map view's backing map, so these three results follow the map's
 * contents.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public abstract class AbstractMultimap2 implements Multimap {
    /**
     * Built on the first asMap call and reused after that. Being transient, it is null after
     * deserialization, and asMap then builds it again.
     */
    public transient MultimapView asMapCache;
    public transient KeySetView keySetCache;

    public AbstractMultimap2() {
    }

    public AbstractMultimap2(int unused) {
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Multimap) {
            return asMap().equals(((AbstractMultimap2) ((Multimap) obj)).asMap());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return ((n33) ((MultimapView) asMap()).backingMap).hashCode();
    }

    @Override
    public final String toString() {
        return ((n33) ((MultimapView) asMap()).backingMap).toString();
    }

    public final Map asMap() {
        MultimapView multimapView = this.asMapCache;
        if (multimapView == null) {
            // This cast means the method works only when the object is an
            // AbstractMapBasedMultimap; any other subclass gets a ClassCastException here and in
            // keySet.
            AbstractMapBasedMultimap abstractMapBasedMultimap = (AbstractMapBasedMultimap) this;
            multimapView = new MultimapView(abstractMapBasedMultimap, abstractMapBasedMultimap.map, (byte) 2);
            this.asMapCache = multimapView;
        }
        return multimapView;
    }

    public final Set keySet() {
        KeySetView keySetView = this.keySetCache;
        if (keySetView != null) {
            return keySetView;
        }
        AbstractMapBasedMultimap abstractMapBasedMultimap = (AbstractMapBasedMultimap) this;
        KeySetView newKeySetView = new KeySetView(abstractMapBasedMultimap, abstractMapBasedMultimap.map);
        this.keySetCache = newKeySetView;
        return newKeySetView;
    }
}
