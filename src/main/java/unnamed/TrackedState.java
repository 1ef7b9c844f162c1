package unnamed;

import java.util.Set;

/**
 * State whose set and counter an AtomicStateHelper updates through field updaters.
 */
public class TrackedState {
    public volatile Set set;
    public volatile int counter;
}
