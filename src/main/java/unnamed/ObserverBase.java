package unnamed;

import java.util.LinkedHashSet;

public abstract class ObserverBase extends ContextOwner {
    /**
     * An insertion-ordered set holds each observer once and iterates in registration order.
     */
    public final LinkedHashSet observers = new LinkedHashSet();
}
