package unnamed;

/**
 * A helper that can be refreshed and tells whether it is ready.
 */
public interface CallableHelper {
    void refresh();

    boolean isReady();
}
