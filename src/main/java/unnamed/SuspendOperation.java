package unnamed;

/** A suspending operation resumed through its continuation. */
public interface SuspendOperation {
    Object execute(ContinuationBase continuation);
}
