package unnamed;

/**
 * The event transport's log tag: every tag is prefixed "TRuntime.", as the served transport
 * runtime's Logging does it (which keeps that step private), so the transport's lines can be
 * filtered together.
 */
public final class TLog {

    private TLog() {
    }

    public static String tagFor(String name) {
        return "TRuntime.".concat(name);
    }
}
