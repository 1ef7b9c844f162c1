/*
 * One iterator class serves several multimap views, and the kind byte chooses its behavior. Kinds
 * 0, 4, 7 and 9 walk the backing map's entries and return one wrapped entry per key. Kinds 1, 5
 * and the default walk entries and return keys. Kinds 2, 3, 6 and 8 walk one key's value
 * collection and check that the wrapper still holds the collection captured at construction.
 * snapshot holds the captured collection, the last entry's values or the last entry, and remove
 * uses it to lower the owning map's size counter and to detect a remove without a prior next.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.RandomAccess;

public class NestedIterator implements Iterator {

    public final byte kind;
    public final Object owner;
    public final Iterator iterator;
    public Object snapshot;

    /**
     * Kind 0 walks the backing map's entries. next returns wrapEntry results, and remove lowers an
     * ObjectQueue's size.
     */
    public NestedIterator(MultimapView multimap) {
        this.kind = 0;
        this.owner = multimap;
        this.iterator = multimap.backingMap.entrySet().iterator();
    }

    /**
     * The byte argument only selects this overload. Kind 4 lowers a MultiValueMap's totalSize on
     * remove.
     */
    public NestedIterator(MultimapView multimap, byte variant) {
        this.kind = 4;
        this.owner = multimap;
        this.iterator = multimap.backingMap.entrySet().iterator();
    }

    /**
     * The char overload selects kind 7, whose next builds a list wrapper for each key owned by a
     * CollectionOwner.
     */
    public NestedIterator(MultimapView multimap, char variant) {
        this.kind = 7;
        this.owner = multimap;
        this.iterator = ((BackingMap) multimap.backingMap).entrySet().iterator();
    }

    /**
     * The int overload selects kind 9, whose list wrappers are owned by a RandomAccessOwner.
     */
    public NestedIterator(MultimapView multimap, int variant) {
        this.kind = 9;
        this.owner = multimap;
        this.iterator = ((BackingMap) multimap.backingMap).entrySet().iterator();
    }

    /**
     * Kind 2 stores the wrapper's current collection in snapshot, and later checks compare
     * identity with it, so swapping the wrapper's collection makes this iterator fail. Lists are
     * walked with listIterator, and other collections with iterator.
     */
    public NestedIterator(WrappedCollection collection) {
        this.kind = 2;
        this.owner = collection;
        Collection backing = collection.collection;
        this.snapshot = backing;
        this.iterator = backing instanceof List ? ((List) backing).listIterator() : backing.iterator();
    }

    /**
     * Captures the collection in the same way as the kind 2 constructor. The byte, char and int
     * overloads give kinds 3, 6 and 8, which differ in which size counter remove changes.
     */
    public NestedIterator(WrappedCollection collection, byte variant) {
        this.kind = 3;
        this.owner = collection;
        Collection backing = collection.collection;
        this.snapshot = backing;
        this.iterator = backing instanceof List ? ((List) backing).listIterator() : backing.iterator();
    }

    public NestedIterator(WrappedCollection collection, char variant) {
        this.kind = 6;
        this.owner = collection;
        Collection backing = collection.collection;
        this.snapshot = backing;
        this.iterator = backing instanceof List ? ((List) backing).listIterator() : backing.iterator();
    }

    public NestedIterator(WrappedCollection collection, int variant) {
        this.kind = 8;
        this.owner = collection;
        Collection backing = collection.collection;
        this.snapshot = backing;
        this.iterator = backing instanceof List ? ((List) backing).listIterator() : backing.iterator();
    }

    /**
     * Uses the ListIterator the caller passes in instead of creating one, but still captures the
     * collection for the identity check.
     */
    public NestedIterator(WrappedCollection collection, ListIterator wrapped) {
        this.kind = 2;
        this.owner = collection;
        this.snapshot = collection.collection;
        this.iterator = wrapped;
    }

    public NestedIterator(WrappedCollection collection, ListIterator wrapped, byte variant) {
        this.kind = 3;
        this.owner = collection;
        this.snapshot = collection.collection;
        this.iterator = wrapped;
    }

    public NestedIterator(WrappedCollection collection, ListIterator wrapped, char variant) {
        this.kind = 6;
        this.owner = collection;
        this.snapshot = collection.collection;
        this.iterator = wrapped;
    }

    public NestedIterator(WrappedCollection collection, ListIterator wrapped, int variant) {
        this.kind = 8;
        this.owner = collection;
        this.snapshot = collection.collection;
        this.iterator = wrapped;
    }

    /**
     * Used for the key-returning kinds 1, 5 and the default. snapshot starts null, so a remove
     * before any next is detected.
     */
    public NestedIterator(AbstractSet abstractSet, Iterator impl, byte kind) {
        this.kind = kind;
        this.iterator = impl;
        this.owner = abstractSet;
    }

    /**
     * Kind 2 check: checkCollection runs on the wrapper first, then a concurrent modification
     * error is raised if the wrapper's collection is no longer the captured one.
     */
    public final void checkModCount() {
        WrappedCollection wrappedCollection = (WrappedCollection) owner;
        wrappedCollection.checkCollection();
        if (wrappedCollection.collection != (Collection) snapshot) {
            BackDispatcherProvider.throwConcurrentModification();
        }
    }

    /**
     * Every branch, the default included, does the same thing: it calls checkComodification, then
     * compares the wrapper's collection with snapshot by identity.
     */
    public final void checkModCountByKind() {
        byte type = kind;
        var owner = this.owner;
        switch (type) {
            case 3:
                {
                    WrappedCollection wrapped = (WrappedCollection) owner;
                    wrapped.checkComodification();
                    if (wrapped.collection != (Collection) snapshot) {
                        BackDispatcherProvider.throwConcurrentModification();
                    }
                    return;
                }
            case 6:
                {
                    WrappedCollection wrapped = (WrappedCollection) owner;
                    wrapped.checkComodification();
                    if (wrapped.collection != (Collection) snapshot) {
                        BackDispatcherProvider.throwConcurrentModification();
                    }
                    return;
                }
            default:
                {
                    WrappedCollection wrapped = (WrappedCollection) owner;
                    wrapped.checkComodification();
                    if (wrapped.collection != (Collection) snapshot) {
                        BackDispatcherProvider.throwConcurrentModification();
                    }
                    return;
                }
        }
    }

    /**
     * Kinds 2, 3, 6 and 8 check before they delegate, so a stale iterator fails even on hasNext.
     * The other kinds delegate directly.
     */
    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0 -> {
                return iterator.hasNext();
            }
            case 1 -> {
                return iterator.hasNext();
            }
            case 2 -> {
                checkModCount();
                return iterator.hasNext();
            }
            case 3 -> {
                checkModCountByKind();
                return iterator.hasNext();
            }
            case 4 -> {
                return iterator.hasNext();
            }
            case 5 -> {
                return iterator.hasNext();
            }
            case 6 -> {
                checkModCountByKind();
                return iterator.hasNext();
            }
            case 7 -> {
                return iterator.hasNext();
            }
            case 8 -> {
                checkModCountByKind();
                return iterator.hasNext();
            }
            case 9 -> {
                return iterator.hasNext();
            }
            default -> {
                return iterator.hasNext();
            }
        }
    }

    @Override
    public final Object next() {
        var type = kind;
        var owner = this.owner;
        var iterator = this.iterator;
        switch (type) {
            // Storing the entry's value collection lets remove subtract its size after the map
            // entry is gone.
            case 0 -> {
                Map.Entry entry = (Map.Entry) iterator.next();
                snapshot = (Collection) entry.getValue();
                return ((MultimapView) owner).wrapEntry(entry);
            }
            // Key-returning kinds store the whole entry, because remove must read its value
            // collection before iterator.remove detaches it.
            case 1 -> {
                Map.Entry entry = (Map.Entry) iterator.next();
                snapshot = entry;
                return entry.getKey();
            }
            case 2 -> {
                checkModCount();
                return iterator.next();
            }
            case 3 -> {
                checkModCountByKind();
                return iterator.next();
            }
            case 4 -> {
                Map.Entry entry = (Map.Entry) iterator.next();
                snapshot = (Collection) entry.getValue();
                return ((MultimapView) owner).wrapCollectionEntry(entry);
            }
            case 5 -> {
                Map.Entry entry = (Map.Entry) iterator.next();
                snapshot = entry;
                return entry.getKey();
            }
            case 6 -> {
                checkModCountByKind();
                return iterator.next();
            }
            // The key's list is wrapped in WrappedRandomAccessList when it implements
            // RandomAccess, and in WrappedCollection otherwise. For example an ArrayList value
            // gets the first and a LinkedList value the second.
            case 7 -> {
                Map.Entry entry = (Map.Entry) iterator.next();
                snapshot = (Collection) entry.getValue();
                Object key = entry.getKey();
                Collection values = (Collection) entry.getValue();
                CollectionOwner collectionOwner = (CollectionOwner) ((MultimapView) owner).owner;
                List list = (List) values;
                WrappedCollection wrapped = list instanceof RandomAccess
                        ? new WrappedRandomAccessList(collectionOwner, key, list, null)
                        : new WrappedCollection(collectionOwner, key, list, null);
                return new MapEntryPair(key, wrapped);
            }
            case 8 -> {
                checkModCountByKind();
                return iterator.next();
            }
            // Same choice as kind 7, but with RandomAccessSubList and a RandomAccessOwner, and the
            // result is a KeyedEntry2.
            case 9 -> {
                Map.Entry entry = (Map.Entry) iterator.next();
                snapshot = (Collection) entry.getValue();
                MultimapView multimapView = (MultimapView) owner;
                Object key = entry.getKey();
                RandomAccessOwner randomAccessOwner = (RandomAccessOwner) multimapView.owner;
                List values = (List) (Collection) entry.getValue();
                WrappedCollection wrapped = values instanceof RandomAccess
                        ? new RandomAccessSubList(randomAccessOwner, key, values, null)
                        : new WrappedCollection(randomAccessOwner, key, values, null);
                return new KeyedEntry2(key, wrapped);
            }
            default -> {
                Map.Entry entry = (Map.Entry) iterator.next();
                snapshot = entry;
                return entry.getKey();
            }
        }
    }

    @Override
    public final void remove() {
        byte type = kind;
        var owner = this.owner;
        var iterator = this.iterator;
        switch (type) {
            case 0 -> {
                // Each remove needs a next before it. snapshot is cleared afterwards, so a second
                // remove fails this check. For example, a key with 3 values lowers the queue size
                // by 3, then its collection is cleared, which empties it for any view still
                // holding it.
                boolean hasSnapshot = snapshot != null;
                String message = "no calls to next() since the last call to remove()";
                Preconditions3.checkState(message, hasSnapshot);
                iterator.remove();
                ObjectQueue objectQueue = (ObjectQueue) ((MultimapView) owner).owner;
                int count = ((Collection) snapshot).size();
                objectQueue.size -= count;
                ((Collection) snapshot).clear();
                snapshot = null;
                return;
            }
            case 1 -> {
                boolean hasSnapshot = snapshot != null;
                String message = "no calls to next() since the last call to remove()";
                Preconditions3.checkState(message, hasSnapshot);
                // The values are read before iterator.remove, because Map.Entry leaves an entry's
                // behavior undefined once it has been removed from its map.
                Collection collection = (Collection) ((Map.Entry) snapshot).getValue();
                iterator.remove();
                ObjectQueue objectQueue = ((MapBackedView) owner).queue;
                int count = collection.size();
                objectQueue.size -= count;
                collection.clear();
                snapshot = null;
                return;
            }
            // Removing one value lowers the total by exactly one. dropIfEmpty runs only after the
            // removal, so it sees the collection's new size.
            case 2 -> {
                iterator.remove();
                WrappedCollection collection = (WrappedCollection) owner;
                ObjectQueue objectQueue = (ObjectQueue) collection.owner;
                objectQueue.size -= 1;
                collection.dropIfEmpty();
                return;
            }
            // Same step as kind 2, but against a RandomAccessOwner's size, followed by
            // dropIfEmptyRow.
            case 3 -> {
                iterator.remove();
                WrappedCollection collection = (WrappedCollection) owner;
                RandomAccessOwner randomAccessOwner = (RandomAccessOwner) collection.owner;
                randomAccessOwner.size -= 1;
                collection.dropIfEmptyRow();
                return;
            }
            // Same bookkeeping as kind 0, but against a MultiValueMap's totalSize and checked with
            // StateChecks.
            case 4 -> {
                boolean hasSnapshot = snapshot != null;
                String message = "no calls to next() since the last call to remove()";
                StateChecks.checkState(message, hasSnapshot);
                iterator.remove();
                MultiValueMap multiValueMap = (MultiValueMap) ((MultimapView) owner).owner;
                multiValueMap.totalSize -= ((Collection) snapshot).size();
                ((Collection) snapshot).clear();
                snapshot = null;
                return;
            }
            // Same as kind 1, but the counter belongs to the MultiValueMap behind the KeySetView
            // owner.
            case 5 -> {
                boolean hasSnapshot = snapshot != null;
                String message = "no calls to next() since the last call to remove()";
                StateChecks.checkState(message, hasSnapshot);
                Collection collection = (Collection) ((Map.Entry) snapshot).getValue();
                iterator.remove();
                KeySetView keySetView = (KeySetView) owner;
                MultiValueMap multiValueMap = keySetView.owner;
                multiValueMap.totalSize -= collection.size();
                collection.clear();
                snapshot = null;
                return;
            }
            case 6 -> {
                iterator.remove();
                WrappedCollection collection = (WrappedCollection) owner;
                MultiValueMap multiValueMap = (MultiValueMap) collection.owner;
                multiValueMap.totalSize -= 1;
                collection.dropIfEmptyRow();
                return;
            }
            // Here a remove without a prior next logs a warning instead of failing a state check.
            case 7 -> {
                if (snapshot != null) {
                    iterator.remove();
                    int size = ((Collection) snapshot).size();
                    ((Collection) snapshot).clear();
                    snapshot = null;
                } else {
                    Logger5.warn("no calls to next() since the last call to remove()");
                }
                return;
            }
            case 8 -> {
                iterator.remove();
                ((WrappedCollection) owner).dropIfEmptyRow();
                return;
            }
            // The whole size of the removed key's values is subtracted from the RandomAccessOwner
            // before the collection is cleared.
            case 9 -> {
                if (snapshot != null) {
                    iterator.remove();
                    RandomAccessOwner randomAccessOwner = (RandomAccessOwner) ((MultimapView) owner).owner;
                    int size = ((Collection) snapshot).size();
                    randomAccessOwner.size -= size;
                    ((Collection) snapshot).clear();
                    snapshot = null;
                } else {
                    Logger5.warn("no calls to next() since the last call to remove()");
                }
                return;
            }
            // Same order as kinds 1 and 5: read the values, remove the entry, subtract their count
            // from the SetMultimapView owner's counter, then clear them. A remove without a prior
            // next only logs.
            default -> {
                boolean hasSnapshot = snapshot != null;
                if (hasSnapshot) {
                    Collection collection = (Collection) ((Map.Entry) snapshot).getValue();
                    iterator.remove();
                    SetMultimapView setMultimapView = (SetMultimapView) owner;
                    RandomAccessOwner randomAccessOwner = setMultimapView.owner;
                    int size = collection.size();
                    randomAccessOwner.size -= size;
                    collection.clear();
                    snapshot = null;
                } else {
                    Logger5.warn("no calls to next() since the last call to remove()");
                }
                return;
            }
        }
    }
}
