/*
 * Declares the flag gads:rendering:timeout_ms as a long with default 60000 (60 seconds).
 */
package unnamed;

public abstract class RenderingTimeouts {
    public static final FlagConfig renderingTimeoutMs = FlagConfig.ofLong(60000L, "gads:rendering:timeout_ms");
}
