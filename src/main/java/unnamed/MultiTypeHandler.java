/*
 * Acts as one callback object for many unrelated interfaces; a constructor sets a type tag and a
 * context object, and each method casts context to the single kind of object it works on. Only
 * onFailure, onResult and accept branch on type; the other methods assume context already holds
 * the right kind of object and fail with a ClassCastException if it does not. The no-argument
 * constructor supplies the ArrayDeque that pushByteString uses as a stack for balancing a rope of
 * byte sequences. loadComponent and getLoadedComponent both synchronize on this instance, so a
 * provider stored by one call is visible to the other.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.WebView;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Future;
import java.util.regex.Matcher;

import org.json.JSONException;
import org.json.JSONObject;

public final class MultiTypeHandler implements ServiceConnectionListener, OnSuccessListener, FailureCallback, EventLogger, ActivityResultListener, ComponentListener, StartStopListener, ComponentLoader, RequestTransformer, JsonParser, InstanceProvider, ValueConsumer, WebResourceHandler, MessageInfoProvider, RendererBuilder, AudioSinkErrorListener, OnCompleteListener
{
    /**
     * Chooses the branch taken in onFailure, onResult and accept, for example 10 for the
     * native-display callbacks and 9 or 23 in accept; any other value takes the default branch.
     */
    public final byte type;
    /**
     * Holds the one object this instance works on; its real type depends on which interface method
     * is called, and it stays null after the byte-only constructor.
     */
    public Object context;

    @Override
    public void logEvent(String s, String s1, Bundle bundle)
    {
        // An empty or null app id means the event cannot be attributed, so it is only reported as
        // a warning, and dropped entirely when no runtime exists yet.
        boolean empty = TextUtils.isEmpty(s);
        MeasurementService service = (MeasurementService)context;
        if (empty)
        {
            MeasurementRuntime runtime = service.runtime;
            if (runtime != null)
            {
                MeasurementLogger logger = runtime.logger;
                MeasurementRuntime.ensureInitialized(logger);
                logger.warnings.log(s1, "AppId not known when logging event");
            }
            return;
        } else
        {
            // Logging is posted to the service's scheduler rather than done on the caller's
            // thread.
            service.getScheduler().post(new DispatchRunnable(this, s, s1, bundle, (byte)28));
            return;
        }
    }

    @Override
    public MessageInfoData getMessageInfo(Class class1)
    {
        // context must be an array with at least two providers; the first one that supports the
        // class answers, so order decides which wins when both match.
        for (int i = 0; i < 2; i++)
        {
            MessageInfoProvider messageinfofactory = ((MessageInfoProvider[])context)[i];
            if (messageinfofactory.isSupported(class1))
            {
                return messageinfofactory.getMessageInfo(class1);
            }
        }

        OperationErrors.raise("No factory is available for message type: ".concat(class1.getName()));
        return null;
    }

    @Override
    public boolean isSupported(Class class1)
    {
        for (int i = 0; i < 2; i++)
        {
            if (((MessageInfoProvider[])context)[i].isSupported(class1))
            {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onActivityResult(Object obj)
    {
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2)context;
        ActivityResultData result = (ActivityResultData)obj;
        Intent intent = result.data;
        int i = result.resultCode;
        Bundle bundle;
        int j;
        if (intent == null)
        {
            bundle = null;
        } else
        {
            bundle = intent.getExtras();
        }
        // A result code other than -1, the platform's RESULT_OK, is recorded as an error reason in
        // the bundle, which is created if the intent carried no extras.
        if (i != -1)
        {
            if (bundle == null)
            {
                bundle = new Bundle();
            }
            BillingHelper.logWarning("ProxyBillingActivityV2", (new StringBuilder("External offer flow finished with resultCode: ")).append(i).toString());
            bundle.putInt("INTERNAL_LOG_ERROR_REASON", 134);
            bundle.putString("INTERNAL_LOG_ERROR_ADDITIONAL_DETAILS", (new StringBuilder("External offer flow finished with error resultCode: ")).append(i).toString());
        }
        // The billing response code is read from the intent on its own, so it can be 0 even after
        // a failed result code, and the reverse.
        j = BillingHelper.getBillingResult("ProxyBillingActivityV2", intent).responseCode;
        ResultReceiver receiver = activity.f0;
        if (receiver != null)
        {
            receiver.send(j, bundle);
        } else
        {
            BillingHelper.logWarning("ProxyBillingActivityV2", "External offer flow result receiver is null");
        }
        if (j != 0)
        {
            BillingHelper.logWarning("ProxyBillingActivityV2", (new StringBuilder("External offer flow finished with billing responseCode: ")).append(j).toString());
        }
        // The proxy activity is finished on every path, including when no receiver is waiting.
        activity.finish();
    }

    @Override
    public ExecutableFuture transform(AdRequestParams params)
    {
        return ((RequestHandler)((LazyProvider)((RequestPipeline)context).handlerProvider).get()).handle(params.request);
    }

    public MultiTypeHandler()
    {
        type = 21;
        context = new ArrayDeque();
    }

    public MultiTypeHandler(Object obj, byte byte0)
    {
        type = byte0;
        context = obj;
    }

    public MultiTypeHandler(byte byte0)
    {
        type = byte0;
    }

    /**
     * Uses the given provider, or builds one from the factory using the storage's component
     * config, and stores it so getLoadedComponent returns the same instance.
     */
    public synchronized ExecutableFuture loadComponent(Storage storage, ComponentFactory factory, ComponentProvider componentprovider)
    {
        if (componentprovider != null)
        {
            context = componentprovider;
        } else
        {
            componentprovider = (ComponentProvider)factory.withConfig((ComponentConfig)storage.componentConfig).build();
            context = componentprovider;
        }
        AdDataProvider dataProvider = componentprovider.getDataProvider();
        return dataProvider.execute(dataProvider.createRequest());
    }

    /**
     * Only the format is kept; with type 26, accept falls through to its default branch and passes
     * this format on to onFormatChanged.
     */
    public MultiTypeHandler(MediaSnapshot mediasnapshot, MediaFormatData format, MediaOptions options)
    {
        type = 26;
        context = format;
    }

    @Override
    public ExecutableFuture load(Storage storage, ComponentFactory factory)
    {
        return loadComponent(storage, factory, ((ComponentProvider) (null)));
    }

    public MultiTypeHandler(Matcher matcher)
    {
        type = 19;
        // getClass() serves as a null check, throwing NullPointerException before a null matcher
        // can be stored.
        matcher.getClass();
        context = matcher;
    }

    @Override
    public void onComponentCleared()
    {
        synchronized ((ComponentHolder)context)
        {
            ((ComponentHolder)context).current = null;
        }
    }

    @Override
    public void onComponentLoaded(ScopedComponent scopedcomponent)
    {
        ComponentHolder holder = (ComponentHolder)context;
        LoadedComponent loaded = (LoadedComponent)scopedcomponent;
        // Under the holder's lock, the replaced component's scope is given a flush action before
        // the new component takes its place and is activated, so two components are never current
        // at the same time.
        synchronized (holder)
        {
            ScopedComponent scopedcomponent1 = ((ComponentHolder)context).current;
            if (scopedcomponent1 != null)
            {
                TaskScope scope = scopedcomponent1.scope;
                scope.getClass();
                scope.submit(new FlushAction(null, (byte)15));
            }
            ((ComponentHolder)context).current = loaded;
            loaded.activate();
        }
    }

    @Override
    public Object parse(Object obj)
    {
        PendingRecord record = (PendingRecord)context;
        // Writes the pending record with the database handed in and returns null, since the write
        // produces no parsed value.
        DatabaseHelper.writeRecord((SQLiteDatabase)obj, record);
        return null;
    }

    @Override
    public void onFailure(Throwable throwable)
    {
        switch (type)
        {
        case 10:
            // Exceptions are reported only while the native-display logging flag is enabled;
            // otherwise they are dropped silently.
            ConfigFlag flag = ConfigKeys.OMID_NATIVE_DISPLAY_LOGGING;
            if (((Boolean)FlagRegistry.INSTANCE.reader.read(flag)).booleanValue())
            {
                AdsRuntime.instance.exceptionReporter.report("omid native display exp", throwable);
            }
            return;

        default:
            DelayedBannerRequest request = (DelayedBannerRequest)context;
            // The throwable is turned into response info using the request context of the ad
            // component's current data provider, and the same error code is then sent both to the
            // listener and to the error report.
            ResponseInfoParcel response = AdErrors.fromThrowable(throwable, ((AdDataProvider)request.adComponent.dataProviderSupplier.get()).requestContext);
            request.listener.notifyFailure(response);
            ErrorReporter.report(response.typeCode, "DelayedBannerAd.onFailure", throwable);
            return;
        }
    }

    public void pushByteString(ByteSequence bytes)
    {
        ArrayDeque arraydeque = (ArrayDeque)context;
        // Balanced pieces are pushed onto the deque used as a stack, and unbalanced concatenations
        // are split; any other kind of sequence is rejected at the end.
        if (bytes.isBalanced())
        {
            int size = bytes.size();
            // The next two steps turn binarySearch's "−(insertion point) − 1" result into the
            // index of the last table entry no larger than size: a result of −4 becomes −3 and
            // then 2.
            int i = Arrays.binarySearch(ConcatenatedBytes.MIN_LENGTH_BY_DEPTH, size);
            if (i < 0)
            {
                i++;
                i = -i - 1;
            }
            int limit = ConcatenatedBytes.minLength(i + 1);
            // If the top of the stack is shorter than the minimum length for the next depth, the
            // short pieces on top are merged first, so no sequence on the stack is smaller than
            // the one pushed above it.
            if (!arraydeque.isEmpty() && ((ByteSequence)arraydeque.peek()).size() < limit)
            {
                int lowerLimit = ConcatenatedBytes.minLength(i);
                ByteSequence merged = (ByteSequence)arraydeque.pop();
                while (!arraydeque.isEmpty() && ((ByteSequence)arraydeque.peek()).size() < lowerLimit)
                {
                    ByteSequence next = (ByteSequence)arraydeque.pop();
                    merged = new ConcatenatedBytes(next, merged);
                }
                ConcatenatedBytes rope = new ConcatenatedBytes(merged, bytes);
                // The merged rope keeps absorbing stack entries from below while they are shorter
                // than the minimum length for one depth above its own total length, which keeps
                // the combined tree within its depth bounds.
                while (!arraydeque.isEmpty())
                {
                    int length = rope.totalLength;
                    int j = Arrays.binarySearch(ConcatenatedBytes.MIN_LENGTH_BY_DEPTH, length);
                    if (j < 0)
                    {
                        j++;
                        j = -j - 1;
                    }
                    j++;
                    int depthLimit = ConcatenatedBytes.minLength(j);
                    if (((ByteSequence)arraydeque.peek()).size() >= depthLimit)
                    {
                        break;
                    }
                    ByteSequence next = (ByteSequence)arraydeque.pop();
                    rope = new ConcatenatedBytes(next, rope);
                }
                arraydeque.push(rope);
                return;
            }
            arraydeque.push(bytes);
            return;
        }
        if (bytes instanceof ConcatenatedBytes)
        {
            ConcatenatedBytes rope = (ConcatenatedBytes)bytes;
            // Left is pushed before right so the sequence order is kept from the bottom of the
            // stack to the top.
            pushByteString(rope.left);
            pushByteString(rope.right);
            return;
        }
        ArgumentErrors.raise("Has a new type of ByteString been created? Found ".concat(String.valueOf(bytes.getClass())));
    }

    @Override
    public void onConnected(Bundle bundle)
    {
        // All access to service happens under the shared lock, and notifyAll runs on both the
        // success and failure paths so any thread waiting for the connection is always woken.
        synchronized (((CodecArgs)context).lock)
        {
            try
            {
                // keeps the checked catch below valid for getService()
                if (false)
                {
                    throw (DeadObjectException)null;
                }
                CodecArgs codecargs = (CodecArgs)context;
                ServiceClient client = (CacheServiceClient)codecargs.client;
                if (client != null)
                {
                    codecargs.service = (CacheService)client.getService();
                }
            }
            catch (DeadObjectException deadobjectexception)
            {
                AdLog.error("Unable to obtain a cache service instance.", deadobjectexception);
                // A dead service during connection is treated as a disconnect rather than left as
                // a half-connected state.
                CodecArgs.disconnect((CodecArgs)context);
            }
            ((CodecArgs)context).lock.notifyAll();
        }
    }

    @Override
    public void onConnectionSuspended(int i)
    {
        synchronized (((CodecArgs)context).lock)
        {
            CodecArgs codecargs = (CodecArgs)context;
            // Clearing service lets threads waiting on the lock see that the connection is gone.
            codecargs.service = null;
            codecargs.lock.notifyAll();
        }
    }

    @Override
    public Object getLoadedComponent()
    {
        ComponentProvider provider;
        synchronized (this)
        {
            provider = (ComponentProvider)context;
        }
        return provider;
    }

    public MediaRenderer[] createRenderers(Handler handler, SurfaceCallbackAdapter surfacecallbackadapter, SurfaceCallbackAdapter surfacecallbackadapter1)
    {
        RendererConfig config = (RendererConfig)context;
        Context context1 = config.context;
        AudioSinkBuilder builder = new AudioSinkBuilder(context1);
        // Each builder may be built only once; this one is new for every call, so the check
        // passes, and the flag then marks it as used.
        StateChecks.checkState(!builder.built);
        builder.built = true;
        // An empty effect chain and capabilities read from the context stand in when nothing was
        // configured.
        if (builder.processorChain == null)
        {
            AudioEffect[] effects = new AudioEffect[0];
            builder.processorChain = new ProcessorChain(effects);
        }
        if (builder.capabilities == null)
        {
            builder.capabilities = new AudioCapabilitiesSource(context1);
        }
        AudioPlaybackController controller = new AudioPlaybackController(builder);
        ContextAdapter adapter = new ContextAdapter(context1, (byte)4);
        CodecAudioRenderer audioRenderer = new CodecAudioRenderer(context1, adapter, handler, surfacecallbackadapter1, controller);
        Context context2 = config.context;
        ContextAdapter adapter1 = new ContextAdapter(context2, (byte)4);
        // The audio renderer comes first and gets the second callback adapter, while the other
        // renderer gets the first.
        return (new MediaRenderer[] {
            audioRenderer, new SourceHolder(context2, adapter1, handler, surfacecallbackadapter)
        });
    }

    /**
     * Despite its name, this pauses the timer: each live future is cancelled and the time left
     * before its deadline is saved, with −1 meaning nothing was pending.
     */
    @Override
    public void start()
    {
        BaseTimer basetimer = ((StorageBackend)context).timer;
        synchronized (basetimer)
        {
            if (!basetimer.paused)
            {
                Future future = basetimer.firstFuture;
                if (future != null && !future.isCancelled())
                {
                    basetimer.firstFuture.cancel(false);
                    long l = basetimer.firstDeadline;
                    // getClass() on the clock is only a null check; the time itself comes from
                    // SystemClock.elapsedRealtime().
                    basetimer.clock.getClass();
                    // For example, a deadline of 5000 ms read at 3200 ms leaves 1800 ms, which
                    // stop() later reschedules.
                    basetimer.firstRemaining = l - SystemClock.elapsedRealtime();
                } else
                {
                    basetimer.firstRemaining = -1L;
                }
                future = basetimer.secondFuture;
                if (future != null && !future.isCancelled())
                {
                    basetimer.secondFuture.cancel(false);
                    long l1 = basetimer.secondDeadline;
                    basetimer.clock.getClass();
                    basetimer.secondRemaining = l1 - SystemClock.elapsedRealtime();
                } else
                {
                    basetimer.secondRemaining = -1L;
                }
                basetimer.paused = true;
            }
        }
    }

    /**
     * Resumes the timer; only a positive remaining time whose future was cancelled by the pause is
     * rescheduled, so a time that has run out is not restarted.
     */
    @Override
    public void stop()
    {
        BaseTimer basetimer = ((StorageBackend)context).timer;
        synchronized (basetimer)
        {
            if (basetimer.paused)
            {
                if (basetimer.firstRemaining > 0L)
                {
                    Future future = basetimer.firstFuture;
                    if (future != null && future.isCancelled())
                    {
                        basetimer.scheduleFirst(basetimer.firstRemaining);
                    }
                }
                if (basetimer.secondRemaining > 0L)
                {
                    Future future1 = basetimer.secondFuture;
                    if (future1 != null && future1.isCancelled())
                    {
                        basetimer.scheduleSecond(basetimer.secondRemaining);
                    }
                }
                basetimer.paused = false;
            }
        }
    }

    public void onAudioSinkError(Exception exception)
    {
        MediaLog.e("MediaCodecAudioRenderer", "Audio sink error", exception);
        AudioEventDispatcher dispatcher = ((CodecAudioRenderer)context).eventDispatcher;
        Handler handler = (Handler)dispatcher.handler;
        // Without a handler the error is only written to the log and no event is dispatched.
        if (handler != null)
        {
            handler.post(new EventRunnable(dispatcher, exception, (byte)6));
        }
    }

    @Override
    public void onResult(Object obj)
    {
        switch (type)
        {
        case 10:
            List list = (List)obj;
            try
            {
                // Only the first element is used; an empty list or a wrong element type is caught
                // below and reported under the same logging flag as onFailure.
                AdWebViewBridge bridge = (AdWebViewBridge)list.get(0);
                if (bridge != null)
                {
                    NativeDisplayManager manager = (NativeDisplayManager)context;
                    TaggedRunnable runnable = new TaggedRunnable(bridge, (byte)3);
                    manager.executor.execute(runnable);
                }
            }
            catch (IndexOutOfBoundsException | ClassCastException exception)
            {
                ConfigFlag flag = ConfigKeys.OMID_NATIVE_DISPLAY_LOGGING;
                if (((Boolean)FlagRegistry.INSTANCE.reader.read(flag)).booleanValue())
                {
                    AdsRuntime.instance.exceptionReporter.report("omid native display exp", exception);
                }
            }
            return;

        default:
            ((LoadedComponent)obj).activate();
            return;
        }
    }

    @Override
    public void onRequest(WebView webview, TaggedHolder taggedholder, Uri uri, boolean flag, JsReplyProxyWrapper jsreplyproxywrapper)
    {
        KeyParams keyparams = (KeyParams)context;
        HashMap sessions = (HashMap)keyparams.sessions;
        taggedholder.checkAccessorType(0);
        String message = (String)taggedholder.primary;
        try
        {
            // The message is JSON with a method name and data.adSessionId; methods other than
            // startSession and finishSession are ignored.
            JSONObject jsonobject = new JSONObject(message);
            String method = jsonobject.getString("method");
            String sessionId = jsonobject.getJSONObject("data").getString("adSessionId");
            if (method.equals("startSession"))
            {
                KeyParams.startSession(keyparams, sessionId);
            } else
            if (method.equals("finishSession"))
            {
                // An unknown session id on finishSession is ignored, and a known one is finished
                // before being removed from the map.
                ViewabilityEntry entry = (ViewabilityEntry)sessions.get(sessionId);
                if (entry != null)
                {
                    entry.finish();
                    sessions.remove(sessionId);
                    return;
                }
            }
        }
        catch (JSONException jsonexception)
        {
            OmidLog.logError("Error parsing JS message in JavaScriptSessionService.", jsonexception);
        }
    }

    @Override
    public Object provide()
    {
        ThreadExecutor executor = MainThread.executor;
        // Fails early if the main-thread executor has not been set up, before the loader is built.
        NullChecks.require(executor);
        return new ConsentFormLoader((MultiListener)context, executor);
    }

    @Override
    public void onSuccess(Object obj)
    {
        PendingConsentRequest request = (PendingConsentRequest)context;
        // The result is stored before the completer is completed with null, so whoever waits on
        // the completer can then read request.result.
        request.result = (ConsentResult)obj;
        FutureCompleter completer = request.completer;
        if (completer != null)
        {
            completer.setResult(null);
        }
    }

    @Override
    public void onComplete(Task task)
    {
        // Passes the task result to the session, labelled as the launchApplication call.
        PlayerSession.handleTaskResult((PlayerSession)((SessionCallbackHolder)context).session, "launchApplication", task);
    }

    @Override
    public void accept(Object obj)
    {
        switch (type)
        {
        case 9:
            ((ComponentCallback)obj).dispatch((ScopedComponent)context);
            return;

        case 23:
            MessageDispatcher dispatcher = (MessageDispatcher)obj;
            // VideoView.INITIAL_STATE is read but not used, and getClass() on context is only a
            // null check; the event sent has code 7.
            int i = VideoView.INITIAL_STATE;
            ((PlaybackState)context).getClass();
            dispatcher.sendEvent(dispatcher.createEventTime(), 7, new MultiTypeCryptoHandler((byte)11));
            return;

        default:
            ((StreamListener)obj).onFormatChanged((MediaFormatData)context);
            return;
        }
    }
}
