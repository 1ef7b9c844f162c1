package unnamed;

/**
 * Three no-argument notifications.
 */
public interface Callback9 {
    // Binder proxies take this type only as a marker and declare none of these; listeners override them.
    default void onStart() { throw new AbstractMethodError(getClass().getName() + ".onStart"); }
    default void onStop() { throw new AbstractMethodError(getClass().getName() + ".onStop"); }
    default void onReset() { throw new AbstractMethodError(getClass().getName() + ".onReset"); }
}
