/*
 * A live set view of the keys of a MultiValueMap's backing map, where each key maps to a
 * collection of values. Reads pass straight to that map. Removing a key drops its whole collection
 * and lowers the owner's shared totalSize by the number of values removed.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class KeySetView extends AbstractSetView {
    public final MultiValueMap owner;
    public final Map<Object, Collection<Object>> map;

    public KeySetView(MultiValueMap owner, Map<Object, Collection<Object>> map) {
        super((byte) 3);
        this.owner = owner;
        if (map == null) {
            throw new NullPointerException();
        }
        this.map = map;
    }

    @Override
    public final int size() {
        return this.map.size();
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final boolean contains(Object x) {
        return this.map.containsKey(x);
    }

    @Override
    public final boolean remove(Object o) {
        // Returns true only if the key held at least one value; an absent key or an empty
        // collection gives false.
        Collection values = (Collection) this.map.remove(o);
        if (values == null) {
            return false;
        }
        int removeSize = values.size();
        values.clear();
        MultiValueMap multiValueMap = this.owner;
        multiValueMap.totalSize -= removeSize;
        return removeSize > 0;
    }

    @Override
    public final boolean containsAll(Collection<?> elementsToTest) {
        return this.map.keySet().containsAll(elementsToTest);
    }

    @Override
    public final void clear() {
        // Clears one entry at a time through the iterator's remove; on an empty map the loop does
        // nothing.
        Iterator it = iterator();
        while (it.hasNext()) {
            it.next();
            it.remove();
        }
    }

    @Override
    public final Iterator<Object> iterator() {
        return new NestedIterator(this, this.map.entrySet().iterator(), (byte) 5);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return this.map.keySet().equals(other);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.map.keySet().hashCode();
    }
}
