/*
 * Packs many unrelated roles into one class: the byte kind, fixed by the constructor, picks which
 * branch an interface method runs, and primary and secondary hold the two collaborators for that
 * role. Constructors either store their arguments directly or build the pair themselves, for
 * example a byte buffer plus CSS parser for WebVTT, a style-rule list plus XML attributes, or a
 * sparse array rebuilt from a flag set. Each method casts primary and secondary to the types its
 * role expects, so calling it on a holder built for another role can fail with ClassCastException.
 * Roles include WebVTT cue and style parsing, forwarding token callbacks with logging, location
 * and cloud-messaging binder calls, ad result routing, key parameters, and finding layout children
 * by bounds.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.WorkSource;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;

import org.telegram.ui.Components.RadialProgressView;
import org.xml.sax.Attributes;

// Shared holder; what each method does depends on kind.
public final class MultiRoleHolder2 implements ResultConverter, ChatEnterViewListener2, StatusCallback, ResultCallback3,
        TokenCallbacks, DecoderListener, WebMessageListener, ExecuteParam, AdListener, InterfaceM,
        SuccessCallback, ThrowingRunnable, ValueSupplier6 {
    /**
     * Set once by each constructor. onApiError, onSuccess, accept, onError and onValueReceived
     * switch on it; methods without a switch assume the holder came from the constructor matching
     * their role.
     */
    public final byte kind;
    /**
     * First collaborator for the current role. Its runtime type depends on kind, and some methods
     * replace it later; setKeySize, for instance, stores a boxed Integer here.
     */
    public Object primary;
    /**
     * Second collaborator for the current role. It stays null after constructors that store one
     * value only, such as the ConfigSource one; the StatusHolder constructor instead leaves
     * primary null.
     */
    public Object secondary;

    /**
     * Kind 25 leaves both fields null. Every other kind gets a new byte buffer and CSS parser,
     * which parseCues reuses on each call as its line reader and style-block parser.
     */
    public MultiRoleHolder2(byte i) {
        kind = i;
        switch (i) {
            case 25:
                break;
            default:
                primary = new ByteBuffer2();
                secondary = new CssStyleParser();
                break;
        }
    }

    /**
     * Keeps the application context rather than the given one, and pairs it with a helper whose
     * storage createDataSource later passes to the gateway.
     */
    public MultiRoleHolder2(Context context) {
        kind = 24;
        AdViewabilityHelper helper = new AdViewabilityHelper((byte) 10);
        primary = context.getApplicationContext();
        secondary = helper;
    }

    /**
     * The int array is kept as passed, while the items go through ImmutableLists.copyOf first.
     */
    public MultiRoleHolder2(aqi items, int[] ints) {
        kind = 22;
        primary = ImmutableLists.copyOf(items);
        secondary = ints;
    }

    /**
     * Builds a sparse array with the same keys as the result's flag set, each mapped to its
     * transformation, and sizes it to the flag count up front. requireNonNull makes construction
     * fail with NullPointerException as soon as one key has no transformation. For example, flags
     * at keys 2 and 5 give an array holding exactly those two entries, appended in key order.
     */
    public MultiRoleHolder2(SparseBoolKey resultData, SparseArray transformations) {
        kind = 27;
        primary = resultData;
        SparseBooleanArray bitSet = resultData.flags;
        SparseArray transformations2 = new SparseArray(bitSet.size());
        for (int i = 0; i < bitSet.size(); i++) {
            int key = resultData.keyAt(i);
            MediaSnapshot transformation = (MediaSnapshot) transformations.get(key);
            Objects.requireNonNull(transformation);
            transformations2.append(key, transformation);
        }
        secondary = transformations2;
    }

    public MultiRoleHolder2(AppMeasurementSdk sdk, LazyExtractor extractor) {
        kind = 20;
        secondary = extractor;
        // The listener is bound to this holder and registered before primary is assigned. The set
        // is created empty.
        sdk.a(new AnalyticsEventListener(this, (byte) 0));
        primary = new HashSet();
    }

    public MultiRoleHolder2(ConfigSource configSource) {
        kind = 28;
        // A null source gives a null primary instead of throwing.
        primary = configSource == null ? null : configSource.value;
    }

    public MultiRoleHolder2(ReportFactory factory) {
        kind = 19;
        secondary = factory;
        // A concurrent map, so putIfNotEmpty can be called from more than one thread. executeTask
        // later hands work to the factory's executor.
        primary = new ConcurrentHashMap();
    }

    /**
     * General form: the caller chooses kind, source becomes primary and sink becomes secondary.
     */
    public MultiRoleHolder2(Object source, Object sink, byte t) {
        kind = t;
        primary = source;
        secondary = sink;
    }

    /**
     * Same as the general form but with the order reversed: the first object goes to secondary and
     * the second to primary. The boolean only tells the overloads apart and is not stored.
     */
    public MultiRoleHolder2(Object object, Object o2, boolean b, byte t) {
        kind = t;
        secondary = object;
        primary = o2;
    }

    /**
     * Both arguments must be non-null, because every send method forwards to the callbacks and
     * reports a RemoteException through the logger.
     */
    public MultiRoleHolder2(TokenCallbacks callbacks, Logger3 logger) {
        kind = 8;
        Preconditions2.checkNotNull(callbacks);
        primary = callbacks;
        Preconditions2.checkNotNull(logger);
        secondary = logger;
    }

    public MultiRoleHolder2(StatusHolder holder) {
        kind = 29;
        secondary = holder;
    }

    /**
     * Resolves an element's styles. An inline style attribute takes precedence and becomes a
     * single rule. Otherwise each space-separated class name is trimmed and looked up in
     * knownStyles, and only the names found are kept, in attribute order. With neither attribute,
     * primary stays null, which getStyleAttribute treats as no rules. Example: class="a b" where
     * only "a" is known gives a list holding a's rule.
     */
    public MultiRoleHolder2(Attributes attributes, HashMap knownStyles) {
        kind = 1;
        secondary = attributes;
        String value = AttributeUtils.getAttr("style", attributes);
        if (value == null) {
            String attr = AttributeUtils.getAttr("class", attributes);
            if (attr != null) {
                primary = new ArrayList();
                String[] split = attr.split(" ");
                for (int i = 0; i < split.length; i++) {
                    StyleRule styleRule = (StyleRule) knownStyles.get(split[i].trim());
                    if (styleRule != null) {
                        ((ArrayList) primary).add(styleRule);
                    }
                }
                return;
            }
            return;
        }
        ArrayList arrayList = new ArrayList();
        primary = arrayList;
        arrayList.add(new StyleRule(value));
    }

    /**
     * One ScrollState is reused for every bounds check. Its mode starts at 0 and is overwritten
     * before each matches() call.
     */
    public MultiRoleHolder2(LayoutAccessor b) {
        kind = 3;
        primary = b;
        ScrollState state = new ScrollState();
        state.mode = 0;
        secondary = state;
    }

    /**
     * The kind 12 path of accept. It requires the device state to equal 2 (checkState fails with
     * "Not connected to device" otherwise), writes the string into a request and sends it one-way
     * with code 5. Only after that does it try to record the task as pending. If another task is
     * already pending, the new task fails at once with status 2001 and the earlier task keeps its
     * slot.
     */
    private final void sendStringAndComplete(Object object, Object o2) {
        DeviceState deviceState = (DeviceState) primary;
        String data = (String) secondary;
        ServiceClient client = (ClientWrapper2) object;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) o2;
        Preconditions2.checkState("Not connected to device", deviceState.state == 2);
        BinderProxy2 proxy = (CastDeviceControllerProxy) client.getService();
        Parcel parcel = proxy.newRequestForKind();
        parcel.writeString(data);
        proxy.transactOnewayCode(parcel, 5);
        // The lock covers both the null check and the assignment, so two concurrent calls cannot
        // both become the pending task.
        synchronized (deviceState.lock) {
            if (deviceState.pendingTask == null) {
                deviceState.pendingTask = taskCompletionSource;
            } else {
                taskCompletionSource.setException(ApiResultUtil.fromStatus(new Status(2001, null,
                        null)));
            }
        }
    }

    private final void ignoreResult(Object obj) {
    }

    @Override
    public final void onApiError(ApiError apiError) {
        // Kind 13 logs the adapter's class name with the error details and reports the error on
        // the request three ways: in legacy form, as code with message, and as the code alone.
        // Every other kind only forwards the legacy form to the callback in primary.
        switch (kind) {
            case 13: {
                AdRequestHolder request = (AdRequestHolder) primary;
                try {
                    // getCanonicalName returns null for anonymous and local classes, and null then
                    // appears as "null" in the log text.
                    String adapterName = ((AdHolder) secondary).adapter.getClass().getCanonicalName();
                    int code = apiError.getCode();
                    String message = apiError.message;
                    AdsLogger.logWarning(adapterName + "failed to loaded mediation ad: ErrorCode = " + code
                            + ". ErrorMessage = " + message + ". ErrorDomain = " + apiError.domain);
                    // A RemoteException from any of the three reports skips the remaining ones and
                    // is only logged.
                    request.reportLegacyError(apiError.toLegacy());
                    request.reportError(apiError.getCode(), message);
                    request.reportErrorCode(apiError.getCode());
                } catch (RemoteException e) {
                    AdsLogger.logError("", e);
                }
                break;
            }
            default:
                try {
                    ((RemoteCallback4) primary).onProgress(apiError.toLegacy());
                } catch (RemoteException e) {
                    AdsLogger.logError("", e);
                }
                break;
        }
    }

    @Override
    public final void onCode(int i) {
    }

    @Override
    public final Object onSuccess(Object object) {
        // Returns the value handed to the next stage. Kind 13 stores the ad view on the holder,
        // notifies the request and returns a response that wraps it. Other kinds treat a null ad
        // as a failure and return null; otherwise they pass the view to the callback and return a
        // wrapper around secondary.
        switch (kind) {
            case 13: {
                AdRequestHolder request = (AdRequestHolder) primary;
                AdResult adResult = (AdResult) object;
                try {
                    ((AdHolder) secondary).view = adResult.getView();
                    request.notifyLoaded();
                } catch (RemoteException e) {
                    AdsLogger.logError("", e);
                }
                // Built even when notifyLoaded threw, because the RemoteException is caught and
                // only logged above.
                object = new AdResponse(request);
                break;
            }
            default: {
                RemoteCallback4 callback = (RemoteCallback4) primary;
                AdResult adResult = (AdResult) object;
                // A null ad reports failure through the callback instead of throwing, and null is
                // returned downstream.
                if (adResult == null) {
                    AdsLogger.logDebug("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
                    object = null;
                    try {
                        callback.onFailure("Adapter returned null.");
                    } catch (RemoteException e) {
                        AdsLogger.logError("", e);
                    }
                } else {
                    try {
                        callback.onResult(new DataSink(adResult.getView()));
                    } catch (RemoteException e2) {
                        AdsLogger.logError("", e2);
                    }
                    object = new AdWrapper((AdRequestHolder) secondary);
                }
                break;
            }
        }
        return object;
    }

    @Override
    public final void accept(Object o, Object taskCompletionSource) {
        // Runs the remote call for this holder's role, given the connected client and the task to
        // complete. Kind 11 registers location updates, kind 12 sends a string, and every other
        // kind sends a cloud-messaging request. Any throwable, checked ones included, leaves
        // unchanged through rethrow, because the interface method cannot declare it.
        try {
            switch (kind) {
                case 11: {
                    ReadRequest readRequest = (ReadRequest) primary;
                    LocationRequest locationRequest = (LocationRequest) secondary;
                    LocationClient client = (LocationClient) o;
                    TaskCompletionSource completionSource = (TaskCompletionSource) taskCompletionSource;
                    Objects.requireNonNull(client);
                    // Both the listener holder and its key must be present, since the key indexes
                    // the client's listener map below.
                    ListenerHolder2 listenerHolder = readRequest.getListenerHolder();
                    ListenerKey key = listenerHolder.key;
                    Objects.requireNonNull(key);
                    // Callback-based updates need the service to report the feature at version 1 or later.
                    boolean callbackUpdates = false;
                    // A null feature list counts as no support. So does a list with no entry of
                    // that name, or an entry whose version is below 1.
                    ApiFeature[] features = client.getAvailableFeatures();
                    if (features != null) {
                        ApiFeature feature = null;
                        for (ApiFeature candidate : features) {
                            if ("location_updates_with_callback".equals(candidate.name)) {
                                feature = candidate;
                                break;
                            }
                        }
                        callbackUpdates = feature != null && feature.getVersion() >= 1L;
                    }
                    // The listener map's lock is held across the lookup, any replacement and the
                    // binder call, so two registrations for the same key cannot interleave their
                    // map and service updates.
                    synchronized (client.listeners) {
                        LocationCallbackStub previousStub = (LocationCallbackStub) client.listeners.get(key);
                        LocationCallbackStub stub;
                        // Without callback support, an existing stub is reused and pointed at the
                        // new listener, and previousStub is cleared. Otherwise a new stub replaces
                        // the map entry, and the old stub, possibly null, is kept so the callback
                        // request can carry it as field 2.
                        if (previousStub != null && !callbackUpdates) {
                            previousStub.setListener(listenerHolder);
                            stub = previousStub;
                            previousStub = null;
                        } else {
                            stub = new LocationCallbackStub(readRequest);
                            client.listeners.put(key, stub);
                        }
                        // The id is tag@hash, using the identity hash of the key's target, which
                        // ignores any equals or hashCode override. The capacity is exact: tag
                        // "loc" with hash 12345 gives 3 + 1 + 5 = 9 characters, "loc@12345".
                        int identityHashCode = System.identityHashCode(key.target);
                        String tag = key.tag;
                        int capacity = tag.length() + 1 + String.valueOf(identityHashCode).length();
                        String listenerId = new StringBuilder(capacity).append(tag).append("@")
                                .append(identityHashCode).toString();
                        // Callback path: a headered object with int 2 in field 1, the old and new
                        // stubs in fields 2 and 3, and the listener id in field 6. Then the
                        // location request and the completion callback follow, and transaction 88
                        // is sent.
                        if (callbackUpdates) {
                            BinderProxy2 service = (BinderConnection) client.getService();
                            TaskStatusCallback2 taskStatusCallback = new TaskStatusCallback2(null,
                                    completionSource);
                            Parcel parcel = service.newRequestForKind();
                            // This 1 precedes each parcelled object, following Parcel's
                            // typed-object convention for a non-null value.
                            parcel.writeInt(1);
                            int header = ParcelWriter.beginObjectHeader(parcel, 20293);
                            ParcelWriter.writeHeader(parcel, 1, 4);
                            parcel.writeInt(2);
                            ParcelWriter.writeIBinder(parcel, 2, previousStub);
                            ParcelWriter.writeIBinder(parcel, 3, stub);
                            ParcelWriter.writeString(parcel, 6, listenerId);
                            ParcelWriter.finishObjectHeader(parcel, header);
                            parcel.writeInt(1);
                            locationRequest.writeToParcel(parcel, 0);
                            ParcelUtils4.writeCallback(parcel, taskStatusCallback);
                            service.transactSwitchedVoid(parcel, 88);
                        } else {
                            BinderProxy2 service = (BinderConnection) client.getService();
                            // The module id is sent only on API level 30 and above; older builds
                            // send null.
                            String moduleId = Build.VERSION.SDK_INT < 30 ? null : locationRequest.x;
                            // Field c equal to -1 falls back to b. Otherwise c is capped at b,
                            // unless field a is 105, in which case c is kept. Example: b = 10000
                            // and c = 30000 give min(30000, 10000) = 10000 when a is 100, but
                            // 30000 stays when a is 105.
                            long minInterval = locationRequest.c;
                            if (minInterval == -1L) {
                                minInterval = locationRequest.b;
                            } else if (locationRequest.a != 105) {
                                minInterval = Math.min(minInterval, locationRequest.b);
                            }
                            // Rebuilds the request for the older call. The fourth argument is at
                            // least b, the fifth is Long.MAX_VALUE, field r falls back to b when
                            // it is -1, and the work source is copied from N through WorkSource's
                            // copy constructor.
                            LocationRequest request = new LocationRequest(locationRequest.a, locationRequest.b,
                                    minInterval, Math.max(locationRequest.d, locationRequest.b),
                                    Long.MAX_VALUE, locationRequest.e, locationRequest.f, locationRequest.h,
                                    locationRequest.n, locationRequest.r == -1L ? locationRequest.b : locationRequest.r,
                                    locationRequest.s, locationRequest.w, moduleId, locationRequest.y,
                                    new WorkSource(locationRequest.N), locationRequest.V);
                            SettingsRequest settingsRequest = new SettingsRequest(request, null, false, false, null,
                                    false, false, null, Long.MAX_VALUE);
                            // The binder callback completes the task and is tied to the same stub
                            // registered in the map above.
                            IBinder callbackBinder = new BinderCallback(completionSource, stub);
                            // Each callback is used directly when its local interface is already
                            // the binder class, and is otherwise wrapped in a proxy for that
                            // descriptor. Either way asBinder below yields a binder.
                            IInterface localCallback = stub.queryLocalInterface(
                                    "com.google.android.gms.location.ILocationCallback");
                            IInterface locationCallback = localCallback instanceof LocationCallbackBinder
                                    ? (LocationCallbackBinder) localCallback
                                    : new LocationCallbackProxy(stub, "com.google.android.gms.location.ILocationCallback",
                                    (byte) 5);
                            IInterface localFused = callbackBinder.queryLocalInterface(
                                    "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
                            IInterface fusedCallback = localFused instanceof FusedCallbackBinder
                                    ? (FusedCallbackBinder) localFused
                                    : new FusedCallbackProxy(callbackBinder,
                                    "com.google.android.gms.location.internal.IFusedLocationProviderCallback",
                                    (byte) 5);
                            // Same headered layout as the other path, but with int 1 in field 1,
                            // the settings request in field 2, the two callback binders in fields
                            // 5 and 6 and the id in field 8. It is sent as transaction 59.
                            Parcel parcel = service.newRequestForKind();
                            parcel.writeInt(1);
                            int header = ParcelWriter.beginObjectHeader(parcel, 20293);
                            ParcelWriter.writeHeader(parcel, 1, 4);
                            parcel.writeInt(1);
                            ParcelWriter.writeParcelable(parcel, 2, settingsRequest, 0);
                            ParcelWriter.writeIBinder(parcel, 5, locationCallback.asBinder());
                            ParcelWriter.writeIBinder(parcel, 6, fusedCallback.asBinder());
                            ParcelWriter.writeString(parcel, 8, listenerId);
                            ParcelWriter.finishObjectHeader(parcel, header);
                            service.transactSwitchedVoid(parcel, 59);
                        }
                    }
                    break;
                }
                case 12:
                    sendStringAndComplete(o, taskCompletionSource);
                    break;
                default: {
                    // Fills the payload's version with this package's versionCode before sending,
                    // so the value always reflects the installed package when the call is made.
                    ApiClientHolder clientHolder = (ApiClientHolder) primary;
                    TaskCompletionSource completionSource = (TaskCompletionSource) taskCompletionSource;
                    ServiceClient client = (CloudMessagingClient) o;
                    CallbackAdapter callbackAdapter = new CallbackAdapter(clientHolder, completionSource);
                    Context context = clientHolder.context;
                    int i = 0;
                    try {
                        i = PackageInfoProvider.getInstance(context).getPackageInfo(0, context.getPackageName()).versionCode;
                    } catch (PackageManager.NameNotFoundException e) {
                        // The version stays 0.
                    }
                    MessagePayload payload = (MessagePayload) secondary;
                    payload.version = i;
                    CloudMessagingProxy proxy = (CloudMessagingProxy) client.getService();
                    // Messaging options are built on connection options and then have auth turned
                    // off before being written.
                    ConnectionOptions connectionOptions = new ConnectionOptions(-1, -1, 0, true);
                    MessageOptions messageOptions = new MessageOptions(connectionOptions, true);
                    messageOptions.auth = false;
                    // The call is built by hand: interface token, callback binder, then a presence
                    // marker before both the payload and the options.
                    Parcel data = Parcel.obtain();
                    data.writeInterfaceToken("com.google.android.gms.cloudmessaging.internal.ICloudMessagingService");
                    data.writeStrongBinder(callbackAdapter);
                    data.writeInt(1);
                    payload.writeToParcel(data, 0);
                    data.writeInt(1);
                    messageOptions.writeToParcel(data, 0);
                    Parcel reply = Parcel.obtain();
                    try {
                        // Flags 0 make this a blocking transaction that waits for the reply,
                        // unlike the one-way sends elsewhere. readException rethrows any exception
                        // the service wrote back, and finally recycles both parcels even when
                        // transact or readException throws.
                        proxy.remote.transact(1, data, reply, 0);
                        reply.readException();
                    } finally {
                        data.recycle();
                        reply.recycle();
                    }
                    break;
                }
            }
        } catch (Throwable th) {
            // rethrow never returns normally; the throw keyword only tells the compiler this
            // branch ends here.
            throw rethrow(th);
        }
    }

    @Override
    public final void g(String exception) {
    }

    @Override
    public final void onError(Throwable error) {
        // Kind 15 only signals secondary and ignores the error. Every other kind attaches the
        // throwable to the log builder, clears its flag and submits the builder to the sink in
        // primary.
        switch (kind) {
            case 15:
                ((jxg) secondary).zza();
                break;
            default:
                LogBuilder c = (LogBuilder) secondary;
                c.setThrowable(error);
                c.setFlag(false);
                ((LogSink) primary).submit(c);
                break;
        }
    }

    @Override
    public final void onValueReceived(Object obj) {
        // Only kind 15 reacts; other kinds drop the value.
        switch (kind) {
            case 15:
                ((ResultCallback18) primary).onValue(obj);
                break;
        }
    }

    @Override
    public final void onResponse(Response response) {
        // Turns the response into a token result, with the expiry boxed to Long, and asks the
        // listener for account info. primary, which must be another holder of this class, and this
        // holder are passed as the last two arguments.
        ResponseImpl responseImpl = (ResponseImpl) response;
        ((LoadMoreListener) secondary).requestAccountInfo(new TokenResult(responseImpl.uid, responseImpl.token,
                Long.valueOf(responseImpl.expiry)), null, null, responseImpl.isVerified, null,
                (MultiRoleHolder2) primary, this);
    }

    @Override
    public final void sendTokenResult(TokenResult tokenResult) {
        // Each send method forwards to the wrapped callbacks and logs a RemoteException with its
        // own message instead of throwing, so a failed remote call never reaches the caller.
        try {
            ((TokenCallbacks) primary).sendTokenResult(tokenResult);
        } catch (RemoteException e) {
            ((Logger3) secondary).logError(e, "RemoteException when sending token result.");
        }
    }

    @Override
    public final void sendAccountInfo(TokenResult tokenResult, MediaItemData accountInfo) {
        try {
            ((TokenCallbacks) primary).sendAccountInfo(tokenResult, accountInfo);
        } catch (RemoteException e) {
            ((Logger3) secondary).logError(e, "RemoteException when sending get token and account info user " +
                    "response");
        }
    }

    @Override
    public final void sendRecaptchaConfig(RecaptchaConfig credential) {
        try {
            ((TokenCallbacks) primary).sendRecaptchaConfig(credential);
        } catch (RemoteException e) {
            ((Logger3) secondary).logError(e, "RemoteException when sending get recaptcha config response.");
        }
    }

    @Override
    public final void sendMfaFailure(LazyExtractor lazyExtractor) {
        try {
            ((TokenCallbacks) primary).sendMfaFailure(lazyExtractor);
        } catch (RemoteException e) {
            ((Logger3) secondary).logError(e, "RemoteException when sending failure result for mfa");
        }
    }

    @Override
    public final void sendFailureWithCredential(SharedStateHolder stateHolder) {
        try {
            ((TokenCallbacks) primary).sendFailureWithCredential(stateHolder);
        } catch (RemoteException e) {
            ((Logger3) secondary).logError(e, "RemoteException when sending failure result with credential");
        }
    }

    @Override
    public final void sendFailure(Status status) {
        try {
            ((TokenCallbacks) primary).sendFailure(status);
        } catch (RemoteException e) {
            ((Logger3) secondary).logError(e, "RemoteException when sending failure result.");
        }
    }

    @Override
    public final void sendResultWithCredential(Status status, ti9 authCredential) {
        // Logs the same text as sendFailure, so the two failures cannot be told apart in the log.
        try {
            ((TokenCallbacks) primary).sendResultWithCredential(status, authCredential);
        } catch (RemoteException e) {
            ((Logger3) secondary).logError(e, "RemoteException when sending failure result.");
        }
    }

    @Override
    public final void run() {
        // Writes the payload into a new request from the bridge's proxy and sends it as
        // transaction 1.
        BinderBridge bridge = (BinderBridge) primary;
        Payload payload = (Payload) this.secondary;
        BinderProxy2 proxy = (RemoteServiceProxy) bridge.proxy;
        Parcel parcel = proxy.newRequestForKind();
        ParcelUtils2.writeParcelable(parcel, payload);
        proxy.transactVoidReply(parcel, 1);
    }

    @Override
    public final void onErrorMessage(String message) {
        // Converts the message to a status and reports it as a failure through primary. primary is
        // cast to this class, so it must be a holder in the token-callback role.
        Status fromMessage = StyleRegistry.fromMessage(message);
        ((MultiRoleHolder2) primary).sendFailure(fromMessage);
    }

    @Override
    public final void translate(String text) {
        TranslationView c = (TranslationView) secondary;
        // Null or empty text is ignored, leaving the view untouched.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        c.setTranslatedText(text);
        String translation = (String) primary;
        ((RadialProgressView) c.progressView).setVisibility(View.VISIBLE);
        // primary is passed as the first argument of startTranslation, and the helper bound to the
        // view receives the completion.
        LogBackend.startTranslation(translation, text, new MultiRoleHelper(c));
    }

    @Override
    public final void parseCues(byte[] data, int startOffset, int length, k5d outputOptions, ValueConsumer3 output) {
        // Parses a WebVTT document from data[startOffset, startOffset + length). It validates the
        // header, skips the rest of the header up to the first empty line, then reads blocks until
        // input ends. STYLE blocks are allowed only before the first cue and add their rules to
        // definedStyles; NOTE blocks are skipped; anything else is read as a cue. At end of input
        // every collected cue goes to output in one collection.
        ByteBuffer2 webvttParsableByteArray = (ByteBuffer2) primary;
        // The limit is set to the end offset before moving to the start, so no read goes past the
        // slice.
        webvttParsableByteArray.reset(startOffset + length, data);
        webvttParsableByteArray.setPosition(startOffset);
        ArrayList definedStyles = new ArrayList();
        try {
            WebvttHeaderParser.validateHeader(webvttParsableByteArray);
        } catch (r99 e) {
            // A failed header check is passed to throwIllegalArgument. The return after it runs
            // only if that call returns, and then nothing is emitted.
            TypedDispatcher.throwIllegalArgument(e);
            return;
        }
        // Consumes the remaining header lines up to and including the first empty line, or up to
        // end of input.
        while (!TextUtils.isEmpty(webvttParsableByteArray.readLine(StandardCharsets.UTF_8))) {
        }
        ArrayList cueInfos = new ArrayList();
        while (true) {
            // 0: end of input, 1: comment, 2: style block, 3: cue
            int position = 0;
            // Reads one line to classify the next block and remembers where it started. Every
            // branch sets event, so this loop body runs exactly once.
            int event = -1;
            while (event == -1) {
                position = webvttParsableByteArray.position;
                String readLine = webvttParsableByteArray.readLine(StandardCharsets.UTF_8);
                if (readLine == null) {
                    event = 0;
                } else if ("STYLE".equals(readLine)) {
                    event = 2;
                } else if (readLine.startsWith("NOTE")) {
                    event = 1;
                } else {
                    event = 3;
                }
            }
            // Rewinds to the block start so each handler reads the classifying line itself.
            webvttParsableByteArray.setPosition(position);
            if (event == 0) {
                SubtitleOutputs.emitCues(new CueCollection(cueInfos), outputOptions, output);
                return;
            }
            if (event == 1) {
                while (!TextUtils.isEmpty(webvttParsableByteArray.readLine(StandardCharsets.UTF_8))) {
                }
                continue;
            }
            if (event == 2) {
                // A style block after any cue stops parsing with a warning only, and output is
                // never called for this input.
                if (!cueInfos.isEmpty()) {
                    Logger5.logWarning("A style block was found after the first cue.");
                    return;
                }
                // Consumes the "STYLE" line itself.
                webvttParsableByteArray.readLine(StandardCharsets.UTF_8);
                CssStyleParser webvttCssParser = (CssStyleParser) secondary;
                ByteBuffer2 styleInput = webvttCssParser.buffer;
                StringBuilder stringBuilder = webvttCssParser.builder;
                stringBuilder.setLength(0);
                // Finds the block end by reading to the next empty line, then points the parser's
                // buffer at the same data limited to that end, so style parsing cannot run past
                // the block.
                int blockStart = webvttParsableByteArray.position;
                while (!TextUtils.isEmpty(webvttParsableByteArray.readLine(StandardCharsets.UTF_8))) {
                }
                styleInput.reset(webvttParsableByteArray.position, webvttParsableByteArray.data);
                styleInput.setPosition(blockStart);
                ArrayList styles = new ArrayList();
                // Each pass parses one rule. It skips whitespace and needs the five characters
                // "::cue", followed either by "{" directly, which gives an empty selector, or by
                // "(" selector ")". Any other shape, or a missing "{", ends the block, and the
                // rules parsed so far are kept.
                while (true) {
                    CssStyleParser.skipWhitespace(styleInput);
                    String selector;
                    if (styleInput.bytesLeft() >= 5
                            && "::cue".equals(styleInput.readString(5, StandardCharsets.UTF_8))) {
                        int selectorStart = styleInput.position;
                        String readToken = CssStyleParser.readToken(styleInput, stringBuilder);
                        if (readToken == null) {
                            selector = null;
                        } else if ("{".equals(readToken)) {
                            // Rewinds so the check below reads the "{" again.
                            styleInput.setPosition(selectorStart);
                            selector = "";
                        } else {
                            if ("(".equals(readToken)) {
                                // Scans raw bytes for the first ')', and end-- steps back onto it,
                                // so the selector is the trimmed text between the parentheses.
                                // Example: with the position just after "(" in "::cue(c.x)", the
                                // scan stops after ')' and the selector becomes "c.x".
                                int end = styleInput.position;
                                int limit = styleInput.limit;
                                boolean closed = false;
                                while (end < limit && !closed) {
                                    closed = (char) styleInput.data[end++] == ')';
                                }
                                end--;
                                selector = styleInput.readString(end - styleInput.position, StandardCharsets.UTF_8)
                                        .trim();
                            } else {
                                selector = null;
                            }
                            // The closing parenthesis must come next, or the rule is dropped.
                            if (!")".equals(CssStyleParser.readToken(styleInput, stringBuilder))) {
                                selector = null;
                            }
                        }
                    } else {
                        selector = null;
                    }
                    if (selector == null || !"{".equals(CssStyleParser.readToken(styleInput, stringBuilder))) {
                        break;
                    }
                    // Every field starts unset: empty strings, an empty class set, -1 for numeric
                    // options and false for flags. A declaration that is missing or not recognised
                    // leaves these defaults.
                    CueStyle cueStyle = new CueStyle();
                    cueStyle.id = "";
                    cueStyle.tagName = "";
                    cueStyle.classes = Collections.EMPTY_SET;
                    cueStyle.voice = "";
                    cueStyle.fontFamily = null;
                    cueStyle.hasColor = false;
                    cueStyle.hasBackgroundColor = false;
                    cueStyle.lineThrough = -1;
                    cueStyle.textDecoration = -1;
                    cueStyle.fontWeight = -1;
                    cueStyle.fontStyle = -1;
                    cueStyle.fontSizeUnit = -1;
                    cueStyle.rubyPosition = -1;
                    cueStyle.combineUpright = false;
                    if (!selector.isEmpty()) {
                        // Character 91 is '['. The text from there on is matched against
                        // VOICE_PATTERN; on a match, group 1 becomes the voice. The bracket part
                        // is cut from the selector whether or not it matched.
                        int voiceStart = selector.indexOf(91);
                        if (voiceStart != -1) {
                            Matcher matcher = CssStyleParser.VOICE_PATTERN.matcher(selector.substring(voiceStart));
                            if (matcher.matches()) {
                                String voice = matcher.group(1);
                                Objects.requireNonNull(voice);
                                cueStyle.voice = voice;
                            }
                            selector = selector.substring(0, voiceStart);
                        }
                        // Splitting on '.' with limit -1 keeps empty parts. The first part is the
                        // tag plus an optional id after '#' (character 35), and the remaining
                        // parts are classes. Example: "c#one.loud.big" gives tag "c", id "one" and
                        // classes {loud, big}.
                        String[] split = selector.split("\\.", -1);
                        String tagAndId = split[0];
                        int idStart = tagAndId.indexOf(35);
                        if (idStart != -1) {
                            cueStyle.tagName = tagAndId.substring(0, idStart);
                            cueStyle.id = tagAndId.substring(idStart + 1);
                        } else {
                            cueStyle.tagName = tagAndId;
                        }
                        if (split.length > 1) {
                            int end = split.length;
                            Checks.checkArgument(end <= split.length);
                            String[] copyOfRange = Arrays.copyOfRange(split, 1, end);
                            cueStyle.classes = new HashSet<>(Arrays.asList(copyOfRange));
                        }
                    }
                    // Reads declarations until "}" or end of input. Each declaration is a
                    // property, ':', then every token up to ';' or '}'. That terminator is only
                    // peeked, so a '}' stays for the outer loop to read. A value left unterminated
                    // at end of input is discarded.
                    boolean blockEnded = false;
                    String declarationToken = null;
                    while (!blockEnded) {
                        int declarationStart = styleInput.position;
                        declarationToken = CssStyleParser.readToken(styleInput, stringBuilder);
                        blockEnded = declarationToken == null || "}".equals(declarationToken);
                        if (!blockEnded) {
                            styleInput.setPosition(declarationStart);
                            CssStyleParser.skipWhitespace(styleInput);
                            String property = CssStyleParser.readIdentifier(styleInput, stringBuilder);
                            if (!property.isEmpty()
                                    && ":".equals(CssStyleParser.readToken(styleInput, stringBuilder))) {
                                CssStyleParser.skipWhitespace(styleInput);
                                StringBuilder valueBuilder = new StringBuilder();
                                String value = null;
                                boolean valueEnded = false;
                                while (!valueEnded) {
                                    int valuePosition = styleInput.position;
                                    String valueToken = CssStyleParser.readToken(styleInput, stringBuilder);
                                    if (valueToken == null) {
                                        break;
                                    }
                                    if ("}".equals(valueToken) || ";".equals(valueToken)) {
                                        styleInput.setPosition(valuePosition);
                                        valueEnded = true;
                                    } else {
                                        valueBuilder.append(valueToken);
                                    }
                                }
                                if (valueEnded) {
                                    value = valueBuilder.toString();
                                }
                                if (value != null && !value.isEmpty()) {
                                    // A value must be followed by ';', which is consumed, or by
                                    // '}', which is rewound for the outer loop. Anything else
                                    // leaves the declaration unapplied.
                                    int valueEnd = styleInput.position;
                                    String endToken = CssStyleParser.readToken(styleInput, stringBuilder);
                                    boolean terminated = true;
                                    if (!";".equals(endToken)) {
                                        if ("}".equals(endToken)) {
                                            styleInput.setPosition(valueEnd);
                                        } else {
                                            terminated = false;
                                        }
                                    }
                                    if (terminated) {
                                        // Unknown properties and unrecognised values leave
                                        // defaults. For example, text-decoration only recognises
                                        // "underline" and font-weight only "bold".
                                        if ("color".equals(property)) {
                                            cueStyle.color = CssColor.parse(value, true);
                                            cueStyle.hasColor = true;
                                        } else if ("background-color".equals(property)) {
                                            cueStyle.backgroundColor = CssColor.parse(value, true);
                                            cueStyle.hasBackgroundColor = true;
                                        } else if ("ruby-position".equals(property)) {
                                            if ("over".equals(value)) {
                                                cueStyle.rubyPosition = 1;
                                            } else if ("under".equals(value)) {
                                                cueStyle.rubyPosition = 2;
                                            }
                                        } else if ("text-combine-upright".equals(property)) {
                                            cueStyle.combineUpright = "all".equals(value) || value.startsWith("digits");
                                        } else if ("text-decoration".equals(property)) {
                                            if ("underline".equals(value)) {
                                                cueStyle.textDecoration = 1;
                                            }
                                        } else if ("font-family".equals(property)) {
                                            cueStyle.fontFamily = CssStrings.unquote(value);
                                        } else if ("font-weight".equals(property)) {
                                            if ("bold".equals(value)) {
                                                cueStyle.fontWeight = 1;
                                            }
                                        } else if ("font-style".equals(property)) {
                                            if ("italic".equals(value)) {
                                                cueStyle.fontStyle = 1;
                                            }
                                        } else if ("font-size".equals(property)) {
                                            // The pattern's group 1 is parsed as the size and
                                            // group 2 picks the unit. Example: "1.5em" with groups
                                            // "1.5" and "em" sets unit 2 and size 1.5; "12px" sets
                                            // unit 1 and size 12.
                                            Matcher matcher2 = CssStyleParser.FONT_SIZE_PATTERN.matcher(CssStrings.unquote(value));
                                            if (matcher2.matches()) {
                                                switch (matcher2.group(2)) {
                                                    case "%":
                                                        cueStyle.fontSizeUnit = 3;
                                                        break;
                                                    case "em":
                                                        cueStyle.fontSizeUnit = 2;
                                                        break;
                                                    case "px":
                                                        cueStyle.fontSizeUnit = 1;
                                                        break;
                                                    default:
                                                        // Any other unit calls StateChecks.fail and returns
                                                        // from parseCues, so nothing is emitted.
                                                        StateChecks.fail();
                                                        return;
                                                }
                                                cueStyle.fontSize = Float.parseFloat(matcher2.group(1));
                                            } else {
                                                LogUtils.logWarning("WebvttCssParser", "Invalid font-size: '" + value + "'.");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // A rule is kept only when its block closed with "}", not when input ran out
                    // inside it.
                    if ("}".equals(declarationToken)) {
                        styles.add(cueStyle);
                    }
                }
                definedStyles.addAll(styles);
                continue;
            }
            if (event == 3) {
                // A cue either starts with a line matching CUE_HEADER, or has one identifier line
                // before it, whose trimmed text is passed to parseCue. Lines that match neither
                // way are consumed and dropped, and parsing goes on with the next block.
                String readLine2 = webvttParsableByteArray.readLine(StandardCharsets.UTF_8);
                CueInfo cueInfo;
                if (readLine2 == null) {
                    cueInfo = null;
                } else {
                    Matcher matcher3 = CueParser.CUE_HEADER.matcher(readLine2);
                    if (matcher3.matches()) {
                        cueInfo = CueParser.parseCue(null, matcher3, webvttParsableByteArray, definedStyles);
                    } else {
                        cueInfo = null;
                        String readLine3 = webvttParsableByteArray.readLine(StandardCharsets.UTF_8);
                        if (readLine3 != null) {
                            Matcher matcher4 = CueParser.CUE_HEADER.matcher(readLine3);
                            if (matcher4.matches()) {
                                cueInfo = CueParser.parseCue(readLine2.trim(), matcher4, webvttParsableByteArray,
                                        definedStyles);
                            }
                        }
                    }
                }
                if (cueInfo != null) {
                    cueInfos.add(cueInfo);
                }
            }
        }
    }

    public final String getStyleAttribute(String name) {
        // Looks the name up in each style rule in list order and returns the first hit. The
        // constructor puts an inline style first and class rules in attribute order, so earlier
        // rules win. When no rule has the name, or primary is null, the plain XML attribute is
        // used.
        ArrayList styleRules = (ArrayList) this.primary;
        String value = null;
        if (styleRules != null && !styleRules.isEmpty()) {
            int size = styleRules.size();
            for (int i = 0; i < size; i++) {
                value = (String) ((StyleRule) styleRules.get(i)).properties.get(name);
                if (value != null) {
                    break;
                }
            }
        }
        if (value == null) {
            return AttributeUtils.getAttr(name, (Attributes) secondary);
        }
        return value;
    }

    public final Integer getColor(String name) {
        // Accepts "#" followed by hex digits, or one of nine colour names in any case. Anything
        // else, including hex text parseInt rejects, returns null. Example: "#FF0000" parses
        // "FF0000" to 16711680.
        String value = getStyleAttribute(name);
        if (value == null) {
            return null;
        }
        try {
            if (!value.startsWith("#")) {
                // Throwing here sends values without '#' to the named-colour lookup in the catch.
                throw new NumberFormatException();
            }
            return Integer.parseInt(value.substring(1), 16);
        } catch (NumberFormatException e) {
            // Not a hex value; fall back to named colors.
            switch (value.toLowerCase()) {
                case "yellow":
                    return -256;
                case "red":
                    return -65536;
                case "blue":
                    return -16776961;
                case "cyan":
                    return -16711681;
                case "gray":
                    return -7829368;
                case "black":
                    return -16777216;
                case "green":
                    return -16711936;
                case "white":
                    return -1;
                case "magenta":
                    return -65281;
                default:
                    return null;
            }
        }
    }

    @Override
    public final void onDecoderInitialized(String decoderName, long initializedTimestampMs,
                                           long initializationDurationMs, long totalBytes) {
        // Forwards only when a listener is set, because primary may be null for this role.
        if (((DecoderListener) primary) != null) {
            ((DecoderListener) primary).onDecoderInitialized(decoderName, initializedTimestampMs,
                    initializationDurationMs,
                    totalBytes);
        }
    }

    @Override
    public final void onDecoderInputFormatChanged(String string, long l, int i, KeyFormatFactory format, long l2,
                                                  long l3) {
        ((DecoderHolder) secondary).pendingFormat = null;
        if (((DecoderListener) primary) != null) {
            ((DecoderListener) primary).onDecoderInputFormatChanged(string, l, i, format, l2, l3);
        }
    }

    @Override
    public final void onWebMessage(String i, int i1, String s21, boolean b) {
        // Ignores its arguments and sends a "htmlLoaded" message carrying the id from the
        // secondary map. A missing id is sent as null.
        WebMessageSender wrapper = (WebMessageSender) this.primary;
        Map obj = (Map) this.secondary;
        HashMap map = ActionNames.mapOf("messageType", "htmlLoaded");
        map.put("id", (String) obj.get("id"));
        wrapper.channel.send(map);
    }

    @Override
    public final int getReplacementBehavior() {
        return 1;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final ExecutableFuture convert(Request request) {
        // Delegates to the builder. A null future passes through as null; otherwise the result
        // goes through a ResultMapper bound to this holder, with i94.INSTANCE as the third
        // argument.
        ExecutableFuture g = ((AlertDialogBuilder) primary).convert(request);
        if (g == null) {
            return null;
        }
        return j5.r(g, new ResultMapper(this, (byte) 2), i94.INSTANCE);
    }

    public final void setKeySize(int s) throws InvalidAlgorithmParameterException {
        // Only 32, 48 or 64 pass, and the size is stored boxed in primary, where buildParameters
        // reads it. Example: 16 throws with "Invalid key size 16; only 32-byte, ...".
        if (s != 32 && s != 48 && s != 64) {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 32-byte, 48-byte " +
                    "and 64-byte AES-SIV keys are supported", s));
        }
        primary = s;
    }

    public final KeyParameters buildParameters() {
        // Needs both the key size in primary and the variant in secondary. If either is missing,
        // this logs it and returns null rather than throwing.
        Integer keySize = (Integer) primary;
        if (keySize == null) {
            ErrorLogger.logError("Key size is not set");
            return null;
        } else if ((KeyVariant) secondary != null) {
            return new KeyParameters(keySize, (KeyVariant) secondary);
        } else {
            ErrorLogger.logError("Variant is not set");
            return null;
        }
    }

    @Override
    public final ExecutableFuture convertBytes(byte[] bytes) {
        // Maps the byte-based conversion through the same ResultMapper and third argument as
        // convert.
        return j5.r(((AlertDialogBuilder) primary).convertBytes(bytes),
                new ResultMapper(this, (byte) 2),
                i94.INSTANCE);
    }

    public final void executeTask() {
        ((ReportFactory) secondary).executor.execute(new EventJob(this, (byte) 0));
    }

    public final boolean isViewWithinBounds(View view) {
        // Fills the shared ScrollState with the layout's padding and the view's decorated edges,
        // then evaluates it with mode 24579. Because the state is shared, calls must not overlap
        // with findChildInRange.
        ScrollState scrollState = (ScrollState) secondary;
        LayoutAccessor b = (LayoutAccessor) primary;
        int paddingStart = b.getPaddingStart();
        int paddingTop = b.getPaddingTop();
        int decoratedStart = b.getDecoratedStart(view);
        int decoratedEnd = b.getDecoratedEnd(view);
        scrollState.parentStart = paddingStart;
        scrollState.parentEnd = paddingTop;
        scrollState.viewStart = decoratedStart;
        scrollState.viewEnd = decoratedEnd;
        scrollState.mode = 24579;
        return scrollState.matches();
    }

    public final void putIfNotEmpty(String s, String s2) {
        // Skips null or empty keys and values. ConcurrentHashMap would throw NullPointerException
        // on a null key or value.
        if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(s2)) {
            ((ConcurrentHashMap) primary).put(s, s2);
        }
    }

    public final AppProvider createApplicationProvider() {
        // Takes the application from primary and the config from secondary. checkNotNull guards
        // the static main-thread executor before the provider is built.
        Application application = (Application) ((FlushAction) this.primary).application;
        ProviderConfig config = (ProviderConfig) ((Provider2) this.secondary).getConfig();
        TaskExecutor executor = MainThread.executor;
        ProviderChecks.checkNotNull(executor);
        return new AppProvider(application, config, executor, (byte) 4);
    }

    public final void putAdRequestParams(AdRequestParams adRequestParams) {
        // Each parameter is stored only when non-empty, and the format is stored under its name
        // rather than its raw value.
        putIfNotEmpty("aai", adRequestParams.adId);
        putIfNotEmpty("request_id", adRequestParams.requestId);
        putIfNotEmpty("ad_format", AdRequestParams.formatName(adRequestParams.format));
    }

    public final boolean isSet(int index) {
        // primary must be the SparseBoolKey from the kind 27 constructor; the flag is read by
        // index.
        return ((SparseBoolKey) this.primary).flags.get(index);
    }

    @Override
    public final b5d createSource(int i, int i1, byte[] bs1) {
        // Ignores the first argument and parses the bytes with this holder, passing i1.
        return StringFormat.parseToSubtitle(this, bs1, i1);
    }

    @Override
    public final DataSource2 createDataSource() {
        // Builds a data source on the stored application context and a gateway over the helper's
        // storage, passing 8000 for both numeric arguments.
        AdViewabilityHelper helper = (AdViewabilityHelper) this.secondary;
        Context context = (Context) this.primary;
        Storage storage = (Storage) helper.storage;
        Gateway gateway = new Gateway(null, 8000, 8000, false, storage);
        dwi dataSource = new dwi(context, gateway);
        return dataSource;
    }

    @Override
    public final Object provideValue() {
        // Each call builds a new provider; nothing is cached.
        return createApplicationProvider();
    }

    public final View findChildInRange(int start, int end, int mode1, int mode2) {
        // Walks children from start toward end, with end excluded, stepping by +1 or -1. A child
        // matching mode1 is returned at once. Otherwise the last child seen matching mode2 is
        // returned at the end, or null. A mode of 0 skips that test. Example: start 0 and end 3
        // check children 0, 1 and 2; start 3 and end 0 check 3, 2 and 1; start equal to end
        // returns null.
        ScrollState layoutState = (ScrollState) this.secondary;
        LayoutAccessor layout = (LayoutAccessor) this.primary;
        int parentStart = layout.getPaddingStart();
        int parentEnd = layout.getPaddingTop();
        int increment = end > start ? 1 : -1;
        View second = null;
        for (int i = start; i != end; i += increment) {
            final View child = layout.getChildAt(i);
            int viewStart = layout.getDecoratedStart(child);
            int viewEnd = layout.getDecoratedEnd(child);
            layoutState.parentStart = parentStart;
            layoutState.parentEnd = parentEnd;
            layoutState.viewStart = viewStart;
            layoutState.viewEnd = viewEnd;
            if (mode1 != 0) {
                layoutState.mode = mode1;
                if (layoutState.matches()) {
                    return child;
                }
            }
            if (mode2 != 0) {
                layoutState.mode = mode2;
                if (layoutState.matches()) {
                    second = child;
                }
            }
        }
        return second;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable g) throws T {
        // The cast to T is unchecked and erased, so g is thrown as itself with no wrapping.
        // Callers write "throw rethrow(th)" so the compiler sees the branch end, though no value
        // is ever returned.
        throw (T) g;
    }
}
