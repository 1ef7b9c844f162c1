/*
 * Tells list segments apart from the shared closed sentinel by identity. toSegment logs and
 * returns null for the sentinel and casts anything else.
 */
package unnamed;

public abstract class SegmentUtils
{
    public static final ListSegment toSegment(final Object o)
    {
        if (o != SentinelUtils.closedSentinel)
        {
            return (ListSegment) o;
        } else
        {
            Logger5.error("Does not contain segment");
            return null;
        }
    }

    public static final boolean isSentinel(final Object o)
    {
        return o == SentinelUtils.closedSentinel;
    }
}
