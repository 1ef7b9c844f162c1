package unnamed;

/**
 * The coroutine library's key of a coroutine context element: the element's type, by which a context
 * looks it up.
 */
public interface ContextKey {
}
