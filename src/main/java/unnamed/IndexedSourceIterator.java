/*
 * Walks the bytes of a ByteBuffer2 from index 0 upward, one for each nextByte call. The size is
 * read once at construction, so elements added or removed later are never seen.
 */
package unnamed;

public final class IndexedSourceIterator extends BaseIterator {
    public final ByteBuffer2 source;
    public int position;
    public final int size;

    public IndexedSourceIterator(ByteBuffer2 source) {
        super((byte) 17);
        this.source = source;
        this.position = 0;
        this.size = source.size();
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override
    public final byte nextByte() {
        int current = this.position;
        if (current < this.size) {
            this.position = current + 1;
            return this.source.byteAt(current);
        }
        // Past the end this signals that no element is left; the 0 below is returned only if that
        // call returns.
        MultiTaskHandler.throwNoSuchElement();
        return 0;
    }
}
