/*
 * Pairs an ObserverOwner with an insertion-ordered set of listeners that ignores duplicates.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class ObserverSet {
    public final LinkedHashSet listeners;
    public final ObserverOwner owner;

    public ObserverSet(ObserverOwner owner) {
        this.owner = owner;
        this.listeners = new LinkedHashSet();
    }
}
