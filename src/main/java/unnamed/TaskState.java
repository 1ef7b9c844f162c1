package unnamed;

/** The state that SuspendContinuation8 keeps across a suspension; only held. */
public interface TaskState {
}
