/*
 * Immutable pair of longs. The constructor's first argument is stored in second, and its second
 * argument in first.
 */
package unnamed;

public final class LongPair {
    public final long second;

    public final long first;

    public LongPair(long pick, long selectionKey) {
        this.second = pick;
        this.first = selectionKey;
    }
}
