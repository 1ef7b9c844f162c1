/*
 * Maps an input to a future in one of three ways picked by the mode byte, casting the stored
 * target to the type that mode expects. Mode 0 may start a config fetch for certain status codes
 * and returns an empty result. Mode 1 submits a task to the store's executor and returns it, and
 * any other mode wraps the pool's pending future.
 */
package unnamed;

public final class SwitchingFunction implements ValueMapper3 {

    public final byte mode;
    public final Object target;

    public SwitchingFunction(Object target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final ExecutableFuture apply(Object input) {
        byte stage = this.mode;
        Object ctx = this.target;

        if (stage == 0) {
            ConfigFetcher timeout = (ConfigFetcher) ctx;
            int status = ((StatusEvent) input).code;

            // Codes 29501 and 29537 through 29544 match; any other code returns EMPTY without
            // fetching.
            boolean authFailure =
                    status == 29501 || status == 29537 || status == 29538 ||
                            status == 29539 || status == 29540 || status == 29541 ||
                            status == 29542 || status == 29543 || status == 29544;

            if (authFailure) {
                AuthManager2 auth = timeout.fetcher;
                // A fetch starts only when the fetcher reports it is not authorized.
                if (!auth.isAuthorized()) {
                    timeout.fetchConfig();
                }
            }

            return UnitObject.EMPTY;
        }

        if (stage == 1) {
            TaskStore store = (TaskStore) ctx;
            TaskRequest request = (TaskRequest) input;

            MultiTaskCallable task =
                    new MultiTaskCallable(store, request, false, (byte) 22);

            TaskExecutor exec = ((SharedComponents) store.components).getComponent();

            ListenableTask result = new ListenableTask(task);

            // The task is submitted before it is returned, so the caller gets a future that is
            // already scheduled.
            exec.execute(result);

            return result;
        }

        FutureSource pool = (FutureSource) ctx;
        Void ignored = (Void) input;

        return ResultFactory.wrap((ExecutableFuture) pool.pending.get());

    }
}
