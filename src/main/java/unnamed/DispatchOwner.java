package unnamed;

/**
 * An owner that hands an index on to its delegate (DispatchRunnable5 dispatches through it).
 */
public class DispatchOwner {

    /** Receives the dispatched index. */
    public interface Delegate {
        void dispatch(int index);
    }

    /** Null until the owner sets it. */
    public Delegate delegate;
}
