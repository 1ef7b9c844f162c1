/*
 * Starts request-handling work in the background and checks whether a request carries content to
 * handle. Both constructors store the same collaborators. They differ only in the listener type
 * and in the mode byte, 0 or 1, that they record. Later the mode selects which TaskBody variant
 * runs and which BackgroundTask4 variant is attached after it. The enabled flag is read once, at
 * construction, from the app configuration.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ExecutorTaskHandler implements TaskSource {
    /**
     * 0 when built with a PrimaryListener, 1 with a SecondaryListener.
     */
    public final byte mode;
    public final Context context;
    public final AccountStore config;
    /**
     * Typed as Object so one field can hold either listener type; the mode tells which.
     */
    public final Object listener;
    public final Executor executor;
    public final SdkVersionInfo scheduler;
    public final StorageBackend storage;
    public final CacheStore cache;
    public final boolean enabled;
    public final DialogOwner eventSink;
    public final PayloadCodec logger;
    public final ReportFactory metrics;

    public ExecutorTaskHandler(Context context, SdkVersionInfo scheduler, AccountStore config, Executor executor, PrimaryListener listener, StorageBackend storage, CacheStore cache, DialogOwner eventSink, PayloadCodec logger, ReportFactory metrics) {
        this.mode = (byte) 0;
        this.context = context;
        this.config = config;
        this.listener = listener;
        this.executor = executor;
        this.scheduler = scheduler;
        this.storage = storage;
        this.cache = cache;
        // Read once from the shared config store, so later config changes do not reach this
        // instance. The cast requires the stored value to be a Boolean.
        this.enabled = ((Boolean) AppConfig2.INSTANCE.store.get(ConfigKeys.executorHandlerEnabled)).booleanValue();
        this.eventSink = eventSink;
        this.logger = logger;
        this.metrics = metrics;
    }

    public ExecutorTaskHandler(Context context, SdkVersionInfo scheduler, AccountStore config, Executor executor, SecondaryListener listener, StorageBackend storage, CacheStore cache, DialogOwner eventSink, PayloadCodec logger, ReportFactory metrics) {
        this.mode = (byte) 1;
        this.context = context;
        this.config = config;
        this.listener = listener;
        this.executor = executor;
        this.scheduler = scheduler;
        this.storage = storage;
        this.cache = cache;
        this.enabled = ((Boolean) AppConfig2.INSTANCE.store.get(ConfigKeys.executorHandlerEnabled)).booleanValue();
        this.eventSink = eventSink;
        this.logger = logger;
        this.metrics = metrics;
    }

    @Override
    public final ExecutableFuture submit(SourceHandlerPair source, AdRequestParams adRequest) {
        byte b = this.mode;
        Executor targetExecutor = this.executor;
        // default comes first but covers mode 0 and any other value. Only mode 1 picks task
        // variant 9 and follow-up 21.
        switch (b) {
            default:
                ResultHolder acceptor = new ResultHolder((byte) 17);
                // chainAsync gets the background pool, a task body holding this handler, the
                // request, the source and a new ResultHolder, and targetExecutor.
                ThreadManager future = FutureUtils.chainAsync(ThreadPools.background, new TaskBody(this, adRequest, source, acceptor, (byte) 7), targetExecutor);
                // The follow-up listener receives the same ResultHolder instance as the task body
                // and is registered to run on targetExecutor.
                future.addListener(new BackgroundTask4(acceptor, (byte) 20), targetExecutor);
                return future;
            case 1:
                ResultHolder acceptor2 = new ResultHolder((byte) 17);
                ThreadManager future2 = FutureUtils.chainAsync(ThreadPools.background, new TaskBody(this, adRequest, source, acceptor2, (byte) 9), targetExecutor);
                future2.addListener(new BackgroundTask4(acceptor2, (byte) 21), targetExecutor);
                return future2;
        }
    }

    @Override
    public final boolean canHandle(SourceHandlerPair source, AdRequestParams adRequest) {
        switch (this.mode) {
            case 0:
            default:
                // A request can be handled only when it has a payload whose content is not null.
                // Mode 1 applies the same test.
                PayloadInfo payloadInfo = adRequest.payload;
                if (payloadInfo != null && payloadInfo.content != null) {
                    return true;
                }
                return false;
            case 1:
                PayloadInfo payloadInfo2 = adRequest.payload;
                if (payloadInfo2 != null && payloadInfo2.content != null) {
                    return true;
                }
                return false;
        }
    }
}
