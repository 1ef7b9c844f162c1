package unnamed;

/**
 * The coroutine library's cancel handler: run once when the continuation it is installed on is
 * cancelled, with the cause.
 */
public interface CancelHandler {
    void onCancelled(Throwable cause);
}
