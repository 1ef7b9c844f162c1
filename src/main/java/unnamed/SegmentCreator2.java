/*
 * Kotlin function reference to SegmentHolder.createSegment with arity 2 and its JVM signature.
 * invoke takes a segment id as a Number and the previous ChannelSegment, and returns a new segment
 * after it on the same channel. A null channel on the previous segment makes requireNonNull throw.
 */
package unnamed;

import java.util.Objects;

import kotlin.jvm.functions.Function2;

public final class SegmentCreator2 extends kotlin.jvm.internal.FunctionReferenceImpl implements Function2
{
    public static final SegmentCreator2 CREATE_SEGMENT = new SegmentCreator2(2, SegmentHolder.class, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1);

    public SegmentCreator2(int arity, Class owner, String name, String signature, int flags)
    {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p1, Object p2)
    {
        long id = ((Number)p1).longValue();
        ChannelSegment prev = (ChannelSegment)p2;
        ChannelSegment dummy = SegmentHolder.EMPTY;
        return new ChannelSegment(id, prev, Objects.requireNonNull(prev.channel), 0);
    }
}
