package unnamed;

/**
 * Holds a listener that is released when its owner is done with it.
 */
public final class ListenerHolder {
    public ReleasableService listener;
}
