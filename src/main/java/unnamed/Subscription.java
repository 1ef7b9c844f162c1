package unnamed;

/**
 * The coroutine library's disposable handle: a registration (a completion handler, a child link)
 * that its holder can take back once it no longer wants it.
 */
public interface Subscription {
    void dispose();
}
