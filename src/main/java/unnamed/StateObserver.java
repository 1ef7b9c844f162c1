package unnamed;

/**
 * The listener type that ListenerSetBroadcaster implements. No file in the build uses a member of it;
 * the lifecycle observers that were typed with this name take androidx's LifecycleEventObserver.
 */
public interface StateObserver {
}
