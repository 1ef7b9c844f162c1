/*
 * Kotlin function reference to SemaphoreSegments.createSegment, used as a two-argument factory.
 * invoke turns a boxed long id and the previous segment into a new SemaphoreSegment built with a
 * third argument of 0.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class SegmentCreator extends kotlin.jvm.internal.FunctionReferenceImpl implements Function2 {
    /**
     * Shared instance; the descriptor records a long id and the prior segment in, a segment out.
     */
    public static final SegmentCreator CREATE_SEGMENT = new SegmentCreator(2, SemaphoreSegments.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    @Override
    public final Object invoke(Object id, Object prev) {
        long segmentId = ((Number) id).longValue();
        SemaphoreSegment previous = (SemaphoreSegment) prev;
        int segmentSize = SemaphoreSegments.segmentSize;
        return new SemaphoreSegment(segmentId, previous, 0);
    }

    public SegmentCreator(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
