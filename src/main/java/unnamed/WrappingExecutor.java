/*
 * An Executor that forwards to an ExecutorService. In mode 0 each runnable is wrapped in an
 * ExecutorTask3 with tag 0, and in mode 1 it is passed through unchanged.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class WrappingExecutor implements Executor {
    /**
     * The single-argument constructor sets mode 0 and the two-argument one sets mode 1. Only 0
     * selects wrapping.
     */
    public final byte mode;
    public final ExecutorService delegate;

    public WrappingExecutor(ExecutorService executorService) {
        this.mode = 0;
        this.delegate = executorService;
    }

    public WrappingExecutor(ExecutorService executorService, ProtoKeyHandler4 responseBuilder) {
        this.mode = 1;
        this.delegate = executorService;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                this.delegate.execute(new ExecutorTask3(runnable, (byte) 0));
                break;
            default:
                this.delegate.execute(runnable);
                break;
        }
    }
}
