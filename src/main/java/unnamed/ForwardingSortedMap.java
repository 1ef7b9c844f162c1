/*
 * Exposes a SortedMap held as backingMap by the MultimapView base. comparator, firstKey and
 * lastKey are forwarded directly. Each head, sub and tail view is wrapped in a new
 * ForwardingSortedMap with the same parent, so range views keep this type. The key set is built on
 * first request and cached in keySet.
 */
package unnamed;

import java.util.Comparator;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

public class ForwardingSortedMap extends MultimapView implements SortedMap {
    public SortedSet keySet;
    public final ObjectQueue parent;

    public ForwardingSortedMap(ObjectQueue objectQueue, SortedMap sortedMap) {
        super(objectQueue, sortedMap, (byte) 0);
        this.parent = objectQueue;
    }

    @Override
    public final Comparator comparator() {
        return getBackingMap().comparator();
    }

    public SortedSet createKeySet() {
        return new SortedKeySet(this.parent, getBackingMap());
    }

    public SortedSet getKeySet() {
        SortedSet sortedSet = this.keySet;
        // createKeySet runs only while keySet is null, so a subclass override runs once per map
        // unless it returns null.
        SortedSet createKeySet = sortedSet != null ? sortedSet : createKeySet();
        this.keySet = createKeySet;
        return createKeySet;
    }

    public SortedMap getBackingMap() {
        return (SortedMap) this.backingMap;
    }

    @Override
    public final Object firstKey() {
        return getBackingMap().firstKey();
    }

    @Override
    public SortedMap headMap(Object obj) {
        // Built on the backing map's own range view, so it follows later changes to that map as
        // SortedMap views do.
        return new ForwardingSortedMap(this.parent, getBackingMap().headMap(obj));
    }

    @Override
    public Set keySet() {
        return getKeySet();
    }

    @Override
    public final Object lastKey() {
        return getBackingMap().lastKey();
    }

    @Override
    public SortedMap subMap(Object obj, Object obj2) {
        return new ForwardingSortedMap(this.parent, getBackingMap().subMap(obj, obj2));
    }

    @Override
    public SortedMap tailMap(Object obj) {
        return new ForwardingSortedMap(this.parent, getBackingMap().tailMap(obj));
    }
}
