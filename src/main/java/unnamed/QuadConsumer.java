package unnamed;

/**
 * Callback that takes four arguments of any type and returns nothing.
 */
public interface QuadConsumer {
    // One method under several names: each name hands on to the next, so a call under the first
    // name reaches the name the implementor overrides.
    default void accept(Object o, Object o2, Object o3, Object o4) { onLoaded(o, o2, o3, o4); }
    default void onLoaded(Object o, Object o2, Object o3, Object o4) { throw new AbstractMethodError(getClass().getName() + ".accept"); }
}
