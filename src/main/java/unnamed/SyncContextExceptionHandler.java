package unnamed;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;

public final class SyncContextExceptionHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        Status resolutionStatus = Status.fromThrowable(throwable);
        String description = "Uncaught exception in the SynchronizationContext. Re-thrown.";
        StatusRuntimeException exception = new StatusRuntimeException(resolutionStatus.withDescription(description));
        // Wraps any uncaught throwable in a StatusRuntimeException and rethrows it on the
        // calling thread.
        throw exception;
    }
}
