/*
 * Yields the bytes of a tree-shaped byte sequence by taking its leaves in NodeIterator order and
 * reading each leaf through a LeafByteIterator. current is the leaf iterator in use and becomes
 * null once no leaves remain, which is what hasNext reports.
 */
package unnamed;

public final class TreeLeafIterator extends BaseIterator {
    public BaseIterator current;
    public final NodeIterator source;

    public TreeLeafIterator(ByteSequence root) {
        super((byte) 17);
        this.source = new NodeIterator(root);
        // Loading the first leaf in the constructor makes hasNext correct before the first
        // nextByte; a root with no leaves leaves current null.
        this.current = this.advance();
    }

    public final LeafByteIterator advance() {
        NodeIterator source = this.source;
        if (source.hasNext()) {
            LeafByteSequence leaf = source.nextTreeLeaf();
            return new LeafByteIterator(leaf);
        }
        return null;
    }

    @Override
    public final boolean hasNext() {
        return this.current != null;
    }

    @Override
    public final byte nextByte() {
        BaseIterator current = this.current;
        if (current != null) {
            byte value = current.nextByte();
            // Moving to the next leaf as soon as this one is drained, rather than on the next
            // call, keeps hasNext from reporting an exhausted leaf.
            if (!this.current.hasNext()) {
                this.current = this.advance();
            }

            return value;
        } else {
            MultiTaskHandler.throwNoSuchElement();
            return 0;
        }
    }
}
