package unnamed;

/**
 * Yields the given value exactly once. The EXHAUSTED sentinel marks it as consumed, so null can
 * still be returned as a value.
 */
public final class SentinelIterator extends BaseIterator {
    public static final Object EXHAUSTED = new Object();
    public Object value;

    public SentinelIterator(Object obj) {
        super((byte) 12);
        this.value = obj;
    }

    @Override
    public final boolean hasNext() {
        return this.value != EXHAUSTED;
    }

    @Override
    public final Object next() {
        Object obj = this.value;
        Object exhausted = EXHAUSTED;
        if (obj == exhausted) {
            MultiTaskHandler.throwNoSuchElement();
            return null;
        }
        this.value = exhausted;
        return obj;
    }
}
