package unnamed;

/**
 * The coroutine library's continuation: the rest of a suspended call, resumed once with its result (a
 * value, or a FailureWrapper holding the error).
 */
public interface ContinuationParent {
    ContextElementSet getContext();

    void resumeWith(Object result);
}
