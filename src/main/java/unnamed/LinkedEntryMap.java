/*
 * Keeps key-value entries in a doubly linked chain with first and last ends, and finds keys by a
 * linear scan from first. Each iterator it hands out is registered as a weak key, so removeKey can
 * pass the removed entry to every live iterator's visit method before unlinking it, while
 * iterators no longer referenced elsewhere can be collected. equals, hashCode and toString all
 * walk the entries through iterator, so each call also registers one more iterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class LinkedEntryMap implements Iterable {
    public LinkedEntry first;
    /**
     * Weak keys are the iterators handed out; the values are only Boolean.FALSE placeholders.
     */
    public final WeakHashMap iterators;
    public LinkedEntry last;
    public int size;

    public LinkedEntryMap() {
        this.iterators = new WeakHashMap();
        this.size = 0;
    }

    public LinkedEntry findEntry(Object key) {
        for (LinkedEntry entry = this.first; entry != null; entry = entry.next) {
            // The scan stops at the first stored key equal to the argument.
            if (entry.key.equals(key)) {
                return entry;
            }
        }

        return null;
    }

    public Object removeKey(Object key) {
        LinkedEntry entry = this.findEntry(key);
        if (entry == null) {
            return null;
        }
        // size drops before the iterators are notified, so visitors already see the reduced count.
        this.size = this.size - 1;
        WeakHashMap it = this.iterators;
        if (!it.isEmpty()) {
            for (Visitor visitor : (Set<Visitor>) it.keySet()) {
                visitor.visit(entry);
            }
        }
        // A missing previous means the entry was first and a missing next means it was last; in
        // those cases the map's end pointers move instead of a neighbor's link.
        LinkedEntry previous = entry.previous;
        LinkedEntry next = entry.next;
        if (previous != null) {
            previous.next = next;
        } else {
            this.first = next;
        }
        next = entry.next;
        if (next != null) {
            next.previous = previous;
        } else {
            this.last = previous;
        }
        // Clearing both links detaches the removed entry; its value is still returned.
        entry.next = null;
        entry.previous = null;
        return entry.value;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        else if (!(other instanceof LinkedEntryMap)) {
            return false;
        }
        else {
            LinkedEntryMap map = (LinkedEntryMap) other;
            // Maps of different sizes are unequal; otherwise entries are compared pairwise in
            // order, so the same entries in another order make the maps unequal.
            if (size != map.size) {
                return false;
            }
            Iterator it = this.iterator();
            Iterator otherIt = map.iterator();
            while (it.hasNext() && otherIt.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                Object otherEntry = otherIt.next();
                if (entry == null ? otherEntry != null : !entry.equals(otherEntry)) {
                    return false;
                }
            }
            return !it.hasNext() && !otherIt.hasNext();
        }
    }

    @Override
    public final int hashCode() {
        int ret = 0;

        Map.Entry next;
        // The hash is the sum of the entry hashes, so it depends on contents but not on order,
        // which stays consistent with the order-sensitive equals.
        for (Iterator it = this.iterator(); it.hasNext(); ret += next.hashCode()) {
            next = (Map.Entry)it.next();
        }

        return ret;
    }

    @Override
    public final Iterator iterator() {
        WeakHashMap iterators = this.iterators;
        // The new iterator spans the chain as it stands, from first to last.
        EntryIterator iterator = new EntryIterator(this.first, this.last, (byte)0);
        iterators.put(iterator, Boolean.FALSE);
        return iterator;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("[");
        Iterator it = this.iterator();

        while(it.hasNext()) {
            Map.Entry entry = (Map.Entry)it.next();
            sb.append(entry.toString());
            // Separators go only between entries, so an empty map prints [].
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
    

}
