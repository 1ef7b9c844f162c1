/*
 * One class stands in for many unrelated helpers: the constructor that builds an instance fixes
 * `kind` and fills the three untyped slots `primary`, `secondary` and `tertiary`. Each method
 * casts those slots to the types its own constructor stored, so a method only works on an instance
 * built by the matching constructor; otherwise it throws ClassCastException. The roles include a
 * persisted topic queue (SharedPreferences plus executor), SQLite document overlay storage scoped
 * by uid, styled-attribute lookups over a TypedArray, and closed-caption track output. It also
 * covers edge-fade painting with cached Paints, a per-bitmap color cache, and a token-request
 * continuation that merges duplicate requests. Some roles need calls in a fixed order:
 * initTrackOutput before writeSampleData, cancelFuture before cancelScheduled, and fromAttributes
 * before recycleTypedArray.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicReference;

import org.telegram.messenger.MessageObject;
import org.telegram.messenger.Utilities;

/**
 * Several of the interface methods below are empty or return constants, so what an instance does
 * depends entirely on which constructor built it.
 */
public final class VariantHolder implements TaskCallback, Continuation, ValueProvider, Sizeable, ContentCallback {
    /**
     * Process-wide instance, created lazily by getInstance under the class lock and holding the
     * application context rather than the caller's context.
     */
    public static VariantHolder instance;
    /**
     * Shared by both thread-assertion methods, which query it through a ThreadCheckReference.
     */
    public static final ThreadChecker threadChecker = new ThreadChecker();
    /**
     * The second argument is Long.MIN_VALUE + 1, the same value writeSampleData treats as an unset
     * time.
     */
    public static final TimedValue TIMED_VALUE_TWO = new TimedValue(2, -9223372036854775807L);
    public static final TimedValue TIMED_VALUE_THREE = new TimedValue(3, -9223372036854775807L);
    /**
     * Fixed per constructor; toString branches on it, and it tells which cast each slot expects.
     */
    public final byte kind;
    public Object primary;
    public Object secondary;
    public Object tertiary;

    /**
     * Kinds 14, 15, 16 and 29 get dedicated slot layouts; any other kind gets a single-thread
     * serial executor in primary and leaves the other slots null.
     */
    public VariantHolder(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 14:
                this.primary = new PendingQueue(0);
                this.secondary = null;
                this.tertiary = null;
                return;
            case 15:
                // One lazily created Paint per edge index 0 to 3, used by drawGradientEdge,
                // drawEdgeGradient and obtainPaint; secondary stays null until drawEdgeGradient
                // first creates the gradient.
                this.primary = new Paint[4];
                this.tertiary = new Matrix();
                return;
            case 16: {
                ByteBuilder builder = new ByteBuilder();
                // The byte builder starts empty with 1024 bytes of capacity.
                builder.length = 0;
                builder.data = new byte[1024];
                this.primary = builder;
                // getReader chooses between these two slots by type code.
                this.secondary = new ReaderSlot(this, (byte) 0);
                this.tertiary = new ReaderSlot(this, (byte) 1);
                return;
            }
            case 29:
                // Both slots share one immutable empty list until replaced.
                this.secondary = this.primary = Collections.EMPTY_LIST;
                return;
            default: {
                // The executor is wrapped in a SerialExecutor with an ExecutorPolicy.
                ExecutorService service = Executors.newSingleThreadExecutor(new NamedThreadFactory((byte) 1));
                ExecutorPolicy policy = new ExecutorPolicy((byte) 16);
                SerialExecutor serialExecutor = new SerialExecutor(service, policy);
                this.primary = serialExecutor;
                return;
            }
        }
    }

    /**
     * The TypedArray is obtained with defStyleRes 0 and belongs to the returned holder; the caller
     * must call recycleTypedArray once it has finished reading attributes.
     */
    public static VariantHolder fromAttributes(Context context, AttributeSet attributeSet, int[] iArr, int i) {
        return new VariantHolder(context, context.obtainStyledAttributes(attributeSet, iArr, i, 0));
    }

    /**
     * Only the first call builds the holder; later calls return it and ignore their context
     * argument. The whole check-and-create runs under the class lock, so concurrent first calls
     * cannot create two instances.
     */
    public static VariantHolder getInstance(Context context) {
        VariantHolder variantHolder;
        synchronized (VariantHolder.class) {
            variantHolder = instance;
            if (variantHolder == null) {
                Context applicationContext = context.getApplicationContext();
                // The reflective lookup runs only when the flag lies in 1..244410203 inclusive;
                // zero or a negative value skips it and leaves liteSdkInfo null.
                long longValue = ((Long) AdFlags.LITE_SDK_MAX_VERSION.get()).longValue();
                LiteSdkInfoService liteSdkInfo = null;
                if (longValue > 0L && longValue <= 244410203L) {
                    try {
                        // Loads the class through the application's class loader, constructs it
                        // with the context and wraps the result as an IBinder. Any listed
                        // reflection or cast failure is logged, and the holder is still built with
                        // a null liteSdkInfo.
                        liteSdkInfo = LiteSdkInfoStub.asInterface((IBinder) applicationContext.getClassLoader()
                                .loadClass("com.google.android.gms.ads.internal.client.LiteSdkInfo")
                                .getConstructor(Context.class).newInstance(applicationContext));
                    } catch (ClassCastException | ClassNotFoundException | NoSuchMethodException
                            | IllegalAccessException | InstantiationException | InvocationTargetException e) {
                        AdLogger.logError("Failed to retrieve lite SDK info.", e);
                    }
                }
                // Assigns the field and returns from inside the synchronized block, so the new
                // instance is published before the lock is released.
                return instance = new VariantHolder(applicationContext, liteSdkInfo);
            }
        }
        return variantHolder;
    }

    /**
     * Logs but never throws: a call from the wrong thread only produces a debug-level message, and
     * only when that log tag is enabled at DEBUG.
     */
    public static final void assertBackgroundThread() {
        if (!(Boolean) new ThreadCheckReference(0, threadChecker, ThreadChecker.class, "isBackgroundThread",
                "isBackgroundThread()Z", 0, (byte) 0).invoke()) {
            String s = "Must be called on a background thread, was called on " + Thread.currentThread().getName() + ".";
            // Level 3 is Log.DEBUG, so the message is built but written only when debug logging is
            // enabled for this tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", s, null);
            }
        }
    }

    /**
     * Same as assertBackgroundThread, but for the blocking-thread check; it also only logs.
     */
    public static final void assertBlockingThread() {
        if (!(Boolean) new ThreadCheckReference(0, threadChecker, ThreadChecker.class, "isBlockingThread",
                "isBlockingThread()Z", 0, (byte) 1).invoke()) {
            String s = "Must be called on a blocking thread, was called on " + Thread.currentThread().getName() + ".";
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", s, null);
            }
        }
    }

    /**
     * Builds a kind-24 holder and refills its deque from the stored comma-separated string. For
     * example, "a,b," splits with limit -1 into "a", "b" and "", and empty items are dropped,
     * giving a queue of a then b. A stored value with no comma at all is not parsed, so the queue
     * stays empty.
     */
    public static VariantHolder loadTopicQueue(SharedPreferences sharedPreferences, ScheduledThreadPoolExecutor scheduledThreadPoolExecutor) {
        VariantHolder variantHolder = new VariantHolder(sharedPreferences, scheduledThreadPoolExecutor);
        // Locks on the deque itself; peekTopic, removeFromQueue and enqueueTopic use the same
        // lock.
        synchronized (((ArrayDeque) variantHolder.secondary)) {
            ((ArrayDeque) variantHolder.secondary).clear();
            String string = ((SharedPreferences) variantHolder.primary).getString("topic_operation_queue", "");
            if (!TextUtils.isEmpty(string) && string.contains(",")) {
                String[] split = string.split(",", -1);
                if (split.length == 0) {
                    Log.e("FirebaseMessaging", "Corrupted queue. Please check the queue contents and item separator provided");
                }
                for (String str : split) {
                    if (!TextUtils.isEmpty(str)) {
                        ((ArrayDeque) variantHolder.secondary).add(str);
                    }
                }
            }
        }
        return variantHolder;
    }

    /**
     * Matching is exact and case-sensitive, so "IMAGE/PNG" falls through to the bare name with a
     * warning; a null content type throws NullPointerException.
     */
    public static String screenshotFileName(String contentType) {
        if (contentType.equals("image/jpeg")) {
            return "screenshot.jpg";
        }
        if (contentType.equals("image/png")) {
            return "screenshot.png";
        }
        FeedbackLog.warn("FeedbackSender", "Unexpected content type '" + contentType + "', using filename without extension");
        return "screenshot";
    }

    @Override
    public final void drawBackground(Canvas canvas, RectF rect, float f, float f2, float f3, int i, boolean z) {
    }

    /**
     * The precondition is that secondary holds the scheduled future; cancelFuture guarantees this
     * before calling. It clears the slot first, then removes this holder from the executor's task
     * list, and a failed check is reported if the task was not registered.
     */
    public final void cancelScheduled() {
        boolean z;
        Object obj = this.secondary;
        if (obj != null) {
            z = true;
        } else {
            z = false;
        }
        StateChecks.check(z, "Caller should have verified scheduledFuture is non-null.");
        this.secondary = null;
        StateChecks.check(((DelayedExecutor) this.tertiary).tasks.remove(this), "Delayed task not found.");
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    /**
     * Returns the head without removing it, or null when the queue is empty.
     */
    public final String peekTopic() {
        String str;
        synchronized (((ArrayDeque) this.secondary)) {
            str = (String) ((ArrayDeque) this.secondary).peek();
        }
        return str;
    }

    /**
     * Column 0 is the overlay blob and column 1 the batch id. When the cursor holds exactly one
     * row, the task runs inline on the calling thread; otherwise each row is handed to the
     * background queue.
     */
    public final void addOverlayFromRow(BackgroundQueue backgroundQueue, HashMap hashMap, Cursor cursor) {
        BackgroundTask task = new BackgroundTask(this, cursor.getBlob(0), cursor.getInt(1), hashMap, (byte) 28);
        if (cursor.isFirst() && cursor.isLast()) {
            task.run();
        } else {
            backgroundQueue.submit(task);
        }
    }

    /**
     * Queries overlays for many document ids in batches, so that each statement stays under 900
     * bind arguments including the two fixed ones. With 2000 keys, the batches hold 898, 898 and
     * 204 keys. An empty key list returns at once without touching the database.
     */
    public final void loadOverlaysForKeys(HashMap hashMap, BackgroundQueue backgroundQueue, ResourcePath path, ArrayList arrayList) {
        if (arrayList.isEmpty()) {
            return;
        }
        SqlitePersistence persistence = (SqlitePersistence) this.primary;
        // The fixed prefix of bind arguments, uid then encoded collection path, is copied into
        // every batch.
        List<Object> asList = Arrays.asList(new Object[]{(String) this.tertiary, PathEncoder.encode(path)});
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ArrayList arrayList2 = new ArrayList(asList);
            int i = 0;
            // The inner loop stops either when the keys run out or when the batch reaches 900
            // minus the prefix size.
            while (it.hasNext() && i < 900 - asList.size()) {
                arrayList2.add(it.next());
                i++;
            }
            Object[] array = arrayList2.toArray();
            TaggedHolder statement = persistence.query("SELECT overlay_mutation, largest_batch_id FROM document_overlays WHERE uid = ? AND collection_path = ? AND document_id IN (" + SqlUtil.repeat(", ", "?", i) + ")");
            statement.bind(array);
            Cursor queryRaw = statement.queryRaw();
            try {
                while (queryRaw.moveToNext()) {
                    addOverlayFromRow(backgroundQueue, hashMap, queryRaw);
                }
            } catch (Throwable th) {
                if (queryRaw != null) {
                    try {
                        queryRaw.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
            queryRaw.close();
        }
    }

    /**
     * Hands the TypedArray back to the platform; after this, none of the attribute getters on this
     * holder may be called.
     */
    public final void recycleTypedArray() {
        ((TypedArray) this.secondary).recycle();
    }

    /**
     * Removes the first equal element under the queue lock and schedules a QueueSyncTask only when
     * something was actually removed.
     */
    public final boolean removeFromQueue(Object obj) {
        synchronized (((ArrayDeque) this.secondary)) {
            boolean remove = ((ArrayDeque) this.secondary).remove(obj);
            if (remove) {
                ((ScheduledThreadPoolExecutor) this.tertiary).execute(new QueueSyncTask(this, (byte) 0));
            }
            return remove;
        }
    }

    /**
     * Deletes only this user's rows whose largest_batch_id equals the given batch.
     */
    public final void deleteOverlaysForBatch(int i) {
        ((SqlitePersistence) this.primary).execute("DELETE FROM document_overlays WHERE uid = ? AND largest_batch_id = ?", (String) this.tertiary, Integer.valueOf(i));
    }

    /**
     * Writes one INSERT OR REPLACE per entry, so an existing overlay for the same document is
     * overwritten with batch id i. A null mutation throws NullPointerException, with the key in
     * the message, before anything is written for that entry.
     */
    public final void saveOverlays(int i, HashMap hashMap) {
        Iterator it = hashMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            DocumentKey key = (DocumentKey) entry.getKey();
            Mutation mutation = (Mutation) entry.getValue();
            Objects.requireNonNull(mutation, String.format(Locale.US, "null value for key: %s", key));
            String c = key.getCollectionGroup();
            SegmentPath segmentPath = key.path;
            // The collection path is the document path with its last segment dropped.
            String b = PathEncoder.encode((ResourcePath) segmentPath.popLast());
            String lastSegment = segmentPath.getSegment(segmentPath.segments.size() - 1);
            ((SqlitePersistence) this.primary).execute("INSERT OR REPLACE INTO document_overlays (uid, collection_group, collection_path, document_id, largest_batch_id, overlay_mutation) VALUES (?, ?, ?, ?, ?, ?)", (String) this.tertiary, c, b, lastSegment, Integer.valueOf(i), ((DeviceCheckInput) ((AnalyticsConnector) this.secondary).serializer).encode(mutation).toByteArray());
        }
    }

    /**
     * Rejects an empty list, then stores an unmodifiable copy, so later changes to the caller's
     * list do not show through.
     */
    public final void setAddresses(List list) {
        Checks.checkArgument("addrs is empty", !list.isEmpty());
        this.primary = Collections.unmodifiableList(new ArrayList(list));
    }

    /**
     * Highlights at most one view, chosen by index-specific presets: 0 matches 0.2 within 0.01,
     * and 1 to 4 match 0.5, 1.0, 1.5 and 2.0 within 0.1. For example, f = 1.05 highlights index 2
     * only. When z is false, or the index is above 4, every view gets the plain color. The scale
     * is always applied afterwards.
     */
    public final void applyScaleHighlight(boolean z, float f) {
        SubtextView[] subtextViewArr = (SubtextView[]) this.tertiary;
        int length = subtextViewArr.length;
        for (int i = 0; i < length; i++) {
            if (z && ((i == 0 && Math.abs(f - 0.2f) < 0.01f) || ((i == 1 && Math.abs(f - 0.5f) < 0.1f) || ((i == 2 && Math.abs(f - 1.0f) < 0.1f) || ((i == 3 && Math.abs(f - 1.5f) < 0.1f) || (i == 4 && Math.abs(f - 2.0f) < 0.1f)))))) {
                subtextViewArr[i].setColors(-9718023, -9718023);
            } else {
                subtextViewArr[i].setColors(-328966, -328966);
            }
        }
        ((ScaleController) this.secondary).setScale(true, f);
    }

    /**
     * Only the first non-null creator ever stored wins, because the reference is set only from
     * null. When the flag is on, a creator from the lite SDK info is preferred, with a fallback to
     * the argument when that service is absent, returns null or throws RemoteException.
     */
    public final void setAdapterCreator(AdapterCreator adapterCreator) {
        AtomicReference atomicReference = (AtomicReference) this.tertiary;
        if (((Boolean) AdFlags.ADAPTER_CREATOR_ENABLED.get()).booleanValue()) {
            LiteSdkInfoService liteSdkInfo = (LiteSdkInfoService) this.secondary;
            AdapterCreator remoteCreator;
            if (liteSdkInfo != null) {
                try {
                    remoteCreator = liteSdkInfo.getAdapterCreator();
                } catch (RemoteException e) {
                    remoteCreator = null;
                }
            } else {
                remoteCreator = null;
            }
            if (remoteCreator == null) {
                remoteCreator = adapterCreator;
            }
            while (!atomicReference.compareAndSet(null, remoteCreator) && atomicReference.get() == null) {
            }
        } else {
            while (!atomicReference.compareAndSet(null, adapterCreator) && atomicReference.get() == null) {
            }
        }
    }

    /**
     * Needs initTrackOutput to have run first. The sample time is the last timestamp plus the
     * offset, or the tracker's first timestamp when no last timestamp is set. The sample is
     * dropped when either value is still unset. A changed offset rebuilds and re-emits the format
     * before the data is written, and the whole remaining buffer becomes one sample.
     */
    @Override
    public final void writeSampleData(ParsableBuffer buffer) {
        ((TimestampOffsetTracker) this.secondary).getClass();
        String tag = BinarySearchUtil.TAG;
        TimestampOffsetTracker tracker = (TimestampOffsetTracker) this.secondary;
        long timestamp;
        // Reads lastTimestamp and offset under the tracker's lock, so the two fields are
        // consistent with each other.
        synchronized (tracker) {
            long lastTimestamp = tracker.lastTimestamp;
            timestamp = lastTimestamp != -9223372036854775807L ? lastTimestamp + tracker.offset : tracker.getFirstTimestamp();
        }
        long offset = ((TimestampOffsetTracker) this.secondary).getOffset();
        if (timestamp != -9223372036854775807L && offset != -9223372036854775807L) {
            CaptionFormat captionFormat = (CaptionFormat) this.primary;
            if (offset != captionFormat.offset) {
                FormatBuilder builder = captionFormat.buildUpon();
                builder.offset = offset;
                CaptionFormat captionFormat2 = new CaptionFormat(builder);
                this.primary = captionFormat2;
                ((TrackOutputSink) this.tertiary).format(captionFormat2);
            }
            int bytesLeft = buffer.bytesLeft();
            ((TrackOutputSink) this.tertiary).sampleData(bytesLeft, buffer);
            ((TrackOutputSink) this.tertiary).sampleMetadata(timestamp, 1, bytesLeft, 0, null);
        }
    }

    /**
     * Rejects empty topics and topics containing a comma, because the comma separates items in the
     * persisted string. ArrayDeque.add always returns true, so every accepted topic schedules a
     * QueueSyncTask.
     */
    public final boolean enqueueTopic(String str) {
        if (!TextUtils.isEmpty(str) && !str.contains(",")) {
            synchronized (((ArrayDeque) this.secondary)) {
                boolean add = ((ArrayDeque) this.secondary).add(str);
                if (add) {
                    ((ScheduledThreadPoolExecutor) this.tertiary).execute(new QueueSyncTask(this, (byte) 0));
                }
                return add;
            }
        }
        return false;
    }

    /**
     * Stores the tracker, creates a track of type 5 under a newly generated id and emits the
     * initial format built by the String constructor; writeSampleData depends on both slots set
     * here.
     */
    @Override
    public final void initTrackOutput(TimestampOffsetTracker tracker, OutputFactory outputFactory, CaptionReader captionReader) {
        this.secondary = tracker;
        captionReader.generateNewId();
        captionReader.checkInitialized();
        TrackOutputSink output = outputFactory.track(captionReader.trackId, 5);
        this.tertiary = output;
        output.format((CaptionFormat) this.primary);
    }

    /**
     * Uses only the first item's value; an empty list or a null first value does nothing.
     * Otherwise it posts a ResultTask to the queue held in Utilities.globalQueue.
     */
    @Override
    public final void submitTask(ArrayList arrayList) {
        String str;
        if (!arrayList.isEmpty()) {
            str = ((ResultItem) arrayList.get(0)).value;
        } else {
            str = null;
        }
        if (str == null) {
            return;
        }
        Utilities.globalQueue.postRunnable(new ResultTask(str, (ResultSender) this.primary, (org.telegram.ui.ActionBar.BaseFragment) this.secondary, (Listener2) this.tertiary, (byte) 12));
    }

    /**
     * The table is a list of two-column rows keyed by object identity in column 0. An existing row
     * for KeyRegistry.HANDLER has its value replaced; otherwise the table is copied into one with
     * an extra row. For example, two rows without the handler become three, and row 2 receives it.
     */
    public final void putEntry(RegistryValue value) {
        Object[][] objArr;
        int i;
        PurchaseAndMediaHandler purchaseAndMediaHandler = KeyRegistry.HANDLER;
        int index = 0;
        while (true) {
            objArr = (Object[][]) this.tertiary;
            if (index >= objArr.length) {
                i = -1;
                break;
            } else {
                if (purchaseAndMediaHandler == objArr[index][0]) {
                    i = index;
                    break;
                }
                index++;
            }
        }
        if (i == -1) {
            // Array.newInstance with dimensions (n + 1, 2) creates a fresh Object[n + 1][2], into
            // which the old rows are copied.
            Object[][] objArr2 = (Object[][]) Array.newInstance((Class<?>) Object.class, objArr.length + 1, 2);
            Object[][] objArr3 = (Object[][]) this.tertiary;
            System.arraycopy(objArr3, 0, objArr2, 0, objArr3.length);
            this.tertiary = objArr2;
            i = objArr2.length - 1;
        }
        ((Object[][]) this.tertiary)[i] = new Object[]{purchaseAndMediaHandler, value};
    }

    /**
     * Checks the executor's thread first. cancel(false) does not interrupt a task that is already
     * running. cancelScheduled is called only when a future exists, which is its precondition.
     */
    public final void cancelFuture() {
        ((DelayedExecutor) this.tertiary).checkThread();
        Future future = (ScheduledFuture) this.secondary;
        if (future != null) {
            future.cancel(false);
            cancelScheduled();
        }
    }

    /**
     * Builds a new AdComponent on every call, pulling fresh values from the three providers stored
     * by the constructor.
     */
    @Override
    public final Object get() {
        ComponentOptions options = new ComponentOptions((byte) 1);
        ComponentFlags flags = new ComponentFlags((byte) 0);
        AdClock clock = (AdClock) ((AdClockProvider) this.primary).get();
        AdContext adContext = (AdContext) ((AdContextProvider) this.secondary).get();
        AdExecutor executor = (AdExecutor) ((AdExecutorProvider) this.tertiary).get();
        return new AdComponent(options, flags, clock, adContext, executor);
    }

    /**
     * Uses paint slot 0 with whatever gradient secondary currently holds. DST_OUT makes the draw
     * erase existing pixels in proportion to the gradient's alpha, and f in 0..1 maps to alpha
     * 0..255, so f = 0.5 gives 127.
     */
    public final void drawGradientEdge(Canvas canvas, RectF rectF, float f) {
        Paint[] paintArr = (Paint[]) this.primary;
        if (paintArr[0] == null) {
            Paint paint = new Paint(1);
            paintArr[0] = paint;
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        }
        paintArr[0].setShader((LinearGradient) this.secondary);
        paintArr[0].setAlpha((int) (255.0f * f));
        canvas.drawRect(rectF, paintArr[0]);
    }

    /**
     * Needs at least 9 bytes: two ints and an unsigned byte. Only that exact header combination
     * forwards the rest of the buffer to the LazyHolder; any other header is read and then
     * ignored. Shorter buffers are left untouched.
     */
    public final void consumeMetadata(long j, ParsableBuffer buffer) {
        if (buffer.bytesLeft() >= 9) {
            int m = buffer.readInt();
            int m2 = buffer.readInt();
            int A = buffer.readUnsignedByte();
            if (m == 434) {
                if (m2 == 1195456820 && A == 3) {
                    ((LazyHolder) this.tertiary).consume(j, buffer);
                    return;
                }
                return;
            }
            return;
        }
        return;
    }

    /**
     * Creates one track of type 3 per format in the primary list and stores its sink at the same
     * index. The number of formats and sinks always match, because the constructor sized the sink
     * array from the list. Each format's MIME type is checked against the two caption types;
     * selection flags, language, channel and init data are carried over.
     */
    public final void createCaptionTracks(OutputFactory outputFactory, CaptionReader captionReader) {
        int i = 0;
        while (true) {
            TrackOutputSink[] trackOutputSinkArr = (TrackOutputSink[]) this.secondary;
            if (i < trackOutputSinkArr.length) {
                captionReader.generateNewId();
                captionReader.checkInitialized();
                TrackOutputSink output = outputFactory.track(captionReader.trackId, 3);
                CaptionFormat captionFormat = (CaptionFormat) ((List) this.primary).get(i);
                String str = captionFormat.sampleMimeType;
                boolean z = true;
                if (!"application/cea-608".equals(str) && !"application/cea-708".equals(str)) {
                    z = false;
                }
                Checks.checkArgumentFormat(str, "Invalid closed caption MIME type provided: %s", z);
                FormatBuilder formatBuilder = new FormatBuilder();
                captionReader.checkInitialized();
                formatBuilder.id = captionReader.formatId;
                formatBuilder.containerMimeType = MimeTypeUtil.normalize("video/mp2t");
                formatBuilder.sampleMimeType = MimeTypeUtil.normalize(str);
                formatBuilder.selectionFlags = captionFormat.selectionFlags;
                formatBuilder.language = captionFormat.language;
                formatBuilder.channel = captionFormat.channel;
                formatBuilder.initData = captionFormat.initData;
                FormatUtil.apply(formatBuilder, output);
                trackOutputSinkArr[i] = output;
                i++;
            } else {
                return;
            }
        }
    }

    /**
     * Nothing is drawn when f is zero or negative. The gradient is created once, 16 units long
     * along y, and the matrix stretches and turns it onto the chosen edge: 0 rotates by -90
     * degrees from the left-top corner, 1 runs down from the left-top corner, 2 rotates by 90
     * degrees from the right-top corner, and 3 is flipped to rise from the bottom.
     */
    public final void drawEdgeGradient(Canvas canvas, RectF rectF, int i, float f) {
        Paint[] paintArr = (Paint[]) this.primary;
        Matrix matrix = (Matrix) this.tertiary;
        if (f <= 0.0f) {
            return;
        }
        if (((LinearGradient) this.secondary) == null) {
            this.secondary = new LinearGradient(0.0f, 0.0f, 0.0f, 16.0f, new int[]{-65536, 16711680}, new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP);
        }
        if (paintArr[i] == null) {
            Paint paint = new Paint(1);
            paintArr[i] = paint;
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        }
        paintArr[i].setShader((LinearGradient) this.secondary);
        matrix.reset();
        if (i == 0) {
            // Scaling by length / 16 stretches the 16-unit gradient over the whole edge; a
            // rectangle 320 wide gives a factor of 20.
            matrix.postScale(1.0f, rectF.width() / 16.0f);
            matrix.postRotate(-90.0f);
            matrix.postTranslate(rectF.left, rectF.top);
        } else if (i == 1) {
            matrix.postScale(1.0f, rectF.height() / 16.0f);
            matrix.postTranslate(rectF.left, rectF.top);
        } else if (i == 2) {
            matrix.postScale(1.0f, rectF.width() / 16.0f);
            matrix.postRotate(90.0f);
            matrix.postTranslate(rectF.right, rectF.top);
        } else if (i == 3) {
            matrix.postScale(1.0f, rectF.height() / 16.0f);
            matrix.postScale(1.0f, -1.0f);
            matrix.postTranslate(rectF.left, rectF.bottom);
        }
        ((LinearGradient) this.secondary).setLocalMatrix(matrix);
        // Shares the one gradient object among all edges, so its local matrix must be set
        // immediately before each draw.
        paintArr[i].setAlpha((int) (f * 255.0f));
        canvas.drawRect(rectF, paintArr[i]);
    }

    /**
     * Character code 44 is the comma; "a,b" yields "a", and a string without a comma is returned
     * whole.
     */
    public final String getFirstField() {
        String str = (String) this.secondary;
        int indexOf = str.indexOf(44);
        return indexOf < 0 ? str : str.substring(0, indexOf);
    }

    /**
     * Type codes that match 2 get the tertiary slot; every other type gets the secondary one.
     */
    public final ReaderSlot getReader(int type) {
        if (TypeCodes.matches(type, 2)) {
            return (ReaderSlot) this.tertiary;
        }
        return (ReaderSlot) this.secondary;
    }

    /**
     * The menu is anchored at the centre of the anchored item inside the cell's layout, offset by
     * the layout origin. It falls back to (0, 0) when the cell is of another type or the item is
     * not found. A forced anchor overrides z to true.
     */
    @Override
    public final void updateAnchor(View view, Anchor anchor, boolean z, boolean z2) {
        BaseFragment3 baseFragment3 = (BaseFragment3) this.tertiary;
        LongPressDetector cell = baseFragment3.findCell(((MessageObject) this.primary).getId(), true);
        float f = 0.0f;
        float f2 = 0.0f;
        if (cell instanceof GridCell) {
            ItemLayout layout = ((GridCell) cell).layout;
            LayoutItem item = layout.find(anchor);
            if (item != null) {
                f = layout.offsetX + item.left + (item.width / 2.0f);
                f2 = layout.offsetY + item.top + (item.height / 2.0f);
            }
        } else if (cell instanceof PremiumGiftDialog) {
            ItemLayout layout2 = ((PremiumGiftDialog) cell).layout;
            LayoutItem item2 = layout2.find(anchor);
            if (item2 != null) {
                f = layout2.offsetX + item2.left + (item2.width / 2.0f);
                f2 = layout2.offsetY + item2.top + (item2.height / 2.0f);
            }
        }
        if (anchor != null && anchor.forced) {
            z = true;
        }
        baseFragment3.showMenu(cell, (MessageObject) this.primary, (AnchorOptions) this.secondary, view, f, f2, anchor, false, z, z2, false);
    }

    /**
     * The cache is reused only when it is not stale, the weakly held bitmap is the same object,
     * and its generation id is unchanged; a redrawn bitmap therefore forces recomputation. Mode 3
     * returns a scaled copy, mode 4 averages the bottom tenth and every other mode averages the
     * top tenth. A null or recycled bitmap yields null in mode 3 and 0 otherwise.
     */
    public final Object getDominantColor(Bitmap bitmap) {
        BitmapCacheState state = (BitmapCacheState) this.primary;
        if (!state.stale) {
            Reference reference = state.bitmapRef;
            if ((reference != null ? (Bitmap) reference.get() : null) == bitmap
                    && (bitmap != null && !bitmap.isRecycled() ? bitmap.getGenerationId() : 0L) == state.generationId) {
                return this.tertiary;
            }
        }
        Object result;
        switch (((ColorMode) this.secondary).mode) {
            case 3:
                if (bitmap != null && !bitmap.isRecycled()) {
                    Bitmap scaled = Utilities.Y(Math.max(bitmap.getWidth() / 90.0f, bitmap.getHeight() / 120.0f), bitmap);
                    result = scaled;
                    scaled.setHasAlpha(false);
                    break;
                }
                result = null;
                break;
            case 4:
                if (bitmap != null && !bitmap.isRecycled()) {
                    int height = bitmap.getHeight();
                    int width = bitmap.getWidth();
                    // For a bitmap 200 pixels high, this averages rows 180 to 200; the integer
                    // division rounds the start row down.
                    result = Utilities.averageBitmapColor(bitmap, 0, height * 9 / 10, width, height);
                    break;
                }
                result = 0;
                break;
            default:
                if (bitmap != null && !bitmap.isRecycled()) {
                    int height = bitmap.getHeight();
                    // For a bitmap 200 pixels high, this averages rows 0 to 20.
                    result = Utilities.averageBitmapColor(bitmap, 0, 0, bitmap.getWidth(), height / 10);
                    break;
                }
                result = 0;
                break;
        }
        this.tertiary = result;
        // Holding the bitmap weakly keeps the cache from keeping it in memory; once it is
        // collected, the next call misses.
        state.bitmapRef = bitmap != null ? new WeakReference<>(bitmap) : null;
        state.generationId = bitmap != null && !bitmap.isRecycled() ? bitmap.getGenerationId() : 0L;
        state.stale = false;
        return this.tertiary;
    }

    @Override
    public final boolean isSupported() {
        return true;
    }

    /**
     * A resource reference is resolved through ColorResources first; when there is no reference or
     * that lookup returns null, the TypedArray's own getColorStateList is used.
     */
    public final ColorStateList getColorStateListAttr(int i) {
        TypedArray typedArray = (TypedArray) this.secondary;
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                ColorStateList list = ColorResources.load((Context) this.primary, resourceId);
                if (list != null) {
                    return list;
                }
            }
        }
        return typedArray.getColorStateList(i);
    }

    /**
     * When firebaseInstanceId.m returns false for the stored token, that token is returned at
     * once. Otherwise requests are merged per pair of the two strings: the first caller starts the
     * chain and records it in the pending map, and later callers with the same pair get that same
     * task.
     */
    @Override
    public final Object then(Task task) {
        FirebaseInstanceId firebaseInstanceId = (FirebaseInstanceId) this.primary;
        String str = (String) this.secondary;
        String str2 = (String) this.tertiary;
        String instanceId = firebaseInstanceId.f();
        TokenFormatter storedToken = firebaseInstanceId.i(str, str2);
        if (!firebaseInstanceId.m(storedToken)) {
            return Tasks.forResult(new TokenResult(storedToken.token));
        }
        RequestDeduplicator deduplicator = firebaseInstanceId.e;
        Task task3;
        synchronized (deduplicator) {
            Pair pair = new Pair(str, str2);
            Task task2 = (Task) ((SimpleMap) deduplicator.pending).get(pair);
            task3 = task2;
            if (task2 == null) {
                if (Log.isLoggable("FirebaseInstanceId", 3)) {
                    String valueOf = String.valueOf(pair);
                    StringBuilder sb = new StringBuilder(valueOf.length() + 24);
                    sb.append("Making new request for: ");
                    sb.append(valueOf);
                    Log.d("FirebaseInstanceId", sb.toString());
                }
                ComponentHolder componentHolder = firebaseInstanceId.d;
                componentHolder.getClass();
                // The chain fills a request bundle, converts it, runs the follow-up step, notifies
                // a success listener on the background executor, and finally continues on the
                // deduplicator's executor.
                Task continueWithTask = componentHolder.fillInstanceIdBundle(instanceId, str, str2, new Bundle()).continueWith(CallbackExecutors.DIRECT, new BundleConverter(componentHolder)).onSuccessTask(firebaseInstanceId.a, new TaggedHolder(firebaseInstanceId, str, str2, instanceId)).addOnSuccessListener(CallbackExecutors.BACKGROUND, new DeviceCheckInput(firebaseInstanceId, storedToken, (byte) 8)).continueWithTask((ThreadPoolExecutor) deduplicator.executor, new TaggedHolder3(deduplicator, pair, false, (byte) 18));
                ((SimpleMap) deduplicator.pending).put(pair, continueWithTask);
                task3 = continueWithTask;
            } else if (Log.isLoggable("FirebaseInstanceId", 3)) {
                String valueOf2 = String.valueOf(pair);
                StringBuilder sb2 = new StringBuilder(valueOf2.length() + 29);
                sb2.append("Joining ongoing request for: ");
                sb2.append(valueOf2);
                Log.d("FirebaseInstanceId", sb2.toString());
            }
        }
        return task3;
    }

    /**
     * Only kind 11 has a custom form, the request id and the secondary string joined by a colon.
     */
    @Override
    public final String toString() {
        switch (this.kind) {
            case 11:
                return ((RequestInfo) this.primary).id + ":" + (String) this.secondary;
            default:
                return super.toString();
        }
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }

    /**
     * A resource reference is loaded through DrawableResources; an attribute without a value, or
     * with a non-reference value, goes to TypedArray.getDrawable.
     */
    public final Drawable getDrawableAttr(int i) {
        int resourceId;
        TypedArray typedArray = (TypedArray) this.secondary;
        if (!typedArray.hasValue(i) || (resourceId = typedArray.getResourceId(i, 0)) == 0) {
            return typedArray.getDrawable(i);
        }
        return DrawableResources.load((Context) this.primary, resourceId);
    }

    /**
     * Returns null unless the attribute is a resource reference, because getResourceId gives 0 for
     * a missing attribute or an inline value. The shared cache is locked around the load.
     */
    public final Drawable getCachedDrawable(int i) {
        if (((TypedArray) this.secondary).hasValue(i)) {
            int resourceId = ((TypedArray) this.secondary).getResourceId(i, 0);
            if (resourceId != 0) {
                DrawableCache cache = DrawableCache.getInstance();
                Context context = (Context) this.primary;
                Drawable drawable;
                synchronized (cache) {
                    drawable = cache.manager.load(resourceId, context, true);
                }
                return drawable;
            }
        }
        return null;
    }

    /**
     * The TypedValue is created on first use and reused on later calls. A missing font resource,
     * or a restricted context, returns null without calling the callback here.
     */
    public final Typeface loadFont(int i, int i2, FontCallback fontCallback) {
        int resourceId = ((TypedArray) this.secondary).getResourceId(i, 0);
        if (resourceId != 0) {
            if (((TypedValue) this.tertiary) == null) {
                this.tertiary = new TypedValue();
            }
            Context context = (Context) this.primary;
            ThreadLocal threadLocal = FontResources.TEMP_VALUE;
            if (!context.isRestricted()) {
                return FontResources.loadFont(context, resourceId, (TypedValue) this.tertiary, i2, fontCallback, true);
            }
            return null;
        }
        return null;
    }

    /**
     * When a bitmap is present, each pixel becomes one luma byte, 0.299 R + 0.587 G + 0.114 B,
     * truncated, with alpha ignored. For example, (200, 100, 50) gives 59.8 + 58.7 + 5.7 = 124.2,
     * stored as 124. Values above 127 read back as negative signed bytes. Without a bitmap, the
     * prepared buffer in secondary is returned.
     */
    public final ByteBuffer getLuminanceBuffer() {
        Bitmap bitmap = (Bitmap) this.tertiary;
        if (bitmap != null) {
            if (bitmap == null) {
                return null;
            }
            int width = bitmap.getWidth();
            int height = ((Bitmap) this.tertiary).getHeight();
            int size = width * height;
            int[] pixels = new int[size];
            ((Bitmap) this.tertiary).getPixels(pixels, 0, width, 0, 0, width, height);
            byte[] luminance = new byte[size];
            for (int i = 0; i < size; i++) {
                float red = Color.red(pixels[i]) * 0.299f;
                float redGreen = Color.green(pixels[i]) * 0.587f + red;
                luminance[i] = (byte) (int) (Color.blue(pixels[i]) * 0.114f + redGreen);
            }
            return ByteBuffer.wrap(luminance);
        }
        return (ByteBuffer) this.secondary;
    }

    /**
     * Reuses or creates the paint for index i, clears any shader and sets a solid color with alpha
     * 255 times f; it returns the shared Paint, so callers must not keep settings they rely on
     * between calls.
     */
    public final Paint obtainPaint(float f, int i) {
        Paint[] paintArr = (Paint[]) this.primary;
        if (paintArr[i] == null) {
            Paint paint = new Paint(1);
            paintArr[i] = paint;
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        }
        paintArr[i].setShader(null);
        paintArr[i].setColor(-65536);
        paintArr[i].setAlpha((int) (255.0f * f));
        return paintArr[i];
    }

    /**
     * The argument order is rotated: the first argument goes to tertiary, the second to primary
     * and the third to secondary.
     */
    public VariantHolder(Object obj, Object obj2, Object obj3, byte b) {
        this.kind = b;
        this.tertiary = obj;
        this.primary = obj2;
        this.secondary = obj3;
    }

    /**
     * The boolean only distinguishes this overload; the arguments go to primary, secondary and
     * tertiary in order.
     */
    public VariantHolder(Object obj, Object obj2, Object obj3, boolean z, byte b) {
        this.kind = b;
        this.primary = obj;
        this.secondary = obj2;
        this.tertiary = obj3;
    }

    /**
     * Sets only the kind, so all three slots stay null.
     */
    public VariantHolder(byte b, boolean z) {
        this.kind = b;
    }

    /**
     * Kind 10: the context, its package name and the config name.
     */
    public VariantHolder(Context context, ConfigInfo configInfo) {
        this.kind = (byte) 10;
        this.primary = context;
        this.secondary = context.getPackageName();
        this.tertiary = configInfo.name;
    }

    /**
     * Kind 0, built by getInstance; the empty AtomicReference is later filled once by
     * setAdapterCreator.
     */
    public VariantHolder(Context context, LiteSdkInfoService liteSdkInfo) {
        this.kind = (byte) 0;
        this.tertiary = new AtomicReference<>();
        this.primary = context;
        this.secondary = liteSdkInfo;
    }

    /**
     * Starting stale guarantees that the first getDominantColor call computes a value instead of
     * returning the empty cache.
     */
    public VariantHolder(ColorMode colorMode) {
        this.kind = (byte) 4;
        BitmapCacheState state = new BitmapCacheState();
        state.stale = true;
        this.primary = state;
        this.secondary = colorMode;
    }

    /**
     * getClass rejects null services. primary and secondary both wrap the first service and
     * tertiary wraps the second.
     */
    public VariantHolder(ExecutorService executorService, ExecutorService executorService2) {
        this.kind = (byte) 1;
        executorService.getClass();
        executorService2.getClass();
        this.primary = new ExecutorWrapper(executorService);
        this.secondary = new ExecutorWrapper(executorService);
        Tasks.forResult(null);
        this.tertiary = new ExecutorWrapper(executorService2);
    }

    /**
     * Kind 27: one empty sink slot per caption format, filled by createCaptionTracks.
     * consumeMetadata forwards to the LazyHolder, which is created in mode 3.
     */
    public VariantHolder(List list) {
        this.kind = (byte) 27;
        this.primary = list;
        this.secondary = new TrackOutputSink[list.size()];
        LazyHolder lazyHolder = new LazyHolder(new DispatchAdapter(this, (byte) 8));
        this.tertiary = lazyHolder;
        lazyHolder.setMode(3);
    }

    /**
     * Kind 23. A null uid is replaced so that tertiary, bound as the uid in every overlay query,
     * is never null.
     */
    public VariantHolder(SqlitePersistence persistence, AnalyticsConnector connector, User user) {
        this.kind = (byte) 23;
        this.primary = persistence;
        this.secondary = connector;
        String uid = user.uid;
        this.tertiary = uid == null ? "" : uid;
    }

    /**
     * The initial format sets only the container and sample MIME types; writeSampleData later
     * swaps in copies that also carry the offset.
     */
    public VariantHolder(String mimeType) {
        this.kind = (byte) 20;
        FormatBuilder formatBuilder = new FormatBuilder();
        formatBuilder.containerMimeType = MimeTypeUtil.normalize("video/mp2t");
        formatBuilder.sampleMimeType = MimeTypeUtil.normalize(mimeType);
        this.primary = new CaptionFormat(formatBuilder);
    }

    /**
     * Kind 24, used by loadTopicQueue; the deque is both the queue and the lock for every queue
     * method.
     */
    public VariantHolder(SharedPreferences sharedPreferences, ScheduledThreadPoolExecutor scheduledThreadPoolExecutor) {
        this.kind = (byte) 24;
        this.secondary = new ArrayDeque<>();
        this.primary = sharedPreferences;
        this.tertiary = scheduledThreadPoolExecutor;
    }

    /**
     * Kind 19: a runnable with a copy-on-write list and a map.
     */
    public VariantHolder(Runnable runnable) {
        this.kind = (byte) 19;
        this.secondary = new CopyOnWriteArrayList<>();
        this.tertiary = new HashMap<>();
        this.primary = runnable;
    }

    /**
     * Kind 25, the attribute-reader layout; tertiary stays null until loadFont needs a TypedValue.
     */
    public VariantHolder(Context context, TypedArray typedArray) {
        this.kind = (byte) 25;
        this.primary = context;
        this.secondary = typedArray;
    }

    /**
     * Kind 9. Only the context, delayed executor and info collector are kept; the other arguments
     * are not stored.
     */
    public VariantHolder(Context context, DelayedExecutor delayedExecutor, InfoCollector infoCollector, User user, EventLogger eventLogger, SessionStore sessionStore, SettingsProvider settingsProvider) {
        this.kind = (byte) 9;
        this.primary = context;
        this.secondary = delayedExecutor;
        this.tertiary = infoCollector;
    }

    /**
     * Kind 3: cancelFuture and cancelScheduled need the DelayedExecutor in tertiary, and secondary
     * later holds the scheduled future.
     */
    public VariantHolder(DelayedExecutor delayedExecutor, Runnable runnable) {
        this.kind = (byte) 3;
        this.tertiary = delayedExecutor;
        this.primary = runnable;
    }

    /**
     * Registers an attach listener and, when the view is already attached, adds the pre-draw
     * callback to its current ViewTreeObserver. The observer is remembered in tertiary, so a later
     * switch can remove the callback from the old observer first.
     */
    public VariantHolder(View view, PreDrawCallback callback) {
        this.kind = (byte) 28;
        AttachListener attachListener = new AttachListener(this, (byte) 23);
        this.primary = view;
        this.secondary = callback;
        view.addOnAttachStateChangeListener(attachListener);
        if (view.isAttachedToWindow()) {
            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            ViewTreeObserver current = (ViewTreeObserver) this.tertiary;
            if (current != viewTreeObserver) {
                if (current != null) {
                    // A dead observer rejects listener changes, so removal is attempted only while
                    // it is alive.
                    if (current.isAlive()) {
                        ((ViewTreeObserver) this.tertiary).removeOnPreDrawListener(callback);
                    }
                    this.tertiary = null;
                }
                this.tertiary = viewTreeObserver;
                if (viewTreeObserver.isAlive()) {
                    viewTreeObserver.addOnPreDrawListener(callback);
                }
            }
        }
    }
}
