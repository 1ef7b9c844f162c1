package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/** Holds a set of listeners and hands each event to every one of them. */
public class EventDispatcher2 {

    public final Set listeners = new LinkedHashSet();

    public EventDispatcher2(Set listeners) {
        this.listeners.addAll(listeners);
    }

    public final synchronized void forEachListener(ErrorListener event) {
        for (Object listener : listeners) {
            event.onEvent(listener);
        }
    }

    public final void dispatch(ErrorListener event) {
        forEachListener(event);
    }
}
