package unnamed;

/**
 * Callback that takes four arguments of any type and returns nothing.
 */
public interface QuadConsumer {
    void accept(Object o, Object o2, Object o3, Object o4);
}
