/*
 * Holds a GrpcChannelTask callback together with an Executor in two final fields, with no
 * behaviour of its own.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class CallbackExecutorPair {
    public final GrpcChannelTask callback;
    public final Executor executor;

    public CallbackExecutorPair(GrpcChannelTask callback, Executor executor) {
        super();
        this.callback = callback;
        this.executor = executor;
    }
}
