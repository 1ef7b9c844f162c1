package unnamed;

/**
 * A handle shared by all adapters.
 */
public final class SharedHandle {
}
