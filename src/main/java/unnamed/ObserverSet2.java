/*
 * Implements reset by handing a dispatcher built with code 15 to the base class's forEachListener
 * over the listener set.
 */
package unnamed;

import java.util.Set;

public final class ObserverSet2 extends EventDispatcher2 implements Resettable {
    @Override
    public final void reset() {
        this.forEachListener(new FlagTypeDispatcher((byte)15));
    }

    public ObserverSet2(Set listeners) {
        super(listeners);
    }
}
