package unnamed;

import java.util.Iterator;

/**
 * Walks a LinkedEntryMap's chain from the entry it starts at to the last entry the map had when
 * it was made (kind 0, the one the map makes). The map tells it of each entry about to be removed
 * (visit), so it steps past that entry and never stops early or runs past a removed end.
 */
public class EntryIterator implements Iterator, Visitor {
    public final byte kind;
    public LinkedEntry next;
    public LinkedEntry end;

    public EntryIterator(LinkedEntry start, LinkedEntry end, byte kind) {
        this.kind = kind;
        this.next = start;
        this.end = end;
    }

    @Override
    public boolean hasNext() {
        return next != null;
    }

    @Override
    public Object next() {
        LinkedEntry entry = next;
        next = after(entry);
        return entry;
    }

    /** The entry to hand out after the given one, or null once the end is reached. */
    private LinkedEntry after(LinkedEntry entry) {
        if (entry == null || entry == end || end == null) {
            return null;
        }
        return entry.next;
    }

    @Override
    public void visit(LinkedEntry removed) {
        if (removed == end && removed == next) {
            next = null;
            end = null;
        }
        if (removed == end) {
            end = removed.previous;
        }
        if (removed == next) {
            next = after(removed);
        }
    }
}
