/*
 * Walks every element of every collection stored as a value in a MultiValueMap, one collection
 * after another. It keeps an iterator over the map's entries and an iterator over the current
 * entry's collection. remove also keeps the map's entries and the owner's totalSize count in step
 * with what was removed.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * Iterates over the values of all the collections held by a {@link MultiValueMap}.
 */
public final class NestedCollectionIterator implements Iterator {

    public final MultiValueMap owner;
    public final Iterator outerIterator;
    public Collection currentCollection;
    public Iterator innerIterator;

    public NestedCollectionIterator(MultiValueMap owner) {
        this.owner = owner;
        this.outerIterator = owner.map.entrySet().iterator();
        this.currentCollection = null;
        this.innerIterator = EmptyIterator.INSTANCE;
    }

    public boolean hasNext() {
        return this.outerIterator.hasNext() || this.innerIterator.hasNext();
    }

    public Object next() {
        // The inner iterator starts out empty, so the first call moves on to the first map entry.
        if (!this.innerIterator.hasNext()) {
            final Map.Entry entry = (Map.Entry) this.outerIterator.next();
            entry.getKey();
            this.currentCollection = (Collection) entry.getValue();
            this.innerIterator = this.currentCollection.iterator();
        }

        return this.innerIterator.next();
    }

    public void remove() {
        this.innerIterator.remove();
        Collection collection = this.currentCollection;
        Objects.requireNonNull(collection);
        // An entry whose collection has just become empty is dropped from the map, so no empty
        // collections are left behind.
        if (collection.isEmpty()) {
            this.outerIterator.remove();
        }

        owner.totalSize--;
    }
}
