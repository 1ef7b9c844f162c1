package unnamed;

/**
 * The states of a lifecycle, in order: a later state is "at least" every earlier one.
 */
public enum LifecycleState {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED
}
