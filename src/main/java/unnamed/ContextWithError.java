/*
 * Pairs a ContextElementSet with a Throwable. Every fold, lookup, removal and combination is
 * forwarded unchanged to the wrapped set, so the error is only carried alongside it.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ContextWithError implements ContextElementSet {
    public final ContextElementSet context;
    public final Throwable error;

    public ContextWithError(ContextElementSet context, Throwable error) {
        this.context = context;
        this.error = error;
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return this.context.fold(initial, operation);
    }

    @Override
    public final ContextElement get(ContextKey key) {
        return this.context.get(key);
    }

    @Override
    public final ContextElementSet minusKey(ContextKey key) {
        return this.context.minusKey(key);
    }

    @Override
    public final ContextElementSet plus(ContextElementSet context) {
        // The result is the wrapped set's own plus result, so the error held here is not carried
        // into it; minusKey behaves the same way.
        return this.context.plus(context);
    }
}
