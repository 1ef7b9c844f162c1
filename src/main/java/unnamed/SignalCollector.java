/*
 * Produces a future of signal data, with the path chosen from flags read from
 * AppConfig2.INSTANCE.store on each call. When collection is off or suppressed, it returns an
 * immediate default SignalResult. With extended signals off, it maps the local Interpreter's
 * request task. With them on, it takes a Task from SharedClientHolder or the local client,
 * transforms it, may add a timeout, and falls back through FallbackFunction on any Exception.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class SignalCollector implements SizedValue
{
    public final RequestConfig config;
    public final Context context;
    public Interpreter signalClient;
    /**
     * Used only to schedule the timeout; the ClientFactory argument is stored as signalExecutor
     * and runs the fallback function.
     */
    public final ScheduledExecutorService executor;
    public final ClientFactory signalExecutor;

    public SignalCollector(Context context, RequestConfig config, ScheduledExecutorService executorService,
                           ClientFactory executor)
    {
        FlagValue flag = ConfigKeys.sharedClientEnabled;

        // signalClient is created here when the shared client flag is off at construction, and
        // otherwise when it is first needed.
        if (!(Boolean)AppConfig2.INSTANCE.store.get(flag))
        {
            this.signalClient = new Interpreter(context);
        }

        this.context = context;
        this.config = config;
        this.executor = executorService;
        this.signalExecutor = executor;
    }

    @Override
    public final ExecutableFuture getCodec()
    {
        FlagValue enabledFlag = ConfigKeys.signalCollectionEnabled;
        AppConfig2 appConfig = AppConfig2.INSTANCE;

        if ((Boolean)appConfig.store.get(enabledFlag))
        {
            FlagValue suppressedFlag = ConfigKeys.signalCollectionSuppressed;

            if (!(Boolean)appConfig.store.get(suppressedFlag))
            {
                FlagValue extendedFlag = ConfigKeys.extendedSignalsEnabled;

                if (!(Boolean)appConfig.store.get(extendedFlag))
                {
                    // Created lazily when the constructor skipped it because the shared flag was
                    // on at that time.
                    if (this.signalClient == null)
                    {
                        this.signalClient = new Interpreter(this.context);
                    }

                    return FutureUtils.map(TaskUtils2.awaitTask(this.signalClient.requestTask()), new MappingFunction((byte)13),
                                           ExecutorPools.unconfinedDispatcher);
                }

                FlagValue sharedFlag = ConfigKeys.sharedClientEnabled;
                Task clientTask;

                // The shared path initializes SharedClientHolder and reads its task under its
                // lock. The other path uses signalClient directly, so it relies on the constructor
                // or the basic path having created it.
                if ((Boolean)appConfig.store.get(sharedFlag))
                {
                    SharedClientHolder.initialize(this.context, false);
                    Object lock = SharedClientHolder.lock;

                    synchronized (lock)
                    {
                        clientTask = SharedClientHolder.task;
                    }
                }
                else
                {
                    clientTask = this.signalClient.requestTask();
                }

                // A missing task yields the same default result as disabled collection rather than
                // a failed future.
                if (clientTask == null)
                {
                    return FutureUtils.immediateFuture(new SignalResult((byte)0, -1, null));
                }

                ExecutableFuture deferred = FutureUtils.transform(TaskUtils2.awaitTask(clientTask),
                                                                  new AsyncMappingFunction((byte)12), ExecutorPools.unconfinedDispatcher);
                FlagValue timeoutFlag = ConfigKeys.signalTimeoutEnabled;

                if ((Boolean)appConfig.store.get(timeoutFlag))
                {
                    FlagValue timeoutMillisFlag = ConfigKeys.signalTimeoutMillis;
                    // The timeout is in milliseconds and is scheduled on executor; for example, a
                    // value of 500 limits the wait to half a second.
                    long timeoutMillis = (Long)appConfig.store.get(timeoutMillisFlag);
                    ScheduledExecutorService scheduler = this.executor;
                    deferred = FutureUtils.withTimeout(deferred, timeoutMillis,
                                                       TimeUnit.MILLISECONDS, scheduler);
                }

                // The catch covers Exception failures of deferred, whether or not the timeout was
                // added, and FallbackFunction receives this collector.
                return FutureUtils.catching(deferred, Exception.class, new FallbackFunction(this, (byte)5), this.signalExecutor);
            }
        }

        return FutureUtils.immediateFuture(new SignalResult((byte)0, -1, null));
    }

    @Override
    public final int getCount()
    {
        return 11;
    }
}
