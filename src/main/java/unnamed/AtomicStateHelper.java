package unnamed;

import java.util.Set;

/**
 * Atomic updates of a TrackedState's counter and set, done by the implementing helper.
 */
public abstract class AtomicStateHelper {
    public abstract int decrementCounter(TrackedState object);

    public abstract void setSet(TrackedState object, Set set);
}
