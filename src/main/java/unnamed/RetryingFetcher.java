/*
 * Builds, for each AdConfig, an asynchronous chain of futures that fetches through a
 * MessageHandler and turns failures into results. create picks a starting future from the key
 * check, recovers FallbackException with a ChainedFutureFunction and attaches logging. It then
 * maps the result with ResultMapper, optionally applies a configured timeout, hands the result to
 * the OutputSink and adds a final listener. Each stage wraps the previous future, and the last
 * future is returned to the caller.
 */
package unnamed;

import android.content.Context;
import android.os.Binder;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Pattern;

public final class RetryingFetcher
    implements ResultFactory
{
    /**
     * Group 1 captures whatever follows the prefix. For example, "Received error HTTP response
     * code: 503" gives "503".
     */
    public static final Pattern httpErrorPattern = Pattern.compile("Received error HTTP response code: (.*)");
    public final Context context;
    public final AccountStore config;
    public final PlaybackCounters listener;
    public final ClientFactory executor;
    public final ScheduledExecutorService scheduler;
    public final OutputSink sink;
    public final MessageHandler requestHandler;

    public RetryingFetcher(Context context1, AccountStore aaccountstore, MessageHandler messagehandler, ClientFactory clientfactory, ScheduledExecutorService scheduledexecutorservice, PlaybackCounters customvideoinfochanged, OutputSink outputsink)
    {
        context = context1;
        config = aaccountstore;
        requestHandler = messagehandler;
        executor = clientfactory;
        scheduler = scheduledexecutorservice;
        listener = customvideoinfochanged;
        sink = outputsink;
    }

    @Override
    public final ExecutableFuture create(AdConfig adconfig)
    {
        ThreadManager threadmanager;

        MessageHandler messagehandler = requestHandler;
        ClientFactory clientfactory = (ClientFactory)messagehandler.executor;

        String key = adconfig.key;
        KeyChecker keychecker = Clock.instance.adConfig;

        boolean flag = KeyChecker.isValidKey(key);

        // When KeyChecker.isValidKey accepts the key, the chain starts from
        // FutureUtils.immediateFuture holding FallbackException(1). Otherwise a MultiTaskCallable
        // runs on the handler's clientFactory, and any ExecutionException is mapped by
        // ExceptionMapper(3).
        if(flag)
        {
            threadmanager = FutureUtils.immediateFuture(new FallbackException(1));
        } else
        {
            byte byte0 = 11;
            ClientFactory clientfactory1 = (ClientFactory)messagehandler.clientFactory;
            MultiTaskCallable multitaskcallable = new MultiTaskCallable(messagehandler, adconfig, false, byte0);
            ExceptionMapper exceptionmapper = new ExceptionMapper((byte)3);
            threadmanager = FutureUtils.catching(clientfactory1.submit(multitaskcallable), ExecutionException.class, exceptionmapper, clientfactory);
        }

        Class<FallbackException> class1 = FallbackException.class;
        // The uid is read now, on the calling thread, because Binder.getCallingUid reports the
        // caller only while the incoming binder call is being handled, not in later callbacks.
        int i = Binder.getCallingUid();

        ChainedFutureFunction chainedfuturefunction = new ChainedFutureFunction(messagehandler, adconfig, i, (byte)0);

        CatchingFuture threadmanager2 = FutureUtils.catching(threadmanager, class1, chainedfuturefunction, clientfactory);

        LogBuilder logbuilder = LogBuilders.create(context, 11);

        LogUtils.attach(threadmanager2, logbuilder);

        // Logging is attached before this mapping, while the optional timeout, the sink and the
        // listener all wrap the mapped future.
        ThreadManager threadmanager3 = FutureUtils.transform(threadmanager2, new ResultMapper(this, (byte)8), executor);
        FlagValue flagvalue = ConfigKeys.fetchTimeoutEnabled;
        AppConfig2 appconfig2 = AppConfig2.INSTANCE;

        // The timeout applies only when fetchTimeoutEnabled is true. For example, with
        // fetchTimeoutSeconds at 30, the future fails with TimeoutException after 30 s on
        // scheduler, and ExceptionMapper(4) then maps that failure.
        if((Boolean)appconfig2.store.get(flagvalue))
        {
            flagvalue = ConfigKeys.fetchTimeoutSeconds;
            long l = ((Integer)appconfig2.store.get(flagvalue)).intValue();

            TimeUnit timeunit = TimeUnit.SECONDS;

            ScheduledExecutorService scheduledexecutorservice = scheduler;

            ExceptionMapper exceptionmapper1 = new ExceptionMapper((byte)4);

            ClientFactory dispatcher = ExecutorPools.unconfinedDispatcher;
            threadmanager3 = FutureUtils.catching(FutureUtils.withTimeout(threadmanager3, l, timeunit, scheduledexecutorservice), TimeoutException.class, exceptionmapper1, dispatcher);
        }

        OutputSink outputsink = sink;

        boolean flag1 = false;

        LogUtils.attachSink(threadmanager3, outputsink, logbuilder, flag1);

        ItemAddedEvent itemaddedevent = new ItemAddedEvent(this, (byte)13);

        ClientFactory dispatcher1 = ExecutorPools.unconfinedDispatcher;
        threadmanager3.addListener(new DispatchTask(threadmanager3, itemaddedevent, (byte)0), dispatcher1);

        return threadmanager3;
    }
}
