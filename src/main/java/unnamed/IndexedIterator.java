/*
 * Adapts eight indexed byte sources to a single java.util.Iterator that yields boxed Bytes. Each
 * constructor stores the source, a kind code from 0 to 7 and a size snapshot. The kind decides how
 * next casts and reads the source. hasNext compares the index with the snapshot, and remove always
 * throws.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexedIterator implements Iterator {
    /**
     * Kind codes: 0 ByteSequence, 1 ByteString, 2 ByteStringFactory, 3 ByteBuffer2, 4
     * SizedCollection, 5 IndexedByteCollection, 6 ItemList2, 7 RecordList; next casts source
     * according to this value.
     */
    public final byte kind;
    public final Object source;
    /**
     * Position of the next element to return, starting at 0 and raised by one on each successful
     * next.
     */
    public int index;
    /**
     * Taken once at construction, so hasNext does not see any later change in the source's length.
     */
    public final int size;

    public IndexedIterator(ByteString byteString) {
        this.kind = (byte)1;
        this.source = byteString;
        this.index = 0;
        this.size = byteString.length();
    }

    /**
     * Kind 3 is the only source that next reads without checking the index against size first.
     */
    public IndexedIterator(ByteBuffer2 byteBuffer) {
        this.kind = (byte)3;
        this.source = byteBuffer;
        this.index = 0;
        this.size = byteBuffer.size();
    }

    public IndexedIterator(ByteStringFactory byteStringFactory) {
        this.kind = (byte)2;
        this.source = byteStringFactory;
        this.index = 0;
        this.size = byteStringFactory.length();
    }

    public IndexedIterator(ByteSequence byteSequence) {
        this.kind = (byte)0;
        this.source = byteSequence;
        this.index = 0;
        this.size = byteSequence.size();
    }

    public IndexedIterator(IndexedByteCollection indexedCollection) {
        this.kind = (byte)5;
        this.source = indexedCollection;
        this.index = 0;
        this.size = indexedCollection.count();
    }

    public IndexedIterator(ItemList2 itemList) {
        this.kind = (byte)6;
        this.source = itemList;
        this.index = 0;
        this.size = itemList.count();
    }

    public IndexedIterator(RecordList recordList) {
        this.kind = (byte)7;
        this.source = recordList;
        this.index = 0;
        this.size = recordList.count();
    }

    public IndexedIterator(SizedCollection sizedCollection) {
        this.kind = (byte)4;
        this.source = sizedCollection;
        this.index = 0;
        this.size = sizedCollection.count();
    }

    @Override
    public final boolean hasNext() {
        boolean result;

        // Every branch, including default, performs the same index-versus-size test; for example,
        // with size 3, indices 0 to 2 give true and index 3 gives false.
        switch (kind) {
            case 0: {
                result = this.index < this.size;
                break;
            }
            case 1: {
                result = this.index < this.size;
                break;
            }
            case 2: {
                result = this.index < this.size;
                break;
            }
            case 3: {
                result = this.index < this.size;
                break;
            }
            case 4: {
                result = this.index < this.size;
                break;
            }
            case 5: {
                result = this.index < this.size;
                break;
            }
            case 6: {
                result = this.index < this.size;
                break;
            }
            case 7: {
                result = this.index < this.size;
                break;
            }
            default: {
                result = this.index < this.size;
            }
        }

        return result;
    }

    @Override
    public final Object next() {
        Byte result;
        // The index is read once here; in the checked kinds it is advanced before the element is
        // read, so an exception thrown by the read still leaves the index moved on.
        int idx = this.index;

        switch (kind) {
            case 0: {
                if (idx < this.size) {
                    this.index = idx + 1;
                    byte base = ((ByteSequence) this.source).byteAt(idx);

                    result = Byte.valueOf(base);
                } else {
                    // Assigning null afterwards only gives result a value on this path for the
                    // compiler.
                    MultiTaskHandler.throwNoSuchElement();
                    result = null;
                }
                break;
            }
            case 1: {
                if (idx < this.size) {
                    this.index = idx + 1;
                    byte base = ((ByteString) this.source).byteAt(idx);

                    result = Byte.valueOf(base);
                } else {
                    MultiTaskHandler.throwNoSuchElement();
                    result = null;
                }
                break;
            }
            case 2: {
                if (idx < this.size) {
                    this.index = idx + 1;
                    byte base = ((ByteStringFactory) this.source).byteAt(idx);

                    result = Byte.valueOf(base);
                } else {
                    MultiTaskHandler.throwNoSuchElement();
                    result = null;
                }
                break;
            }
            case 3: {
                Object obj = this.source;

                try {
                    // The post-increment runs before byteAt, so the index advances even when the
                    // read fails; with size 2 and index 2, the index becomes 3 before the
                    // exception is thrown.
                    return Byte.valueOf(((ByteBuffer2) obj).byteAt(this.index++));
                } catch (IndexOutOfBoundsException exc) {
                    // An out-of-range read is reported as NoSuchElementException with the original
                    // message, which is the exception Iterator callers expect.
                    throw new NoSuchElementException(exc.getMessage());
                }
            }
            case 4: {
                if (idx < this.size) {
                    this.index = idx + 1;
                    Object base = ((SizedCollection) this.source).elementAt(idx);

                    // elementAt returns Object, so the cast throws ClassCastException if the
                    // element at this position is not a Byte.
                    result = (Byte) base;
                } else {
                    MultiTaskHandler.throwNoSuchElement();
                    result = null;
                }
                break;
            }
            case 5: {
                if (idx < this.size) {
                    this.index = idx + 1;
                    Object base = ((IndexedByteCollection) this.source).elementAt(idx);

                    result = (Byte) base;
                } else {
                    MultiTaskHandler.throwNoSuchElement();
                    result = null;
                }
                break;
            }
            case 6: {
                if (idx < this.size) {
                    this.index = idx + 1;
                    Object base = ((ItemList2) this.source).elementAt(idx);

                    result = (Byte) base;
                } else {
                    MultiTaskHandler.throwNoSuchElement();
                    result = null;
                }
                break;
            }
            // Handles kind 7 (RecordList) and also any kind value without its own case.
            default: {
                if (idx < this.size) {
                    this.index = idx + 1;
                    Object base = ((RecordList) this.source).elementAt(idx);

                    result = (Byte) base;
                } else {
                    MultiTaskHandler.throwNoSuchElement();
                    result = null;
                }
                break;
            }
        }

        return result;
    }

    @Override
    public final void remove() {
        // Iteration is read-only: every kind, and default, throws UnsupportedOperationException.
        switch (kind) {
            case 0: {
                throw new UnsupportedOperationException();
            }
            case 1: {
                throw new UnsupportedOperationException();
            }
            case 2: {
                throw new UnsupportedOperationException();
            }
            case 3: {
                throw new UnsupportedOperationException();
            }
            case 4: {
                throw new UnsupportedOperationException();
            }
            case 5: {
                throw new UnsupportedOperationException();
            }
            case 6: {
                throw new UnsupportedOperationException();
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }
}
