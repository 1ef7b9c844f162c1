/*
 * Presents the keys of a sorted map as a SortedSet. Ordering, first, last and the comparator are
 * read from the map. Each range view wraps the matching submap in a new view sharing the same
 * outer multimap, so every range stays a view of one backing map.
 */
package unnamed;

import java.util.Comparator;
import java.util.SortedMap;
import java.util.SortedSet;

public class SortedKeySetView
        extends KeySetBase
        implements SortedSet {
    public final MultimapBase outer;

    public SortedKeySetView(MultimapBase multimap, SortedMap sortedMap) {
        this.outer = multimap;
        super(multimap, sortedMap);
    }

    /**
     * Casts the map held by the base class back to the SortedMap the constructor received.
     */
    public SortedMap b() {
        return (SortedMap)this.map;
    }

    @Override
    public final Comparator comparator() {
        return this.b().comparator();
    }

    @Override
    public final Object first() {
        return this.b().firstKey();
    }

    @Override
    public SortedSet headSet(Object k) {
        SortedMap sortedMap = this.b().headMap(k);
        return new SortedKeySetView(this.outer, sortedMap);
    }

    @Override
    public final Object last() {
        return this.b().lastKey();
    }

    @Override
    public SortedSet subSet(Object k, Object object) {
        SortedMap sortedMap = this.b().subMap(k, object);
        return new SortedKeySetView(this.outer, sortedMap);
    }

    @Override
    public SortedSet tailSet(Object k) {
        SortedMap sortedMap = this.b().tailMap(k);
        return new SortedKeySetView(this.outer, sortedMap);
    }
}
