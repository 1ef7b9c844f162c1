package unnamed;

/**
 * Gives an int value each time compute is called.
 */
public interface IntTask {
    // One method under several names: each name hands on to the next, so a call under the first
    // name reaches the name the implementor overrides.
    default int compute() { return run(); }
    default int run() { throw new AbstractMethodError(getClass().getName() + ".compute"); }
}
