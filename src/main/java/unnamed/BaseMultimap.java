/*
 * Base for multimaps that lazily builds and caches two views of the backing map: the asMap view
 * and the key set view. Equality, hash code and string form all go through the asMap view, so two
 * multimaps are equal when their map views are. Both view builders cast this to StandardMultimap,
 * so calling them on any other subclass throws ClassCastException.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public abstract class BaseMultimap implements MultimapApi {
    /**
     * Transient, so these caches are not serialized; the null checks below rebuild them on first
     * use.
     */
    public transient KeySetView keySetCache;
    public transient MultimapView asMapCache;

    public BaseMultimap() {
    }

    public final Map asMap() {
        MultimapView multimapView = this.asMapCache;
        if (multimapView != null) {
            return multimapView;
        }
        StandardMultimap multimap = (StandardMultimap) this;
        MultimapView createdView = new MultimapView(multimap, multimap.map, (byte) 3);
        this.asMapCache = createdView;
        return createdView;
    }

    public final Set keySet() {
        KeySetView keySetView = this.keySetCache;
        if (keySetView != null) {
            return keySetView;
        }
        StandardMultimap multimap = (StandardMultimap) this;
        KeySetView createdView = new KeySetView(multimap, multimap.map);
        this.keySetCache = createdView;
        return createdView;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MultimapApi)) {
            return false;
        }
        // The cast requires the other MultimapApi to extend BaseMultimap; any other implementation
        // throws ClassCastException here.
        return asMap().equals(((BaseMultimap) obj).asMap());
    }

    @Override
    public final int hashCode() {
        return ((DelegateMap) ((MultimapView) asMap()).delegate).hashCode();
    }

    @Override
    public final String toString() {
        return ((DelegateMap) ((MultimapView) asMap()).delegate).toString();
    }

    public BaseMultimap(int i) {
    }
}
