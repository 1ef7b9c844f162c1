/*
 * Holds two ResponseData sources and an executor, with an AtomicReference pending that starts
 * empty. The getClass calls make the constructor throw NullPointerException on any null argument.
 * Last, a ViewCallbacks2 bound to this object is registered with the registry.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class DualSourceCoordinator {

    public final ResponseData first;
    public final ResponseData second;
    public final Executor executor;
    public final AtomicReference pending;

    public DualSourceCoordinator(ResponseData first, ResponseData second, CallbackRegistry callbackBag, Executor executor) {
        first.getClass();
        second.getClass();
        callbackBag.getClass();
        executor.getClass();
        this.first = first;
        this.second = second;
        this.executor = executor;
        this.pending = new AtomicReference();
        // Registration comes after every field is assigned, so the callback never sees an unset
        // field.
        callbackBag.register(new ViewCallbacks2(this, (byte) 5));
    }
}
