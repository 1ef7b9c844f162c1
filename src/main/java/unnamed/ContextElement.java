package unnamed;

/**
 * The coroutine library's coroutine context element: a context that holds only itself, under its key.
 */
public interface ContextElement extends ContextElementSet {
    ContextKey getKey();
}
