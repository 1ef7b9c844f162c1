package unnamed;

/**
 * Switch read when the shared cancel/failure results are created: when set, those shared
 * instances stay null and each cancellation makes its own. Nothing sets it, so it stays off.
 */
public final class RuntimeFlags {
    public static boolean disableSharedInstances;
}
