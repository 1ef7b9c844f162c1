/*
 * Iterator over exactly one value: next returns it once and replaces it with the EXHAUSTED
 * sentinel. After that, hasNext is false and next throws through MultiTaskHandler.
 */
package unnamed;

public final class SentinelIterator extends BaseIterator {
    /**
     * Compared by identity, so even a null value is returned once.
     */
    public static final Object EXHAUSTED = new Object();
    public Object value;

    public SentinelIterator(Object value) {
        super((byte) 12);
        this.value = value;
    }

    @Override
    public final boolean hasNext() {
        return this.value != EXHAUSTED;
    }

    @Override
    public final Object next() {
        Object value = this.value;
        Object exhausted = EXHAUSTED;
        if (value == exhausted) {
            MultiTaskHandler.throwNoSuchElement();
            return null;
        }
        this.value = exhausted;
        return value;
    }
}
