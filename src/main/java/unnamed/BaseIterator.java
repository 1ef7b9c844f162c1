package unnamed;

import java.util.Iterator;

/**
 * Base of the read-only iterators (the collection library's unmodifiable iterator, merged with the byte
 * iterator of the byte-string classes). remove always throws. A byte iterator supplies nextByte, and next
 * boxes it.
 */
public abstract class BaseIterator implements Iterator {

    /** The byte tells which merged iterator kind the subclass is; nothing reads it. */
    public BaseIterator(byte kind) {
    }

    @Override
    public Object next() {
        return Byte.valueOf(nextByte());
    }

    public byte nextByte() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
