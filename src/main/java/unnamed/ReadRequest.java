/*
 * Each instance plays one of many unrelated roles, chosen by the byte kind that its constructor
 * sets, and keeps that role's state in the generic slots primary, secondary and flag. The methods
 * cast those slots to the types their role needs without checking kind, so each method works only
 * on an instance built for it: createCodec needs the two ThreadSupplier values of kind 1, the
 * saved-state methods need kind 13, the transport methods need kind 8, the ad-error methods need
 * kind 24 and encodeToBytes needs kind 27 or 28. Several roles lock on primary and use flag as a
 * one-shot latch. Some roles also need a call order: shutdown must come before
 * transportTerminated2, and restoreState attaches the state registry itself if attachStateRegistry
 * has not run yet.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Trace;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;

import com.google.android.ads.mediationtestsuite.MediationTestSuite;
import com.google.android.ads.mediationtestsuite.dataobjects.ConfigResponse;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.encoders.EncodingException;

import io.grpc.Status;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.Deflater;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.Utilities;

/**
 * Multi-purpose holder; {@link #kind} selects which role an instance plays and
 * how {@link #primary}, {@link #secondary} and {@link #flag} are interpreted.
 */
public class ReadRequest implements CodecFactory, ErrorReporter3, RemoteCallHandler, ResponseListener, ExecuteParam, CompletionCallback {

    /**
     * A shared kind-0 result with no message and no exception. It is the only kind-0 value shown
     * with flag set to true, because both failure factories pass false. Its fields are public and
     * mutable, so a change made through one holder is seen by every holder.
     */
    public static final ReadRequest EMPTY = new ReadRequest((Exception) null, (String) null, true);

    /**
     * Fixed at construction, and read only by the kind-based constructors, reset and
     * encodeToBytes.
     */
    public final byte kind;
    /**
     * Holds whatever the role needs: a lock object, a callback, a drawable, a configuration and so
     * on.
     */
    public Object primary;
    public Object secondary;
    /**
     * Its meaning depends on the role: a one-shot latch, a success marker, a visibility state or a
     * mode switch.
     */
    public boolean flag;

    /**
     * Only kinds 23, 26, 19 and 21 get slots filled in advance. Every other kind leaves primary
     * and secondary null and flag false. Kind 19 gets a fresh lock object and an empty secondary.
     * That is the layout the activity-tracker methods expect, since they lock on primary and
     * create the tracker in secondary the first time they need it.
     */
    public ReadRequest(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 23:
                primary = new ArrayList();
                secondary = new HashMap();
                flag = false;
                return;
            case 26:
                primary = new ArrayList();
                secondary = EmptyValues.INSTANCE;
                flag = false;
                return;
            case 19:
                primary = new Object();
                secondary = null;
                flag = false;
                return;
            case 21:
                // Kind 21 stores only the background executor, and primary stays null.
                secondary = ExecutorPool.background;
                return;
            default:
                return;
        }
    }

    /**
     * Stores the three slots exactly as given, so the caller decides what they mean for the kind
     * passed in.
     */
    public ReadRequest(Object primary, Object secondary, boolean flag, byte kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.flag = flag;
    }

    /**
     * For kind 21 the constructor also queues a DispatchTask2 holding this instance and the
     * context. That task can run on the background executor before the caller has finished using
     * the new object. Any other kind ignores the context and only gets a fresh lock object in
     * secondary.
     */
    public ReadRequest(Context context, byte kind) {
        this.kind = kind;
        if (kind != 21) {
            secondary = new Object();
        } else {
            Executor executor = ExecutorPool.background;
            secondary = executor;
            executor.execute(new DispatchTask2(this, context, false, (byte) 21));
        }
    }

    /**
     * onConfigResponse reads these slots: the context in secondary, and the string and boolean
     * that are passed on when the test suite is launched.
     */
    public ReadRequest(Context context, String str, boolean boo) {
        kind = 10;
        this.secondary = context;
        this.primary = str;
        this.flag = boo;
    }

    /**
     * Builds a single-line text drawable that can be up to 4000dp wide and is fitted to its
     * bounds. Visibility is an AnimatedFloat with no delay and a 220 ms duration. It is forced to
     * 0, so drawText draws nothing until setText supplies non-empty text.
     */
    public ReadRequest(View view) {
        kind = 5;
        InvalidateDrawable drawable = new InvalidateDrawable(view);
        primary = drawable;
        drawable.multiline = false;
        drawable.maxWidth = AndroidUtilities.dp(4000.0f);
        drawable.fitToBounds = true;
        AnimatedFloat animatedFloat = new AnimatedFloat(view, 0L, 220L, Interpolators2.DEFAULT);
        secondary = animatedFloat;
        animatedFloat.forceValue(true, 0.0f);
    }

    /**
     * In this result form, flag marks success, primary holds the message and secondary holds the
     * exception, which may be null.
     */
    public ReadRequest(Exception exception, String str, boolean boo) {
        kind = 0;
        this.flag = boo;
        this.primary = str;
        this.secondary = exception;
    }

    public ReadRequest(Object delegate) {
        kind = 12;
        primary = delegate;
    }

    /**
     * When b is 18, secondary gets a new options object from OptionsFactory. Every other kind
     * keeps the string in primary and leaves secondary null.
     */
    public ReadRequest(String str, byte b) {
        this.kind = b;
        if (b != 18) {
            this.primary = str;
            this.secondary = null;
            this.flag = false;
        } else {
            this.primary = str;
            this.flag = false;
            this.secondary = OptionsFactory.create();
            int i = LibraryVersion.value;
        }
    }

    /** Writes the buffer's remaining bytes, raw-deflated, to a temporary cache file. */
    public ReadRequest(ByteBuffer buffer, int i, RectF rectF) {
        // In kind 14, primary holds the target rectangle and flag is true for any non-zero i. The
        // compressed data is written to a file in the app cache directory, and that file is kept
        // in secondary.
        kind = 14;
        primary = rectF;
        flag = 0 != i;
        try {
            // If the temp file cannot be created, secondary stays null and the compression step
            // below is skipped entirely.
            secondary = File.createTempFile("paint", ".bin", ApplicationLoader.applicationContext.getCacheDir());
        } catch (Exception e) {
            FileLog.error(e);
        }

        if (secondary != null) {
            try {
                byte[] array = buffer.array();
                FileOutputStream stream = new FileOutputStream((File) secondary);
                // Level 1 with nowrap set to true writes raw deflate data with no zlib header or
                // checksum. Whoever reads the file must therefore use an Inflater created with
                // nowrap set to true.
                Deflater deflater = new Deflater(1, true);
                // The input is buffer.remaining() bytes taken from the backing array, starting at
                // arrayOffset(). The buffer must be array-backed, because array() throws
                // otherwise.
                deflater.setInput(array, buffer.arrayOffset(), buffer.remaining());
                deflater.finish();
                byte[] bytes = new byte[1024];
                // Drains the compressor in chunks of 1024 bytes until finish() has flushed
                // everything. Each chunk writes exactly the byte count that deflate returned.
                while (!deflater.finished()) {
                    stream.write(bytes, 0, deflater.deflate(bytes));
                }
                deflater.end();
                stream.close();
            } catch (Exception e2) {
                // Any write or compression failure is only logged, so the file can be left partial
                // or empty.
                FileLog.error(e2);
            }
        }
    }

    /**
     * Copies the name, the enabled state and the options out of the source. The result of
     * getVersion is not kept.
     */
    public ReadRequest(OptionsSource source) {
        kind = 18;
        primary = source.getName();
        flag = source.isEnabled();
        secondary = source.getOptions();
        source.getVersion();
    }

    /**
     * Kind 28 is the configuration-log event that the default branch of encodeToBytes encodes.
     * secondary starts as a fresh details builder, and flag is true for any non-zero i.
     */
    public ReadRequest(Configuration configuration, int i) {
        kind = 28;
        secondary = new LogDetailsBuilder();
        primary = configuration;
        ModeRouter.ensureInitialized();
        flag = 0 != i;
    }

    public ReadRequest(Request ad, ResponseHandler ade) {
        kind = 3;
        primary = ad;
        secondary = ade;
    }

    /**
     * Kind comes from the caller. The target goes in secondary and the payload in primary.
     */
    public ReadRequest(MessageTarget target, Object primary, byte b) {
        this.kind = b;
        this.secondary = target;
        this.primary = primary;
    }

    /**
     * Kind 8 wraps one transport and its manager. flag stays false until shutdown sets it, and
     * transportTerminated2 checks that it is set.
     */
    public ReadRequest(TransportManager manager, ManagedTransport transport) {
        kind = 8;
        secondary = manager;
        flag = false;
        primary = transport;
    }

    /**
     * Neither argument is stored. Kind 6 only gets a lock object and an empty list.
     */
    public ReadRequest(ScopeOwner owner, ScopeOptions options) {
        kind = 6;
        primary = new Object();
        secondary = new ArrayList();
    }

    /**
     * Kind 24: flag is the one-shot latch shared by fail, finishWith and failWithMessage, so the
     * callback receives at most one error.
     */
    public ReadRequest(AdapterInfo adapterInfo, LoadCallback callback) {
        kind = 24;
        primary = adapterInfo;
        secondary = callback;
        flag = false;
    }

    /**
     * primary is a two-element int array that the host fills later.
     */
    public ReadRequest(ViewHost viewHost) {
        kind = 16;
        secondary = viewHost;
        primary = new int[2];
    }

    /**
     * A null array fails here with NullPointerException. flag is set to true, so checkAccessorType
     * on this instance expects type 1 (ArrayBuffer).
     */
    public ReadRequest(byte[] bArr) {
        kind = 17;
        Objects.requireNonNull(bArr);
        secondary = bArr;
        primary = null;
        flag = true;
    }

    /**
     * Kind 13 pairs the lifecycle owner with its own SavedStateStore. flag records whether the
     * store has been attached.
     */
    public ReadRequest(LifecycleOwnerHolder lifecycleOwnerHolder) {
        kind = 13;
        primary = lifecycleOwnerHolder;
        secondary = new SavedStateStore();
    }

    /**
     * getClass() on the argument acts as a null check and throws before anything is stored.
     */
    public ReadRequest(InputSource inputSource) {
        kind = 4;
        inputSource.getClass();
        primary = inputSource;
        secondary = new OutputBuffer();
    }

    /**
     * createCodec uses primary as the callback thread and secondary as the queueing thread. flag
     * starts true, which allows the direct adapter on SDK 36 and above.
     */
    public ReadRequest(ThreadSupplier callbackThread, ThreadSupplier queueingThread) {
        kind = 1;
        primary = callbackThread;
        secondary = queueingThread;
        flag = true;
    }

    public ReadRequest(BillingController billingController, boolean boo, VerificationCallback delegate) {
        kind = 2;
        secondary = billingController;
        flag = boo;
        primary = delegate;
    }

    public ReadRequest(MediaSpecBuilder mediaSpecBuilder, int i) {
        kind = 27;
        secondary = new LogDetailsBuilder();
        primary = mediaSpecBuilder;
        ResourceIds2.ensureInitialized();
        flag = 0 != i;
    }

    /**
     * Kind 22 is used by accept and getPendingRequest. flag starts true and is passed to
     * ResultFactory2.register with the listener's handle.
     */
    public ReadRequest(ApiClientHolder apiClientHolder, LocationListener2 locationListener2) {
        kind = 22;
        secondary = apiClientHolder;
        flag = true;
        primary = locationListener2;
    }

    /**
     * Locks on secondary, so secondary must not be null. The sink is disposed at most once,
     * because primary is cleared under the same lock and a second call finds null and returns.
     * Pending Binder commands of the calling thread are flushed afterwards.
     */
    public static void release(ReadRequest request) {
        synchronized (request.secondary) {
            ResultSink resultSink = (ResultSink) request.primary;
            if (resultSink == null) {
                return;
            }
            resultSink.dispose();
            request.primary = null;
            Binder.flushPendingCommands();
        }
    }

    /**
     * flag is false here, which marks the result as a failure, unlike EMPTY.
     */
    public static ReadRequest failure(String message) {
        return new ReadRequest((Exception) null, message, false);
    }

    public static ReadRequest failure(String message, Exception exception) {
        return new ReadRequest(exception, message, false);
    }

    /** Registers the activity tracker with the application once. */
    public final void initialize(Context context) {
        // Everything runs under the lock on primary, the same lock used by addCallback,
        // removeCallback, getActivity and getApplication. Once flag is set, later calls do
        // nothing.
        synchronized (this.primary) {
            if (!this.flag) {
                Context applicationContext = context.getApplicationContext();
                // Falls back to the given context when it has no application context.
                if (applicationContext == null) {
                    applicationContext = context;
                }
                Application application;
                if (applicationContext instanceof Application) {
                    application = (Application) applicationContext;
                } else {
                    application = null;
                }
                // When no Application can be found, the method returns without setting flag, so a
                // later call with a different context can try again.
                if (application == null) {
                    AdLog.warn("Can not cast Context to Application");
                    return;
                }
                ActivityTracker tracker = (ActivityTracker) this.secondary;
                if (tracker == null) {
                    tracker = new ActivityTracker();
                    this.secondary = tracker;
                }
                // The tracker's own initialized flag stops a tracker already created by
                // addCallback from being registered twice with the application.
                if (!tracker.initialized) {
                    application.registerActivityLifecycleCallbacks(tracker);
                    // Only when the context passed in is itself an Activity is it recorded as the
                    // current activity straight away.
                    if (context instanceof Activity) {
                        tracker.setActivity((Activity) context);
                    }
                    tracker.application = application;
                    tracker.timeoutMs = (Long) ConfigHolder4.INSTANCE.flags.get(ConfigKeys.activityTimeout);
                    tracker.initialized = true;
                }
                this.flag = true;
            }
        }
    }

    @Override
    public final void onError(Throwable th) {
        // tryComplete decides whether this failure is recorded. When the pending result was
        // already completed, the error is dropped and the tracker is left untouched.
        ResultTracker tracker = (ResultTracker) this.primary;
        PendingResult pendingResult = (PendingResult) this.secondary;
        boolean completed = pendingResult.tryComplete();
        if (!completed) {
            return;
        }
        pendingResult.setError(th);
        pendingResult.setSuccessful(false);
        tracker.record(pendingResult);
        // Same rule as in onSuccess: the tracker flushes right after recording only when flag is
        // set.
        if (this.flag) {
            tracker.flush();
        }
    }

    /**
     * Before addCallback or initialize has created a tracker, there is nothing to remove.
     */
    public final void removeCallback(ActivityCallback callback) {
        synchronized (this.primary) {
            ActivityTracker tracker = (ActivityTracker) this.secondary;
            if (tracker == null) {
                return;
            }
            tracker.removeCallback(callback);
        }
    }

    @Override
    public final void onVerificationSuccess(String str) {
        BillingController billingController = (BillingController) this.secondary;
        FileLog.debug("BillingController verifyPurchasesHistory onVerificationSuccess " + str);
        if (1 == 0 && this.flag) {
            BillingController.restorePurchases(null);
        }
        // The delegate is optional. finishVerification runs after it whether or not a delegate
        // exists.
        VerificationCallback callback = (VerificationCallback) this.primary;
        if (callback != null) {
            callback.onVerificationSuccess(str);
        }
        billingController.finishVerification();
    }

    @Override
    public final void onSuccess(Object obj) {
        // Unlike onError, this records the result without first calling tryComplete.
        PendingResult pendingResult = (PendingResult) this.secondary;
        pendingResult.setSuccessful(true);
        ResultTracker tracker = (ResultTracker) this.primary;
        tracker.record(pendingResult);
        if (this.flag) {
            tracker.flush();
        }
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        LocationClient client = (LocationClient) obj;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        ListenerHandle handle;
        boolean z;
        // Reads and clears the listener's handle under the same lock as getPendingRequest. Only
        // the first accept call gets the handle, and any later call finds null.
        synchronized (this) {
            handle = ((LocationListener2) this.primary).handle;
            z = this.flag;
            ((LocationListener2) this.primary).handle = null;
        }
        // With no handle left, the task completes with FALSE instead of registering.
        if (handle == null) {
            taskCompletionSource.setResult(Boolean.FALSE);
        } else {
            ResultFactory2.register(client, handle, z, taskCompletionSource);
        }
    }

    @Override
    public final MediaCodecBridge createCodec(Configuration configuration) throws IOException {
        String str = ((CodecInfo) configuration.info).name;
        MediaCodecBridge codecBridge = null;
        MediaCodec mediaCodecByCodecName = null;
        try {
            // The trace section covers only the creation of the codec and its adapter. It ends
            // before configure runs.
            Trace.beginSection("createCodec:" + str);
            mediaCodecByCodecName = MediaCodec.createByCodecName(str);
            CodecAdapter adapter;
            int flags;
            // The direct adapter needs both flag and SDK 36 or newer, and it starts the configure
            // flags at 4. Otherwise a queueing adapter is built on the thread from secondary and
            // the flags start at 0.
            if (this.flag && Build.VERSION.SDK_INT >= 36) {
                adapter = new DirectCodecAdapter(mediaCodecByCodecName, (byte) 14);
                flags = 4;
            } else {
                adapter = new QueueingCodecAdapter(mediaCodecByCodecName, (HandlerThread) ((ThreadSupplier) this.secondary).get());
                flags = 0;
            }
            codecBridge = new MediaCodecBridge(mediaCodecByCodecName, (HandlerThread) ((ThreadSupplier) this.primary).get(), adapter, (CodecListener) configuration.listener);
            Trace.endSection();
            Surface surface = (Surface) configuration.surface;
            // Bit 8 is added only when there is no output surface, the codec supports detached
            // surfaces and the SDK is 35 or newer. For example, the direct path with no surface
            // ends up with 4 | 8 = 12.
            if (surface == null && ((CodecInfo) configuration.info).supportsDetachedSurface && Build.VERSION.SDK_INT >= 35) {
                flags |= 8;
            }
            codecBridge.configure((MediaFormat) configuration.format, surface, (MediaCrypto) configuration.crypto, flags);
            return codecBridge;
        } catch (Exception e) {
            // Once the bridge exists it owns the codec, so the bridge is released. If the failure
            // came earlier, only the raw codec is released. Either way the original exception is
            // thrown again.
            if (codecBridge == null) {
                if (mediaCodecByCodecName != null) {
                    mediaCodecByCodecName.release();
                }
            } else {
                codecBridge.release();
            }
            throw e;
        }
    }

    public final IllegalArgumentException buildInvalidDataException(String str) {
        ListPath list = (ListPath) this.secondary;
        // The field path is appended only when the list is present and non-empty. Otherwise the
        // suffix is the empty string.
        String str2 = (list == null || list.isEmpty()) ? "" : " (found in field " + list.format() + ")";
        return new IllegalArgumentException(ClampUtils.concat("Invalid data. ", str, str2));
    }

    /**
     * Draws the text starting at x f, with origin y f2 and a right limit of f3, at text size f4,
     * in color i, with alpha i2. It draws nothing while the visibility value is 0 or below, or
     * when the available width f3 - f is 0 or negative.
     */
    public final void drawText(Canvas canvas, float f, float f2, float f3, float f4, int i, Shader shader, int i2) {
        SpinnerDrawable spinnerDrawable = (InvalidateDrawable) this.primary;
        float f5 = ((AnimatedFloat) this.secondary).value;
        if (!(f5 <= 0.0f) && !(f3 <= f)) {
            Paint paint = spinnerDrawable.paint;
            Paint paint2 = spinnerDrawable.paint;
            // The text size is changed only when it differs from the current size by more than
            // 0.1.
            if (Math.abs(paint.getTextSize() - f4) > 0.1f) {
                spinnerDrawable.setTextSize(f4);
            }
            spinnerDrawable.setTextColor(i);
            float f6 = spinnerDrawable.getCurrentWidth();
            if (!(f6 <= 0.0f)) {
                // Shrinks the text to fit and never enlarges it. With 100 px available and text
                // 200 px wide, min is 0.5. Text 80 px wide keeps a scale of 1.
                float min = Math.min(1.0f, (f3 - f) / f6);
                int ceil = (int) Math.ceil(f4);
                // right-aligned in RTL layouts
                if (LocaleController.isRTL) {
                    f = f3 - (f6 * min);
                }
                canvas.save();
                canvas.translate(f, f2);
                canvas.scale(min, min);
                // The bounds reach ceil(f4) above and below the translated origin and are 4000dp
                // wide, matching the drawable's maximum width.
                spinnerDrawable.setBounds(0, -ceil, AndroidUtilities.dp(4000.0f), ceil);
                // The caller's alpha is scaled by the visibility animation. Alpha 255 at
                // visibility 0.5 becomes 127.
                spinnerDrawable.alpha = (int) (i2 * f5);
                // A caller-supplied shader is applied only for this one draw. The paint's previous
                // shader is put back afterwards.
                Shader shader2 = paint2.getShader();
                if (shader != null) {
                    paint2.setShader(shader);
                }
                spinnerDrawable.draw(canvas);
                if (shader != null) {
                    paint2.setShader(shader2);
                }
                canvas.restore();
            }
        }
    }

    public final boolean isSupportedSource() {
        int i = ((ActionPayload) this.primary).source;
        // Source ordinals 0 to 2 are supported and 3 or 4 are not. Any other ordinal ends in an
        // exception, with the raw source value named in the message.
        int i2 = StringUtils.ordinal(i);
        if (i2 != 0 && i2 != 1 && i2 != 2) {
            if (i2 == 3 || i2 == 4) {
                return false;
            }
            String str = "Argument";
            if (i != 1) {
                if (i == 2) {
                    str = "MergeSet";
                } else if (i == 3) {
                    str = "Update";
                } else if (i != 4) {
                    if (i == 5) {
                        str = "ArrayArgument";
                    } else {
                        throw null;
                    }
                }
            } else {
                str = "Set";
            }
            Preconditions6.fail("Unexpected case for UserDataSource: %s", str);
            throw null;
        }
        return true;
    }

    /**
     * Both branches do the same thing: every kind simply clears flag.
     */
    public final void reset() {
        switch (this.kind) {
            case 9:
                this.flag = false;
                return;
            default:
                this.flag = false;
                return;
        }
    }

    @Override
    public final void onConfigResponse(Object obj) {
        ConfigResponse configResponse = (ConfigResponse) obj;
        Context context = (Context) this.secondary;
        String appId = AdsSettings.appId;
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.ads.SHARED_PREFS", 0);
        // The test suite is launched only when the ads shared preferences mark this device as a
        // test device. Otherwise a non-debuggable-build error is logged.
        if (sharedPreferences.getBoolean("com.google.android.gms.ads.TEST_DEVICE", false)) {
            MediationTestSuite.launchTestSuiteInternal(context, (String) this.primary, this.flag);
            return;
        }
        MediationTestSuite.logNonDebuggableBuildError(context);
    }

    public final void attachStateRegistry() {
        LifecycleOwnerHolder lifecycleOwnerHolder = (LifecycleOwnerHolder) this.primary;
        LifecycleRegistry lifecycleRegistry = lifecycleOwnerHolder.getLifecycleRegistry();
        // Attaching is allowed only while the owner is still INITIALIZED. In any later state only
        // an error is logged.
        if (lifecycleRegistry.state == State.INITIALIZED) {
            // The recreator observer is added before the store is checked, so it is added again
            // even when the store turns out to be already attached.
            lifecycleRegistry.addObserver(new RecreatorObserver(lifecycleOwnerHolder, (byte) 0));
            SavedStateStore store = (SavedStateStore) this.secondary;
            if (store.attached) {
                Logger5.error("SavedStateRegistry was already attached.");
                return;
            }
            lifecycleRegistry.addObserver(new RegistryObserver(store));
            store.attached = true;
            // Setting flag tells restoreState that attaching is done and need not be repeated.
            this.flag = true;
            return;
        }
        Logger5.error("Restarter must be created only during owner's initialization stage");
    }

    @Override
    public final void onVerificationFailure(String str) {
        BillingController billingController = (BillingController) this.secondary;
        FileLog.debug("BillingController verifyPurchasesHistory onVerificationFailure ".concat(str));
        // The condition is constant, so stored purchases are always cleared before the delegate
        // hears about the failure.
        if (1 != 0) {
            BillingController.clearPurchases();
        }
        VerificationCallback callback = (VerificationCallback) this.primary;
        if (callback != null) {
            callback.onVerificationFailure(str);
        }
        billingController.finishVerification();
        BillingConfig g = BillingConfig.getInstance();
        // After verification has finished, a config refresh is queued on the background queue.
        Utilities.backgroundQueue.post(new ConfigRefreshTask(g, (byte) 0));
    }

    public final void checkAccessorType(int i) {
        // flag true expects type 1 (ArrayBuffer) and false expects type 0 (String). For example,
        // flag false with i = 1 throws "String expected, but got ArrayBuffer".
        int i2 = this.flag ? 1 : 0;
        if (i != i2) {
            throw new IllegalStateException(new StringBuilder("Wrong data accessor type detected. ").append(i2 != 0 ? i2 != 1 ? "Unknown" : "ArrayBuffer" : "String").append(" expected, but got ").append(i != 0 ? i != 1 ? "Unknown" : "ArrayBuffer" : "String").toString());
        }
    }

    public final void restoreState(Bundle bundle) {
        // Attaches lazily, so this method may be called first.
        if (!this.flag) {
            attachStateRegistry();
        }
        LifecycleRegistry lifecycleRegistry = ((LifecycleOwnerHolder) this.primary).getLifecycleRegistry();
        // Restoring is allowed only before the owner reaches STARTED, and only once per store.
        if (lifecycleRegistry.state.compareTo(State.STARTED) < 0) {
            SavedStateStore store = (SavedStateStore) this.secondary;
            if (!store.attached) {
                Logger5.error("You must call performAttach() before calling performRestore(Bundle).");
                return;
            }
            if (!store.restored) {
                // A null bundle still marks the store as restored, with no state stored.
                store.restoredState = bundle != null ? bundle.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key") : null;
                store.restored = true;
                return;
            }
            Logger5.error("SavedStateRegistry was already restored.");
            return;
        }
        StateErrors.fail(lifecycleRegistry.state, "performRestore cannot be called when owner is ");
    }

    public final void saveState(Bundle bundle) {
        SavedStateStore store = (SavedStateStore) this.secondary;
        Bundle bundle2 = new Bundle();
        // Restored state that was not used is carried forward, so it survives another save.
        Bundle bundle3 = (Bundle) store.restoredState;
        if (bundle3 != null) {
            bundle2.putAll(bundle3);
        }
        // The iterator is registered with the provider map before the walk starts. Each provider's
        // saved bundle goes under its key, replacing any restored entry with the same key.
        ProviderMap providerMap = (ProviderMap) store.providers;
        ProviderIterator iterator = new ProviderIterator(providerMap);
        providerMap.iterators.put(iterator, Boolean.FALSE);
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            bundle2.putBundle((String) entry.getKey(), ((StateProvider) entry.getValue()).saveState());
        }
        // When nothing was produced, the key is left out of the outgoing bundle altogether.
        if (!bundle2.isEmpty()) {
            bundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle2);
        }
    }

    public String getValue() {
        return (String) this.primary;
    }

    /**
     * The future is stored under the primary lock, and only while flag is false.
     */
    public final void setFuture(ScheduledFuture scheduledFuture) {
        synchronized (this.primary) {
            if (!this.flag) {
                this.secondary = scheduledFuture;
            }
        }
    }

    public final void setText(CharSequence charSequence, boolean z) {
        InvalidateDrawable drawable = (InvalidateDrawable) this.primary;
        // Empty or null text keeps the drawable's previous text and only starts hiding it.
        boolean z2 = !TextUtils.isEmpty(charSequence);
        if (z2) {
            // A text change is animated only when the caller asks for it, the text is already
            // visible and the layout is not RTL.
            boolean z3 = z && this.flag && !LocaleController.isRTL;
            drawable.setText(charSequence, z3, true);
        }
        // Visibility is switched only when it actually flips. A second call with the same
        // visibility leaves the animation alone.
        if (this.flag != z2) {
            this.flag = z2;
            // The AnimatedFloat animates to the new visibility when z is true and jumps to it
            // otherwise.
            ((AnimatedFloat) this.secondary).setValue(z2, !z);
        }
        drawable.invalidateSelf();
    }

    public final void startCall(boolean z) {
        TransportManager manager = (TransportManager) this.secondary;
        ManagedTransport transport = (ManagedTransport) this.primary;
        // The state update runs on the manager's executor, not on the calling thread.
        manager.executor.execute(new StateUpdateTask(manager, transport, z, (byte) 2));
    }

    public final void shutdown(Status resolutionStatus) {
        TransportManager manager = (TransportManager) this.secondary;
        manager.logger.log(2, "{0} SHUTDOWN with {1}", ((ManagedTransport) this.primary).getLogId(), TransportManager.describe(resolutionStatus));
        // flag is set before the shutdown task is queued, so transportTerminated2 can check it
        // straight away.
        this.flag = true;
        manager.executor.execute(new ShutdownTask(this, resolutionStatus, false, (byte) 20));
    }

    public final void transportTerminated2() {
        // Throws unless shutdown has already run on this instance.
        Preconditions3.checkState("transportShutdown() must be called before transportTerminated().", this.flag);
        TransportManager manager = (TransportManager) this.secondary;
        ManagedTransport transport = (ManagedTransport) this.primary;
        manager.logger.log(2, "{0} Terminated", transport.getLogId());
        // Removes the transport from the registry by its log id.
        TransportEntry entry = (TransportEntry) manager.registry.transports.remove(Long.valueOf(transport.getLogId().id));
        TaskExecutor taskExecutor = manager.executor;
        taskExecutor.execute(new StateUpdateTask(manager, transport, false, (byte) 2));
        Iterator it = manager.callbacks.iterator();
        // With no registered callbacks, a TerminationTask is queued after the state update, on the
        // same executor.
        if (!it.hasNext()) {
            taskExecutor.execute(new TerminationTask(this, (byte) 1));
            return;
        }
        if (it.next() == null) {
            transport.getAttributes();
            throw null;
        }
        ErrorReporter.report();
    }

    /**
     * Uses the same lock on this instance as accept.
     */
    public final synchronized LocationListener2 getPendingRequest() {
        return (LocationListener2) this.primary;
    }

    /**
     * Returns null until a tracker exists, and afterwards returns whichever activity the tracker
     * last recorded.
     */
    public final Activity getActivity() {
        synchronized (this.primary) {
            ActivityTracker tracker = (ActivityTracker) this.secondary;
            if (tracker == null) {
                return null;
            }
            return tracker.activity;
        }
    }

    public final Application getApplication() {
        synchronized (this.primary) {
            ActivityTracker tracker = (ActivityTracker) this.secondary;
            if (tracker == null) {
                return null;
            }
            return tracker.application;
        }
    }

    /**
     * The shared latch means only the first of fail, finishWith and failWithMessage reaches the
     * callback. For an adapter named A and code 3, the message reads "Error from: A, code: 3".
     */
    public final synchronized void fail(int i) {
        if (this.flag) {
            return;
        }
        this.flag = true;
        String str = "Error from: " + ((AdapterInfo) this.primary).name + ", code: " + i;
        dispatchError(new AdError(i, str, "undefined", null, null));
    }

    public final synchronized void finishWith(AdError adError) {
        if (this.flag) {
            return;
        }
        this.flag = true;
        dispatchError(adError);
    }

    public final synchronized void failWithMessage(int i, String str) {
        if (this.flag) {
            return;
        }
        this.flag = true;
        // A null message falls back to the same default text that fail builds.
        if (str == null) {
            str = "Error from: " + ((AdapterInfo) this.primary).name + ", code: " + i;
        }
        dispatchError(new AdError(i, str, "undefined", null, null));
    }

    /**
     * Creates the tracker on first use, so callbacks can be added before initialize. initialize
     * then registers this same tracker.
     */
    public final void addCallback(ActivityCallback callback) {
        synchronized (this.primary) {
            ActivityTracker lifeCycleListener = (ActivityTracker) this.secondary;
            if (lifeCycleListener == null) {
                lifeCycleListener = new ActivityTracker();
                this.secondary = lifeCycleListener;
            }
            lifeCycleListener.addCallback(callback);
        }
    }

    /**
     * Reports a load with a null result through the callback without touching the error latch.
     */
    public final synchronized void resetListener() {
        ((LoadCallback) this.secondary).onLoaded(null);
    }

    public final synchronized void dispatchError(AdError adError) {
        // The config flag extendedErrorCodes selects the first LoadError argument: 3 when it is
        // on, 1 when it is off. This method does not check the latch itself.
        int i = true == ((Boolean) ConfigHolder4.INSTANCE.flags.get(ConfigKeys.extendedErrorCodes)).booleanValue() ? 3 : 1;
        ((LoadCallback) this.secondary).onError(new LoadError(i, adError));
    }

    /** Encodes the held log event with the registered encoders. */
    public final byte[] encodeToBytes() {
        HashMap hashMap;
        HashMap hashMap2;
        ByteArrayOutputStream byteArrayOutputStream;
        // Kind 27 encodes the media event. Every other kind is treated as the kind-28
        // configuration layout.
        switch (kind) {
            case 27: {
                ModeRouter mode = ModeRouter.INSTANCE;
                MediaSpecBuilder mediaSpecBuilder = (MediaSpecBuilder) this.primary;
                ((LogDetailsBuilder) this.secondary).hasExtras = false;
                LogDetailsBuilder detailsBuilder = (LogDetailsBuilder) this.secondary;
                // The shared details builder is reset to no extras and test mode off before each
                // event, so repeated calls start from the same state.
                detailsBuilder.isTestMode = Boolean.FALSE;
                MediaLogDetails details = new MediaLogDetails(detailsBuilder);
                mediaSpecBuilder.details = details;
                try {
                    ResourceIds2.ensureInitialized();
                    MediaLogEvent event = new MediaLogEvent(mediaSpecBuilder);
                    EncoderRegistry registry = new EncoderRegistry((byte) 0);
                    mode.registerEncoders(registry);
                    // The encoder maps are copied from a new registry on every call.
                    hashMap = new HashMap(registry.objectEncoders);
                    hashMap2 = new HashMap(registry.valueEncoders);
                    byteArrayOutputStream = new ByteArrayOutputStream();
                    try {
                        MediaEventWriter writer = new MediaEventWriter(byteArrayOutputStream, hashMap, hashMap2);
                        MessageEncoder encoder = (MessageEncoder) hashMap.get(MediaLogEvent.class);
                        // A registry with no encoder for the event class fails at once instead of
                        // returning empty bytes.
                        if (encoder == null) {
                            throw new EncodingException("No encoder for ".concat(String.valueOf(MediaLogEvent.class)));
                        }
                        encoder.encode(event, writer);
                    } catch (IOException e2) {
                        // whatever was written before the failure is returned
                    }
                    return byteArrayOutputStream.toByteArray();
                } catch (UnsupportedEncodingException e) {
                    throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e);
                }
            }
            default: {
                ZoneHolder zoneHolder = ZoneHolder.INSTANCE;
                Configuration configuration = (Configuration) this.primary;
                ((LogDetailsBuilder) this.secondary).hasExtras = false;
                LogDetailsBuilder detailsBuilder2 = (LogDetailsBuilder) this.secondary;
                detailsBuilder2.isTestMode = Boolean.FALSE;
                ConfigLogDetails details2 = new ConfigLogDetails(detailsBuilder2);
                // The configuration held in primary is changed in place: its info field is
                // replaced by the new log details on every call.
                configuration.info = details2;
                try {
                    ModeRouter.ensureInitialized();
                    ConfigLogEvent event2 = new ConfigLogEvent(configuration);
                    // Uses a registry built with mode 1, filled by ZoneHolder instead of
                    // ModeRouter.
                    EncoderRegistry registry2 = new EncoderRegistry((byte) 1);
                    zoneHolder.registerEncoders(registry2);
                    hashMap = new HashMap(registry2.objectEncoders);
                    hashMap2 = new HashMap(registry2.valueEncoders);
                    byteArrayOutputStream = new ByteArrayOutputStream();
                    try {
                        ConfigEventWriter logEventDataObjectEncoder = new ConfigEventWriter(byteArrayOutputStream, hashMap, hashMap2);
                        MessageEncoder encoder2 = (MessageEncoder) hashMap.get(ConfigLogEvent.class);
                        if (encoder2 == null) {
                            throw new EncodingException("No encoder for ".concat(String.valueOf(ConfigLogEvent.class)));
                        }
                        encoder2.encode(event2, logEventDataObjectEncoder);
                    } catch (IOException e4) {
                        // whatever was written before the failure is returned
                    }
                    return byteArrayOutputStream.toByteArray();
                } catch (UnsupportedEncodingException e3) {
                    // The same unchecked rethrow as in the media branch.
                    throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e3);
                }
            }
        }
    }
}
