package unnamed;

/**
 * A check that answers whether its condition holds when it is run.
 */
public interface LifecycleCallback2 {
    boolean run();
}
