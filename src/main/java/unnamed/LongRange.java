/*
 * Mutable holder for a pair of long bounds, start and end, printed as Range{start=…, end=…}.
 */
package unnamed;

public final class LongRange
{
    public long start;
    public long end;

    public LongRange(long start, long end)
    {
        this.start = start;
        this.end = end;
    }

    @Override
    public final String toString()
    {
        return "Range{" + "start=" + this.start + ", end=" + this.end + '}';
    }
}
