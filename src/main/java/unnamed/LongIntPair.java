/*
 * Holds a final long timestamp beside a mutable int counter.
 */
package unnamed;

public final class LongIntPair {

    public LongIntPair(long time, int quality) {
        this.timestamp = time;
        this.counter = quality;
    }

    public final long timestamp;
    public int counter;
}
