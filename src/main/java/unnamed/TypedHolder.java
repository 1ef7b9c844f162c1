/*
 * Holds one callback object whose meaning is picked by the byte `kind` fixed at construction,
 * while `target` stores whatever that kind works on. Most methods simply cast `target` to the type
 * they need, so each one only works on a holder built with a matching target; a mismatch fails
 * with ClassCastException. `onComplete`, `consume` and `get` switch on `kind` to choose a branch.
 * The scope methods share an ArrayDeque stack, the pending-URI methods share a
 * MeasurementService's prefs, and the write methods share a CodedWriter that points back to this
 * holder.
 */
package unnamed;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.messenger.ImageReceiver;

// Shared callback holder; `kind` selects what the shared methods do with `target`.
public final class TypedHolder implements Lifecycle, RemoteCall, ActivityResultHandler, ValueSupplier, AsyncStarter, BitmapCallback, OnCompleteListener, SplitStrategy, SessionAttachListener, ResultConsumer, SessionDetachListener {
    /**
     * Read only by `onComplete`, `consume` and `get`; the other methods ignore it.
     */
    public final byte kind;
    /**
     * Its type depends on `kind`; only the constructors assign it.
     */
    public Object target;

    /**
     * Kind 19 gets the scope stack used by `currentScope`, `checkScope` and `checkScopesClosed`,
     * and kind 23 gets the concurrent map used by `getOrCreateStore`. Every other kind gets a
     * plain HashMap, which `onPostInit` both locks and iterates.
     */
    public TypedHolder(byte b) {
        this.kind = b;
        switch (b) {
            case 19:
                // Stack of open scopes
                this.target = new ArrayDeque<>(16);
                return;
            case 23:
                this.target = new ConcurrentHashMap<>();
                return;
            default:
                this.target = new HashMap<>();
                return;
        }
    }

    public TypedHolder(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    /**
     * The first argument is discarded; only `obj2` becomes the target.
     */
    public TypedHolder(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.target = obj2;
    }

    /**
     * Leaves `target` null, so the default branch of `get` goes to `throwIllegalState`.
     */
    public TypedHolder(byte b, boolean z) {
        this.kind = b;
    }

    /**
     * Setting the writer's adapter to this holder means `writeGroup` and `writeMessage` hand this
     * same holder to `schema.writeTo`.
     */
    public TypedHolder(CodedWriter writer) {
        this.kind = 25;
        Charset charset = TextEncoding.defaultCharset;
        this.target = writer;
        writer.adapter = this;
    }

    /**
     * `noOutputDevice` becomes true only when the mode type is 4 and `OutputDevice.status` is 1,
     * because then `i` is 0. A missing UiModeManager or any other mode type keeps status 2, so `i`
     * is 1 and the flag is false.
     */
    public final JSONObject buildOutputDeviceInfo(View view) {
        boolean z = false;
        JSONObject json = JsonHelper.createBounds(0, 0, 0, 0);
        UiModeManager uiModeManager = DeviceState.uiModeManager;
        byte status = 2;
        if (uiModeManager != null) {
            int currentModeType = uiModeManager.getCurrentModeType();
            if (currentModeType != 1 && currentModeType == 4) {
                status = OutputDevice.status;
            } else {
                status = 2;
            }
        }
        int i = status - 1;
        if (status == 0) {
            throw null;
        }
        try {
            json.put("noOutputDevice", i == 0 ? true : z);
            return json;
        } catch (JSONException e) {
            MeasurementLog.error("Error with setting output device status", e);
            return json;
        }
    }

    /**
     * Builds the request in a fixed order, the callback binder first and then the target's string
     * array, and sends it as transaction code 7. The callback wraps the TaskCompletionSource
     * passed in as `obj2`.
     */
    @Override
    public final void accept(Object obj, Object obj2) {
        BaseServiceClient client = (RemoteServiceClient) obj;
        TaskCompletionSource source = (TaskCompletionSource) obj2;
        TaskCallbackStub callback = new TaskCallbackStub(source, (byte) 2);
        ServiceProxyBase proxy = (RemoteServiceProxy) client.getService();
        String[] values = (String[]) this.target;
        Parcel parcel = proxy.obtainRequest();
        ParcelWriter.writeBinder(parcel, callback);
        parcel.writeStringArray(values);
        proxy.transact(parcel, 7);
    }

    /**
     * Returns a two-element array: an audio renderer on a new sink first, then a video renderer.
     * Each renderer gets its own CodecSelector built from the factory's context.
     */
    public final MediaRenderer[] createRenderers(Handler handler, RendererEventListener listener, RendererEventListener audioListener) {
        RendererFactory factory = (RendererFactory) this.target;
        Context context = factory.context;
        AudioSinkBuilder builder = new AudioSinkBuilder(context);
        // The builder is new, so this check passes; marking it built stops it from being reused.
        Checks.checkState(!builder.built);
        builder.built = true;
        // Missing parts get defaults: an empty processor chain, and capabilities read from the
        // context.
        if ((AudioProcessorChain) builder.processorChain == null) {
            AudioProcessor[] processors = new AudioProcessor[0];
            builder.processorChain = new AudioProcessorChain(processors);
        }
        if ((AudioCapabilitiesSource) builder.capabilities == null) {
            builder.capabilities = new AudioCapabilitiesSource(context);
        }
        AudioSinkImpl sink = new AudioSinkImpl(builder);
        CodecSelector audioSelector = new CodecSelector(context, '\0');
        AudioCodecRenderer audioRenderer = new AudioCodecRenderer(context, audioSelector, handler, audioListener, sink);
        Context context2 = factory.context;
        CodecSelector videoSelector = new CodecSelector(context2, '\0');
        return new MediaRenderer[]{audioRenderer, new VideoCodecRenderer(context2, videoSelector, handler, listener)};
    }

    @Override
    public final void onBitmap(Bitmap bitmap) {
        ((ImageReceiver) this.target).post(3, bitmap);
    }

    /**
     * Throws when any scope is still open. The message gives the stack depth and the top scope,
     * for example "stackSize: 2 scope: 7".
     */
    public final void checkScopesClosed() throws IOException {
        ArrayDeque scopes = (ArrayDeque) this.target;
        if (!scopes.isEmpty()) {
            String message = "data item not completed, stackSize: " + scopes.size() + " scope: " + currentScope();
            throw new IOException(message);
        }
    }

    public final void onPostInit(IBinder binder) {
        // Holds the map's monitor for the whole pass over its entries.
        synchronized ((HashMap) this.target) {
            if (binder != null) {
                binder.queryLocalInterface("com.google.android.gms.wearable.internal.IWearableService");
            }
            new ListenerStub();
            for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.target).entrySet()) {
                if (entry.getValue() != null) {
                    throw new ClassCastException();
                }
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    throw null;
                } catch (RemoteException e) {
                    Log.w("WearableClient", "onPostInitHandler: Didn't add: " + entry.getKey() + "/null");
                }
            }
            return;
        }
    }

    /**
     * Must run on the worker thread. If the service is not disabled and the bundle is not empty,
     * it stores the path with every bundle entry as a query parameter, plus the current time. For
     * example, "p" with {a:"1"} gives "p?a=1".
     */
    public final void storePendingUri(String path, Bundle bundle) {
        MeasurementService service = (MeasurementService) this.target;
        WorkerThread worker = service.worker;
        MeasurementPrefs prefs = service.prefs;
        MeasurementService.checkWorker(worker);
        worker.checkOnThread();
        if (!service.isDisabled()) {
            String uri;
            if (bundle.isEmpty()) {
                uri = null;
            } else {
                // Path with the bundle's entries as query parameters
                Uri.Builder builder = new Uri.Builder();
                builder.path(path);
                for (String key : bundle.keySet()) {
                    builder.appendQueryParameter(key, bundle.getString(key));
                }
                uri = builder.build().toString();
            }
            // An empty bundle gives a null URI, which `TextUtils.isEmpty` rejects, so neither the
            // URI nor the time changes.
            if (!TextUtils.isEmpty(uri)) {
                MeasurementService.checkComponent(prefs);
                prefs.pendingUri.set(uri);
                LongPref uriTime = prefs.pendingUriTime;
                uriTime.set(System.currentTimeMillis());
            }
        }
    }

    /**
     * Keeps one FlagStore per name. An observer is registered only by the call that actually adds
     * a store to the map.
     */
    public final FlagStore getOrCreateStore(StoreEnvironment environment, StoreSpec spec) {
        ConcurrentHashMap stores = (ConcurrentHashMap) this.target;
        if (Build.VERSION.SDK_INT >= 24) {
            BooleanCell created = new BooleanCell((byte) 13);
            created.value = false;
            Context context = environment.context;
            String name = spec.name;
            // The name is computed once from `nameFactory` and cached on the spec for later calls.
            if (name == null) {
                name = (String) spec.nameFactory.apply(context);
                spec.name = name;
            }
            // `created` goes into the factory so this call can tell whether it built the store or
            // found an existing one.
            FlagStore store = (FlagStore) stores.computeIfAbsent(name, new StoreFactory(environment, spec, created));
            if (created.value) {
                StoreObserver.register(environment.context, new CallbackRunnable(this, (byte) 27));
            }
            return store;
        }
        // Before API 24 a store is built ahead of time; if `putIfAbsent` finds an existing entry,
        // the new store is dropped and the existing one is returned.
        StoreLoader loader = new StoreLoader(environment, spec);
        FlagStore store = new FlagStore(loader);
        FlagStore existing = (FlagStore) stores.putIfAbsent(loader.key, store);
        if (existing == null) {
            StoreObserver.register(environment.context, new CallbackRunnable(this, (byte) 27));
            return store;
        }
        return existing;
    }

    @Override
    public final void attachSession(Session session) {
        SessionHost host = (SessionHost) this.target;
        ActiveSession active = (ActiveSession) session;
        // `detachSession` uses the same monitor, so a detach cannot land between setting the
        // session and calling `begin`.
        synchronized (host) {
            ((SessionHost) this.target).session = active;
            active.begin();
        }
    }

    /**
     * True only when a pending time is stored and its age is greater than the configured TTL. For
     * example, stored 1000, now 5000 and TTL 3000 give an age of 4000, which is more than 3000, so
     * it returns true.
     */
    public final boolean isPendingUriExpired() {
        if (hasPendingEvents()) {
            MeasurementService service = (MeasurementService) this.target;
            long currentTimeMillis = System.currentTimeMillis();
            MeasurementPrefs prefs = service.prefs;
            MeasurementService.checkComponent(prefs);
            if (currentTimeMillis - prefs.pendingUriTime.get() > service.config.getLong(null, ConfigKeys.pendingUriTtl)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ignores `splitter`; the target predicate alone decides where the sequence is split.
     */
    @Override
    public final Iterator split(TextSplitter splitter, CharSequence sequence) {
        CharPredicate predicate = (CharPredicate) this.target;
        return new SplitIterator(sequence, predicate, (byte) 0);
    }

    /**
     * Any result code other than -1 (Activity.RESULT_OK) adds error details to the bundle,
     * creating the bundle if needed. The billing response code comes from the intent and is sent
     * to the activity's receiver together with the bundle. The activity is finished on every path.
     */
    @Override
    public final void onActivityResult(Object obj) {
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) this.target;
        ActivityResultData result = (ActivityResultData) obj;
        Intent data = result.data;
        int resultCode = result.resultCode;
        Bundle bundle;
        if (data == null) {
            bundle = null;
        } else {
            bundle = data.getExtras();
        }
        if (resultCode != -1) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            BillingLog.warn("ProxyBillingActivityV2", "External offer flow finished with resultCode: " + resultCode);
            bundle.putInt("INTERNAL_LOG_ERROR_REASON", 134);
            bundle.putString("INTERNAL_LOG_ERROR_ADDITIONAL_DETAILS",
                    "External offer flow finished with error resultCode: " + resultCode);
        }
        int responseCode = BillingLog.resultFromIntent("ProxyBillingActivityV2", data).responseCode;
        ResultReceiver receiver = activity.f0;
        if (receiver != null) {
            receiver.send(responseCode, bundle);
        } else {
            BillingLog.warn("ProxyBillingActivityV2", "External offer flow result receiver is null");
        }
        if (responseCode != 0) {
            BillingLog.warn("ProxyBillingActivityV2", "External offer flow finished with billing responseCode: " + responseCode);
        }
        activity.finish();
    }

    /**
     * Returns when the top scope equals `expected`. On a mismatch it throws only when the top is
     * -1 or -2, naming both values; any other mismatch returns without error. For example,
     * expected 5 with a top of -1 throws "...5 but found -1".
     */
    public final void checkScope(long expected) throws IOException {
        long scope = currentScope();
        if (scope != expected) {
            if (scope != -1L) {
                if (scope != -2L) {
                    return;
                }
                scope = -2L;
            }
            String message = StringConcat.wrap(expected, "expected non-string scope or scope ", " but found ").append(scope).toString();
            throw new IOException(message);
        }
    }

    /**
     * Kind 13 only counts down the latch. Every other kind copies the task's outcome into the
     * target result.
     */
    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 13:
                ((CountDownLatch) this.target).countDown();
                return;
            default:
                SettableResult result = (TaskBackedResult) this.target;
                // Checked first because a cancelled task is not successful; without this check it
                // would reach the branch for a missing exception.
                if (task.isCanceled()) {
                    result.cancel(false);
                    return;
                }
                if (task.isSuccessful()) {
                    result.set(task.getResult());
                    return;
                }
                Exception exception = task.getException();
                if (exception != null) {
                    result.setException(exception);
                    return;
                } else {
                    DelegateDispatcher.throwIllegalState();
                    return;
                }
        }
    }

    @Override
    public final void detachSession() {
        synchronized ((SessionHost) this.target) {
            ((SessionHost) this.target).session = null;
        }
    }

    /**
     * Any stored time above 0 counts as pending; 0 or less means nothing is pending.
     */
    public final boolean hasPendingEvents() {
        MeasurementPrefs prefs = ((MeasurementService) this.target).prefs;
        MeasurementService.checkComponent(prefs);
        return prefs.pendingUriTime.get() > 0;
    }

    /**
     * Returns 0 for an empty stack, so `checkScope(0)` passes when no scope is open.
     */
    public final long currentScope() {
        ArrayDeque scopes = (ArrayDeque) this.target;
        if (scopes.isEmpty()) {
            return 0L;
        }
        return (Long) scopes.peek();
    }

    /**
     * Runs under `task.lock`, so only one caller performs the start. States other than 1 or 2 give
     * a failed future. Later calls get the same future back, and only the first call records the
     * request and attaches the listener on the direct executor.
     */
    @Override
    public final ByteSource start(StartRequest request) {
        FailedFuture failed;
        DeferredTask task = (DeferredTask) this.target;
        synchronized (task.lock) {
            try {
                byte state = task.state;
                if (state != 1 && state != 2) {
                    failed = FutureFactory.failed(new TaskStateException(2));
                    return failed;
                }
                if (task.started) {
                    return task.future;
                }
                task.state = 2;
                task.started = true;
                task.request = request;
                task.tracker.markStarted();
                task.future.addListener(new DeferredTaskRunnable(task, (byte) 0), KnownExecutors.direct);
                return task.future;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Writes a start-group tag (wire type 3), then the fields, then an end-group tag (wire type 4)
     * with the same field number.
     */
    public final void writeGroup(int i, Object obj, MessageSchema schema) throws EncodingException {
        ProtoMessage message = (ProtoMessage) obj;
        CodedWriter writer = (CodedWriter) this.target;
        writer.writeTag(i, 3);
        schema.writeTo(message, writer.adapter);
        writer.writeTag(i, 4);
    }

    /**
     * The key is `(i << 3) | 2`, the length-delimited wire type; field 1 gives 10. The size is
     * written before the body, so `serializedSize` must agree with what `writeTo` emits.
     */
    public final void writeMessage(int i, Object obj, MessageSchema schema) throws EncodingException {
        ProtoMessage message = (ProtoMessage) obj;
        CodedWriter writer = (CodedWriter) this.target;
        writer.writeVarint((i << 3) | 2);
        writer.writeVarint(message.serializedSize(schema));
        schema.writeTo(message, writer.adapter);
    }

    @Override
    public final void consume(Object obj) {
        // Kind 7 passes the target session to the observer. Kind 20 sends transaction code 5 with
        // a reply stub. Every other kind delivers the target status to the status target.
        switch (this.kind) {
            case 7:
                ((SessionObserver) obj).onSession((Session) this.target);
                return;
            case 20: {
                ServiceChannel channel = (ServiceChannel) obj;
                int apiVersion = ClientInfo.apiVersion;
                boolean enabled = ((ClientSettings) this.target).enabled;
                channel.send(channel.obtainParcel(), 5, new ReplyStub((byte) 12));
                return;
            }
            default: {
                StatusTarget statusTarget = (StatusTarget) obj;
                StatusResult status = (StatusResult) this.target;
                statusTarget.deliver(status);
                int code = status.code;
                return;
            }
        }
    }

    @Override
    public final Object get() {
        // Kind 1 binds the target to `Registry.shared`, which must be non-null. Every other kind
        // reads from the target source, and a null source goes to `throwIllegalState`.
        switch (this.kind) {
            case 1:
                SharedContext shared = Registry.shared;
                Checks.requireNonNull(shared);
                return new BoundValue((ValueBinding) this.target, shared);
            default:
                ValueSource source = (ValueSource) this.target;
                Object value;
                if (source != null) {
                    value = source.get();
                } else {
                    DelegateDispatcher.throwIllegalState();
                    value = null;
                }
                return value;
        }
    }
}
