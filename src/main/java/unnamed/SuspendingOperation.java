package unnamed;

/** A suspending operation taking one argument, resumed through its continuation. */
public interface SuspendingOperation {
    Object execute(Object argument, ContinuationBase continuation);
}
