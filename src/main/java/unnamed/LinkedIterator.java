/*
 * Walks a LinkedEntryMap from its first entry along next links. As a Visitor, it steps back to the
 * previous entry whenever the entry it stands on is visited.
 */
package unnamed;

import java.util.Iterator;

public final class LinkedIterator implements Visitor, Iterator {
    public LinkedEntry current;
    public final LinkedEntryMap list;
    /**
     * first is true before next() has run. It becomes true again after visit steps back past the
     * head, so the next call to next() starts over at list.first.
     */
    public boolean first;

    public LinkedIterator(LinkedEntryMap list) {
        this.list = list;
        this.first = true;
    }

    @Override
    public final void visit(LinkedEntry entry) {
        LinkedEntry current = this.current;
        // For example, standing on B in A-B-C, visiting B moves current to A, and the next call
        // returns A's next link.
        if (entry == current) {
            entry = current.previous;
            this.current = entry;
            this.first = entry == null;
        }
    }

    @Override
    public final boolean hasNext() {
        if (this.first) {
            // Not started yet: there is a next entry only if the map is not empty.
            if (list.first == null) {
                return false;
            }
        } else {
            // Check if `this.current` has a next.
            LinkedEntry entry = this.current;
            if (entry == null || entry.next == null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object next() {
        LinkedEntry obj;
        if (this.first) {
            this.first = false;
            obj = list.first;
            this.current = obj;
        } else {
            LinkedEntry entry = this.current;
            // A null current makes this return null, and hasNext reports false for that state.
            obj = entry != null ? entry.next : null;
            this.current = obj;
        }
        return obj;
    }
}
