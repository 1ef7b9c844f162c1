/*
 * Holds a long start and end plus int flags, all fixed once constructed.
 */
package unnamed;

public final class RangeInfo {

    public final long start;

    public final long end;

    public final int flags;

    /**
     * Note the argument order: flags comes between start and end.
     */
    public RangeInfo(long start, int flags, long end) {
        this.start = start;
        this.end = end;
        this.flags = flags;
    }
}
