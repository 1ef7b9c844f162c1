/*
 * Builds call arguments that bind a single future to this factory's dispatcher, scheduler and set
 * view.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public final class DispatchFactory {
    public static final ThreadPools DEFAULT_POOL = ThreadPools.DEFAULT;
    public final ClientFactory dispatcher;
    public final ScheduledExecutorService scheduler;
    public final ReadOnlySetView view;

    public DispatchFactory(ClientFactory dispatcher2, ScheduledExecutorService scheduledExecutorService, ReadOnlySetView readOnlySetView) {
        this.dispatcher = dispatcher2;
        this.scheduler = scheduledExecutorService;
        this.view = readOnlySetView;
    }

    public final CodecArgs newCall(ExecutableFuture executableFuture, Object obj) {
        // The singleton list is immutable and always has size 1, so the call carries exactly this
        // future as its only dependency.
        List singletonList = Collections.singletonList(executableFuture);
        return new CodecArgs((byte) 27, this, obj, executableFuture, singletonList, executableFuture, null);
    }
}
