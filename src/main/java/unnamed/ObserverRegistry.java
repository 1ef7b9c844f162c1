/*
 * Indexes observer methods by lifecycle event and calls such a list reflectively on a listener.
 * The constructor inverts the given map from ObserverMethod to Lifecycle.Event into
 * observersByEvent, adding each event's methods in the map's iteration order. invokeObservers then
 * calls each method with no arguments, with the owner, or with the owner and the event, depending
 * on its kind.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ObserverRegistry {
    public final HashMap observerMethods;
    public final HashMap observersByEvent;

    public ObserverRegistry(HashMap observerMethods) {
        this.observerMethods = observerMethods;
        this.observersByEvent = new HashMap();

        for (Map.Entry entry : (Set<Map.Entry>) observerMethods.entrySet()) {
            Lifecycle.Event event = (Lifecycle.Event) entry.getValue();
            // Each event's list is created the first time that event is seen, so an event with no
            // observers has no key at all.
            List observers = (List) this.observersByEvent.get(event);
            if (observers == null) {
                observers = new ArrayList();
                this.observersByEvent.put(event, observers);
            }
            observers.add((ObserverMethod) entry.getKey());
        }
    }

    public static void invokeObservers(List observers, LifecycleOwner owner, Lifecycle.Event event, Object listener) {
        if (observers != null) {
            // The list is walked from last to first, so methods added later for an event are
            // called first.
            for (int i = observers.size() - 1; i >= 0; --i) {
                ObserverMethod observer = (ObserverMethod) observers.get(i);
                Method method = observer.method;
                try {
                    // A kind other than 0, 1 or 2 matches no case, so that method is skipped
                    // without an error.
                    switch (observer.kind) {
                        case 0:
                            method.invoke(listener);
                            break;
                        case 1:
                            method.invoke(listener, owner);
                            break;
                        case 2:
                            method.invoke(listener, owner, event);
                            break;
                    }
                } catch (InvocationTargetException e) {
                    // The exception thrown by the observer itself (the cause) is reported. The
                    // return means the remaining observers in the list are not called.
                    TaggedAdapter.failRuntime("Failed to call observer method", e.getCause());
                    return;
                } catch (IllegalAccessException e) {
                    ErrorReporter3.report(e);
                    return;
                }
            }
        }
    }
}
