/*
 * Presents the keys of a NavigableMap as a NavigableSet. Lookups such as ceiling, floor, higher
 * and lower hand off to the map's matching key methods. Every range or descending view wraps the
 * map's own view with the same owner, so all these sets share the backing map's entries.
 */
package unnamed;

import java.util.Iterator;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.SortedMap;
import java.util.SortedSet;

public final class MapNavigableSet extends SortedKeySet implements NavigableSet {
    public final MultiValueMap owner;

    public MapNavigableSet(MultiValueMap multiValueMap, NavigableMap navigableMap) {
        super(multiValueMap, navigableMap);
        this.owner = multiValueMap;
    }

    @Override
    public final SortedMap sortedMap() {
        return (NavigableMap) this.map;
    }

    @Override
    public final Object ceiling(Object obj) {
        return ((NavigableMap) this.map).ceilingKey(obj);
    }

    @Override
    public final Iterator descendingIterator() {
        return descendingSet().iterator();
    }

    @Override
    public final NavigableSet descendingSet() {
        // The descending map is a view over the same entries, so the reversed set reads and
        // removes through to this map.
        return new MapNavigableSet(this.owner, ((NavigableMap) this.map).descendingMap());
    }

    @Override
    public final Object floor(Object obj) {
        return ((NavigableMap) this.map).floorKey(obj);
    }

    @Override
    public final SortedSet headSet(Object obj) {
        // Leaves out the upper bound, so headSet(3) over keys 1..5 yields 1 and 2.
        return headSet(obj, false);
    }

    @Override
    public final NavigableSet headSet(Object obj, boolean z) {
        return new MapNavigableSet(this.owner, ((NavigableMap) this.map).headMap(obj, z));
    }

    @Override
    public final Object higher(Object obj) {
        return ((NavigableMap) this.map).higherKey(obj);
    }

    @Override
    public final Object lower(Object obj) {
        return ((NavigableMap) this.map).lowerKey(obj);
    }

    @Override
    public final Object pollFirst() {
        // Takes the first key from the ascending iterator and removes it through that iterator, so
        // the entry also leaves the backing map. An empty set returns null.
        Iterator it = iterator();

        if (it.hasNext()) {
            Object next = it.next();
            it.remove();
            return next;
        } else {
            return null;
        }
    }

    @Override
    public final Object pollLast() {
        // Works like pollFirst but over the descending view, so it removes the largest key.
        Iterator it = descendingIterator();

        if (it.hasNext()) {
            Object next = it.next();
            it.remove();
            return next;
        } else {
            return null;
        }
    }

    @Override
    public final SortedSet subSet(Object obj, Object obj2) {
        // Keeps the from-bound and leaves out the to-bound, so subSet(2, 5) over keys 1..6 yields
        // 2, 3 and 4.
        return subSet(obj, true, obj2, false);
    }

    @Override
    public final NavigableSet subSet(Object obj, boolean z, Object obj2, boolean z2) {
        return new MapNavigableSet(this.owner, ((NavigableMap) this.map).subMap(obj, z, obj2, z2));
    }

    @Override
    public final SortedSet tailSet(Object obj) {
        return tailSet(obj, true);
    }

    @Override
    public final NavigableSet tailSet(Object obj, boolean z) {
        return new MapNavigableSet(this.owner, ((NavigableMap) this.map).tailMap(obj, z));
    }
}
