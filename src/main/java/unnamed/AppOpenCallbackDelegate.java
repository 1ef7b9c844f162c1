package unnamed;

/**
 * Holds the listener that an adapter's callbacks are handed to; each user casts it to the listener
 * type it drives.
 */
public final class AppOpenCallbackDelegate {
    public Object listener;
}
