package unnamed;

import kotlin.Unit;

public final class SuspendDelegate implements SuspendAction {
    public final DeferredHandler repository;

    public SuspendDelegate(DeferredHandler repository) {
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object value, ContinuationParent continuation) {
        Object result = this.repository.handle.apply(continuation, value);
        // The suspension marker is returned unchanged so the caller suspends. Any other result
        // becomes Unit.
        return result == CoroutineState.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
