package unnamed;

/**
 * A callback of the message input's edit flow. Its one implementor answers every call through the
 * other interfaces it implements; no call through this type is made.
 */
public interface EditCallback {
}
