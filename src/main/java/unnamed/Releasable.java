package unnamed;

public interface Releasable {
    // One method under several names: each name hands on to the next, so a call under the first
    // name reaches the name the implementor overrides.
    default void release() { increment(); }
    default void increment() { throw new AbstractMethodError(getClass().getName() + ".release"); }
}
