package unnamed;

public final class SyncContextExceptionHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        ResolutionStatus resolutionStatus = ResolutionStatus.fromThrowable(throwable);
        String str = "Uncaught exception in the SynchronizationContext. Re-thrown.";
        ResolutionStatusException exception = new ResolutionStatusException(resolutionStatus.withDescription(str));
        // Wraps any uncaught throwable in a ResolutionStatusException and rethrows it on the
        // calling thread.
        throw exception;
    }
}
