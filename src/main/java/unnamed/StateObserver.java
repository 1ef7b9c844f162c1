package unnamed;

/**
 * Told of each lifecycle event of its owner.
 */
public interface StateObserver {
    void onStateChanged(LifecycleOwner2 source, LifecycleEvent event);
}
