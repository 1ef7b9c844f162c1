package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the worker threads of an executor; kind 11 names them for the widget engine service.
 */
public final class WorkerFactory implements ThreadFactory {
    public final byte kind;

    public WorkerFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        switch (kind) {
            case 11:
                return new Thread(runnable, "WidgetEngineWorker");
            default:
                throw new IllegalStateException("WorkerFactory: no thread of kind " + kind);
        }
    }
}
