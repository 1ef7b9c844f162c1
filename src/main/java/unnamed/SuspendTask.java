package unnamed;

/** A suspending task taking one argument, resumed through its continuation. */
public interface SuspendTask {
    Object execute(Object argument, ContinuationBase continuation);
}
