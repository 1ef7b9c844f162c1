package unnamed;

import java.io.Serializable;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * A context with no elements, shared through the single INSTANCE. It is the empty context both of
 * the served library and of the coroutine context set (ContextElementSet) that the tree's own
 * continuations and CombinedContext use.
 */
public final class EmptyCoroutineContext implements CoroutineContext, ContextElementSet, Serializable {
    public static final EmptyCoroutineContext INSTANCE;

    static {
        INSTANCE = new EmptyCoroutineContext();
    }

    @Override
    public final Object fold(final Object o, final Function2 function2Marker) {
        // There are no elements to fold, so the initial value comes back unchanged.
        return o;
    }

    @Override
    public final Element get(final Key key) {
        // getClass() throws NullPointerException on a null key, so null fails even though the key
        // is otherwise unused.
        key.getClass();
        return null;
    }

    @Override
    public final ContextElement get(final ContextKey key) {
        key.getClass();
        return null;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final CoroutineContext minusKey(final Key key) {
        key.getClass();
        return this;
    }

    @Override
    public final ContextElementSet minusKey(final ContextKey key) {
        key.getClass();
        return this;
    }

    @Override
    public final ContextElementSet plus(final ContextElementSet other) {
        other.getClass();
        return other;
    }

    @Override
    public final CoroutineContext plus(final CoroutineContext coroutineContext) {
        coroutineContext.getClass();
        // Returns the other context itself, which makes the empty context the identity when
        // combining.
        return coroutineContext;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
