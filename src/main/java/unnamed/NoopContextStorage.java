package unnamed;

import io.grpc.Context;

/**
 * The context storage used when no override is on the class path: each thread keeps its own
 * current context, which attach replaces and detach puts back.
 */
public final class NoopContextStorage extends Context.Storage {

    private static final ThreadLocal<Context> localContext = new ThreadLocal<>();

    @Override
    public Context doAttach(Context toAttach) {
        Context current = current();
        localContext.set(toAttach);
        return current;
    }

    @Override
    public void detach(Context toDetach, Context toRestore) {
        if (toRestore != Context.ROOT) {
            localContext.set(toRestore);
        } else {
            localContext.set(null);
        }
    }

    @Override
    public Context current() {
        Context current = localContext.get();
        return current == null ? Context.ROOT : current;
    }
}
