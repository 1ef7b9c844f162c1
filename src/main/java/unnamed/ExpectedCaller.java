package unnamed;

/**
 * The class a working stack lookup is expected to report as the caller.
 */
public final class ExpectedCaller {
}
