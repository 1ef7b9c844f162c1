/*
 * One class plays many unrelated roles: each constructor sets a byte tag and a target object that
 * holds that role's state. Most methods cast target to the type they expect and work on it
 * directly. A call meant for a different role therefore fails with ClassCastException or finds no
 * state. Only toString and onValue branch on the tag. Role 0 is a lazily created singleton around
 * a preferences store, built through obtain or getInstance. The byte-only constructor picks a
 * fresh state object from a small case table.
 */
package unnamed;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ThemeActivity;

// The byte tag selects which of the merged roles this instance plays; the target holds the role's state.
public final class TypedWrapper implements PreviewDelegate, ValueCallback2, ValueCallback4, PanelCallback, GestureDelegate, ContentQuery, InstanceFactory, ActionTarget, ValueProvider2, ResumeListener, CallbackHolder, ValueObserver, PipDelegate, TypeConstructor, ItemClickListener, BrightnessListener, DrawerCallbacks {

    /**
     * Fallback info source for the default branch of the byte constructor, used when the
     * reflective lookup fails.
     */
    public static final BasicInfoSource defaultFactory = new BasicInfoSource((byte) 1);
    /**
     * Set once under the class lock by getInstance; after that, the contexts passed in later are
     * ignored.
     */
    public static TypedWrapper sInstance;
    /**
     * Role tag fixed at construction; toString and onValue switch on it, while the other methods
     * rely on target having the right type.
     */
    public final byte name;
    /**
     * State for the current role; it may be null, for example for tag 25 or when no content
     * provider was found.
     */
    public Object target;

    public TypedWrapper(Context context) {
        this.name = (byte) 0;
        PrefsStore prefsStore = PrefsStore.getInstance(context);
        this.target = prefsStore;
        // prepare runs before the first getString call on the store.
        prefsStore.prepare();
        String accountKey = prefsStore.getString("defaultGoogleSignInAccount");
        // TextUtils.isEmpty treats null and "" alike, so a missing account key skips the options
        // lookup entirely.
        if (!TextUtils.isEmpty(accountKey)) {
            // The options are stored under a key built from "googleSignInOptions" and the account
            // key, so each account has its own entry.
            String optionsJson = prefsStore.getString(PrefsStore.buildKey("googleSignInOptions", accountKey));
            if (optionsJson != null) {
                try {
                    GoogleSignInOptions.C(optionsJson);
                } catch (JSONException e) {
                    // stored options that cannot be parsed are ignored
                }
            }
        }
    }

    /**
     * Role 21: wraps the handler in the executor that enqueueResponse posts to.
     */
    public TypedWrapper(Handler handler) {
        this.name = (byte) 21;
        this.target = new HandlerExecutor(handler, (byte) 3);
    }

    public TypedWrapper(byte type) {
        this.name = type;
        // Tag 3 gets one slot per CurrencyType constant, tag 18 gets the state cell used by
        // addValue and getCachedValue, tag 25 keeps a null target, tag 27 gets the list used by
        // addParam and toString, and any other tag gets a composite info source.
        switch (type) {
            case 3:
                this.target = new LazyExtractor[CurrencyType.values().length];
                return;
            case 18:
                this.target = new AtomicStateRef(UnsetPosition.NO_INDEX);
                return;
            case 25:
                return;
            case 27:
                this.target = new ArrayList<>();
                return;
            default: {
                // read for its class initialization only
                ProtoRuntime runtime = ProtoRuntime.instance;
                MessageInfoSource descriptorSource;
                try {
                    // The factory is looked up by class name; any failure, such as a missing class
                    // or method, an invocation error or a failed cast, falls back to
                    // defaultFactory.
                    descriptorSource = (MessageInfoSource) Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
                } catch (Exception unused) {
                    descriptorSource = defaultFactory;
                }
                // The generated source is placed ahead of the descriptor source in the array
                // handed to the composite.
                MessageInfoSource[] sources = {BasicInfoSource.generated, descriptorSource};
                CompositeInfoSource compositeSource = new CompositeInfoSource();
                compositeSource.sources = sources;
                Charset charset = ProtoInternal.charset;
                this.target = compositeSource;
                return;
            }
        }
    }

    /**
     * The caller supplies both the state and the tag and must keep them consistent with the
     * methods it will call.
     */
    public TypedWrapper(Object obj, byte b) {
        this.name = b;
        this.target = obj;
    }

    /**
     * Role 13: pointing the output's writer back at this wrapper means writeMessage passes this
     * wrapper to nested message writers.
     */
    public TypedWrapper(CodedOutput codedOutput) {
        this.name = (byte) 13;
        Charset charset = ProtoInternal.charset;
        this.target = codedOutput;
        codedOutput.writer = this;
    }

    public TypedWrapper(Context context, GestureDetector.OnGestureListener onGestureListener) {
        this.name = (byte) 24;
        this.target = new GestureDetector(context, onGestureListener, null);
    }

    /**
     * Role 23: acquireUnstableContentProviderClient returns null when no provider matches the Uri,
     * which is why close and queryProvider check for null.
     */
    public TypedWrapper(Context context, Uri uri) {
        this.name = (byte) 23;
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public static synchronized TypedWrapper obtain(Context context) {
        // Passes the application context, so the singleton is never built from an activity or
        // service context.
        return getInstance(context.getApplicationContext());
    }

    public static synchronized TypedWrapper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TypedWrapper(context);
        }
        return sInstance;
    }

    /**
     * Role 21. The request is marked delivered under its own lock before the marker is added and
     * the delivery is posted to the handler executor.
     */
    public final void enqueueResponse(NetRequest netRequest, AppUpdater appUpdater, DispatchTask dispatchTask) {
        synchronized (netRequest.lock) {
            netRequest.responseDelivered = true;
        }
        netRequest.addMarker("post-response");
        ((HandlerExecutor) this.target).execute(new DelayedAction(netRequest, appUpdater, dispatchTask, false, (byte) 5));
    }

    @Override
    public final void onItemsUpdated(int i, ArrayList arrayList) {
    }

    @Override
    public final void addListener(MovingView movingView) {
        ((AnimatedPanel) this.target).setMovingView(movingView);
    }

    /**
     * Role 27: stores "key=value" text; for example, addParam(5, "limit") adds "limit=5", and
     * toString then prints "[limit=5]".
     */
    public final void addParam(Object obj, String str) {
        ((ArrayList) this.target).add(new StringBuilder(str).append("=").append(obj).toString());
    }

    /**
     * Role 18: lock-free update loop that retries until compareAndSet succeeds against the exact
     * value that was read. The stored nullSentinel stands for null and is turned into null for the
     * checks. A ResetState or the NO_INDEX start value is replaced by the incoming state. A
     * TaggedPayload is replaced only by a state with a higher order: with order 2 stored, an
     * incoming order 5 wins, while an incoming order 1 leaves order 2 in place. A TerminalState is
     * kept. Any other stored state throws EvalException.
     */
    public final void addValue(ContinuationState2 continuationState2) {
        // Calling getClass on a null argument throws NullPointerException before the loop starts.
        continuationState2.getClass();
        AtomicStateRef stateRef = (AtomicStateRef) this.target;
        Object current;
        Object next;
        do {
            current = UnsafeHolder.UNSAFE.getObjectVolatile(stateRef, AtomicStateRef.VALUE_OFFSET);
            next = Preconditions5.nullSentinel;
            if (current == next) {
                current = null;
            }
            ContinuationState2 state = (ContinuationState2) current;
            if (state instanceof ResetState || SentinelUtils.equalsNullable(state, UnsetPosition.NO_INDEX)) {
                state = continuationState2;
            } else if (state instanceof TaggedPayload) {
                if (continuationState2.order > state.order) {
                    state = continuationState2;
                }
            } else if (!(state instanceof TerminalState)) {
                throw new EvalException((byte) 6);
            }
            // A null read is turned back into the sentinel so compareAndSet compares against what
            // the cell actually holds.
            if (current == null) {
                current = next;
            }
            // If the chosen state is null, the sentinel is written instead of null.
            if (state != null) {
                next = state;
            }
        } while (!stateRef.compareAndSet(current, next));
    }

    /**
     * Role 0: clears every preference under the store's lock, and the finally block releases the
     * lock even if apply throws.
     */
    public final synchronized void clearAll() {
        PrefsStore prefsStore = (PrefsStore) this.target;
        prefsStore.lock.lock();
        try {
            prefsStore.preferences.edit().clear().apply();
        } finally {
            prefsStore.lock.unlock();
        }
    }

    @Override
    public final void close() {
        // Role 23: there may be no client to release.
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.target;
        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
    }

    @Override
    public final long getDuration() {
        // Returns a constant here; no role state is read.
        return 0L;
    }

    @Override
    public final float getAlpha() {
        return 0.0f;
    }

    @Override
    public final int getCount() {
        return 0;
    }

    @Override
    public final CharSequence getContentDescription() {
        return " ";
    }

    @Override
    public final View getContentView() {
        // The next three getters read fields of the ChatFragment4 target without any null check.
        return ((ChatFragment4) this.target).currentView;
    }

    @Override
    public final int getFooterHeight() {
        return ((ChatFragment4) this.target).footerHeight;
    }

    @Override
    public final View getHeaderView(LaunchActivity launchActivity) {
        return null;
    }

    @Override
    public final int getMode() {
        return 0;
    }

    @Override
    public final int getOffsetTop() {
        return ((ChatFragment4) this.target).offsetTop;
    }

    @Override
    public final int getRotation() {
        return 0;
    }

    @Override
    public final PanelState getState() {
        return null;
    }

    /**
     * Role 18: turns the sentinel into null, so a null result means no state has been stored yet.
     */
    public final ContinuationState2 getCachedValue() {
        AtomicStateRef stateRef = (AtomicStateRef) this.target;
        Object objectVolatile = UnsafeHolder.UNSAFE.getObjectVolatile(stateRef, AtomicStateRef.VALUE_OFFSET);
        if (objectVolatile == Preconditions5.nullSentinel) {
            return null;
        }
        return (ContinuationState2) objectVolatile;
    }

    /**
     * Each call counts one child as prepared, and the merged track list is built only when the
     * pending count drops to zero or below. The first pass sums the group counts to size the
     * array. The second pass copies the groups in child order: children with 2 and 3 groups fill
     * slots 0–1 and 2–4. The callback is told only after trackGroups is replaced.
     */
    public final void rebuildIfIdle() {
        MergedPeriod mergedPeriod = (MergedPeriod) this.target;
        int i = mergedPeriod.pendingCount - 1;
        mergedPeriod.pendingCount = i;
        if (i > 0) {
            return;
        }
        ChildPeriod[] periods = mergedPeriod.periods;
        int i2 = 0;
        for (ChildPeriod childPeriod : periods) {
            childPeriod.assertPrepared();
            i2 += childPeriod.trackGroups.count;
        }
        TrackEntry[] entries = new TrackEntry[i2];
        ChildPeriod[] currentPeriods = mergedPeriod.periods;
        int i3 = 0;
        for (ChildPeriod childPeriod2 : currentPeriods) {
            childPeriod2.assertPrepared();
            int groupCount = childPeriod2.trackGroups.count;
            for (int i4 = 0; i4 < groupCount; i4++) {
                childPeriod2.assertPrepared();
                entries[i3] = childPeriod2.trackGroups.get(i4);
                i3++;
            }
        }
        mergedPeriod.trackGroups = new TrackKey(entries);
        mergedPeriod.callback.onPrepared(mergedPeriod);
    }

    @Override
    public final void onChildLoadRequested(LoadablePeriod loadablePeriod) {
        ChildPeriod childPeriod = (ChildPeriod) loadablePeriod;
        MergedPeriod mergedPeriod = (MergedPeriod) this.target;
        // Whichever child asks, the merged period itself is passed to the callback.
        mergedPeriod.callback.onContinueLoadingRequested(mergedPeriod);
    }

    @Override
    public final void onBrightnessChanged(boolean z, float f) {
        IconSeekBarLayout iconSeekBarLayout = (IconSeekBarLayout) this.target;
        // The brightness is compared as whole percent before and after the update. Going from
        // 0.501 to 0.509 stays at 50 and stores the new value silently, while going from 0.50 to
        // 0.51 refreshes the info row and re-runs checkAutoNight.
        int i = (int) (Theme.autoNightBrightness * 100.0f);
        Theme.autoNightBrightness = f;
        if (i != (int) (f * 100.0f)) {
            ThemeActivity themeActivity = iconSeekBarLayout.parentCell.activity;
            HolderBase holder = (ThemeRowHolder) themeActivity.listView.findViewHolderForAdapterPosition(themeActivity.brightnessInfoRow);
            // The holder is null when the info row is not currently bound, so only the theme check
            // runs.
            if (holder != null) {
                ((PlaceholderView) holder.view).setText(LocaleController.formatString(2131753630, "AutoNightBrightnessInfo", null, (int) (Theme.autoNightBrightness * 100.0f)));
            }
            Theme.checkAutoNight(true);
        }
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onDrag(float f) {
        Point point = AndroidUtilities.displaySize;
        // The preview only moves in landscape, meaning the display is wider than it is tall.
        if (point.x > point.y) {
            ((AnimatedPanel) this.target).movePreviewFragment(f);
        }
    }

    /**
     * Always reports the click as handled. The view's tag must be a Long. A missing or differently
     * typed tag, or a failure while opening, is logged and swallowed.
     */
    @Override
    public final boolean onItemClick(int i, View view) {
        SlideState slideState = (SlideState) this.target;
        ChatListener chatListener = slideState.chatListener;
        if (chatListener == null) {
            return true;
        }
        try {
            long tagId = ((Long) view.getTag()).longValue();
            int account = slideState.currentAccount;
            ((ChatOpener) chatListener).openChat(account, tagId);
            return true;
        } catch (Exception e) {
            Logger2.logError(e);
            return true;
        }
    }

    @Override
    public final boolean onItemLongClick(int i, View view) {
        return false;
    }

    @Override
    public final void onPageSelected(int i) {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
        PhotoHolder photoHolder = ((ChatFragment4) this.target).photoHolder;
        // An open photo holder is closed on resume: owner state is restored, the holder is hidden
        // and its animator is reset.
        if (photoHolder != null && photoHolder.isOpen) {
            photoHolder.owner.restoreState();
            photoHolder.hide();
            photoHolder.animator.reset(true, true);
        }
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onTimeChanged(long j) {
    }

    @Override
    public final long getTimestamp() {
        return 0L;
    }

    @Override
    public final void onViewClicked(View view) {
    }

    @Override
    public final void onViewDetached(View view) {
    }

    @Override
    public final void onViewAdded(View view) {
    }

    @Override
    public final void onViewRemoved(View view) {
    }

    @Override
    public final void onVisibilityChanged(boolean z) {
        // The drawer is refreshed only when the view becomes visible, never when it is hidden.
        if (z) {
            DrawerOwner drawerOwner = ((LaunchActivity) this.target).drawerOwner;
            if (drawerOwner != null) {
                drawerOwner.refresh();
            }
        }
    }

    @Override
    public final void postDelayedUpdate(int i, int i2, boolean z) {
        // Only the first argument reaches the runnable, which runs on the UI thread 50 ms later.
        AndroidUtilities.runOnUIThread(new IndexedRunnable(this, i, (byte) 6), 50L);
    }

    @Override
    public final Cursor queryProvider(Uri uri, String[] strArr, String[] strArr2) {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.target;
        if (contentProviderClient == null) {
            return null;
        }
        try {
            // The selection is fixed to "query = ?", with the second array as its arguments and no
            // sort order. A RemoteException is logged and gives null, the same result as having no
            // client.
            return contentProviderClient.query(uri, strArr, "query = ?", strArr2, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    @Override
    public final void finish() {
        Point point = AndroidUtilities.displaySize;
        // Like onDrag, this acts only in landscape.
        if (point.x > point.y) {
            ((AnimatedPanel) this.target).finishPreviewFragment();
        }
    }

    @Override
    public final View getView() {
        return (VoiceLiveOverlay) this.target;
    }

    @Override
    public final void getBounds(RectF rectF) {
        rectF.set(((VoiceLiveOverlay) this.target).bounds);
    }

    @Override
    public final void getInsets(Rect rect) {
        rect.setEmpty();
    }

    @Override
    public final boolean hasPendingChanges() {
        ChatFragment4 fragment = (ChatFragment4) this.target;
        // Returns false only when the main view is showing, the fragment is ready and the
        // account's premium product type is "inapp"; in every other case it returns true. Calling
        // equals on the literal keeps a null product type from throwing.
        return (fragment.currentView == fragment.mainView && fragment.ready && "inapp".equals(MessagesController.getInstance(fragment.currentAccount).config.premiumInfo.productType)) ? false : true;
    }

    /**
     * Writes the pairs as "key=value", with the joiner's separator only between pairs: entries a=1
     * and b=2 with ", " give "a=1, b=2". An empty iterator writes nothing.
     */
    public final void appendEntries(StringBuilder sb, Iterator it) throws IOException {
        EntryJoiner entryJoiner = (EntryJoiner) this.target;
        if (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            sb.append(EntryJoiner.asText(entry.getKey()));
            sb.append("=");
            sb.append(EntryJoiner.asText(entry.getValue()));
            while (it.hasNext()) {
                sb.append((CharSequence) entryJoiner.separator);
                Map.Entry entry2 = (Map.Entry) it.next();
                sb.append(EntryJoiner.asText(entry2.getKey()));
                sb.append("=");
                sb.append(EntryJoiner.asText(entry2.getValue()));
            }
        }
    }

    @Override
    public final void refresh() {
        ((ChatFragment4) this.target).reload();
    }

    @Override
    public final void setup(SlideController slideController) {
    }

    @Override
    public final void setPillHidden(boolean z) {
        ((VoiceLiveOverlay) this.target).setLanguagePillHidden(z);
    }

    @Override
    public final void setSelection(int i, boolean z) {
        // The boolean argument is ignored; the toggle is always invalidated with true after the
        // index is set.
        ToggleView toggleView = ((ToggleHost) this.target).toggleView;
        toggleView.selectedIndex = i;
        toggleView.invalidateState(true);
    }

    @Override
    public final void dispatchBundle(Bundle bundle) {
        ((EventSink) this.target).send("", "", bundle);
    }

    @Override
    public final void onFrameCaptured(SurfaceTexture surfaceTexture, Bitmap bitmap) {
    }

    @Override
    public final boolean supportsSliding() {
        return false;
    }

    @Override
    public final boolean supportsPreviewing() {
        return false;
    }

    /**
     * Role 13: group encoding. A start tag with wire type 3 and an end tag with wire type 4 share
     * the field number and surround the nested message, which is written through the output's
     * writer.
     */
    public final void writeMessage(int i, Object obj, MessageWriter messageWriter) throws IOException {
        CodedOutput codedOutput = (CodedOutput) this.target;
        MessageType message = (MessageType) obj;
        codedOutput.writeTag(i, 3);
        messageWriter.writeTo(message, codedOutput.writer);
        codedOutput.writeTag(i, 4);
    }

    @Override
    public final boolean isAnimating() {
        return false;
    }

    @Override
    public final boolean isDetached() {
        return false;
    }

    @Override
    public final boolean isFinished() {
        return false;
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final boolean isRunning() {
        return false;
    }

    @Override
    public final boolean isSelected() {
        return false;
    }

    @Override
    public final boolean isVisible() {
        return false;
    }

    @Override
    public final void onDraw(Canvas canvas, int i, int i2) {
    }

    @Override
    public final void onPageScrolled(float f) {
    }

    @Override
    public final void onProgress(float f) {
    }

    @Override
    public final void reset() {
        ChatFragment4 fragment = (ChatFragment4) this.target;
        // The pending state is cleared first so updateState runs with none.
        fragment.pendingState = null;
        fragment.updateState();
    }

    @Override
    public final boolean shouldHandle(boolean z, float f, TouchInfo touchInfo) {
        return false;
    }

    /**
     * The target is a Type. A parameterized type whose first argument is a Class gives a new
     * EnumMap keyed by that class, so EnumMap<Color, String> yields new EnumMap(Color.class). Any
     * other shape goes to failInvalid, and null is returned if that call returns.
     */
    @Override
    public final Object provide() {
        Type type = (Type) this.target;
        if (type instanceof ParameterizedType) {
            Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (type2 instanceof Class) {
                return new EnumMap((Class) type2);
            }
            TaggedAdapter.failInvalid(type, "Invalid EnumMap type: ");
        } else {
            TaggedAdapter.failInvalid(type, "Invalid EnumMap type: ");
        }
        return null;
    }

    @Override
    public final String toString() {
        switch (this.name) {
            case 27:
                // Tag 27 prints the addParam list; every other tag uses the default Object text.
                return ((ArrayList) this.target).toString();
            default:
                return super.toString();
        }
    }

    @Override
    public final void onValue(Object obj) {
        // Tag 6 applies a non-null chunk and then posts null to the loading state, creating that
        // state the first time it is needed; a null chunk is ignored. Every other tag treats the
        // value as status text. It cancels the pending hide, sets the text if the view exists and
        // reposts the hide 2000 ms later, so each new message restarts the two-second timer.
        switch (this.name) {
            case 6:
                ChunkSink chunkSink = (ChunkSink) obj;
                ChunkListFragment fragment = (ChunkListFragment) this.target;
                if (chunkSink != null) {
                    fragment.applyChunk(chunkSink);
                    DeferredLoadViewModel deferredLoadViewModel = fragment.viewModel;
                    StateLiveData loadingState = deferredLoadViewModel.loadingState;
                    if (loadingState == null) {
                        loadingState = new StateLiveData();
                        deferredLoadViewModel.loadingState = loadingState;
                    }
                    DeferredLoadViewModel.postValue(loadingState, null);
                }
                break;
            default:
                CharSequence charSequence = (CharSequence) obj;
                StatusBarPanel panel = (StatusBarPanel) this.target;
                Handler handler = panel.handler;
                FrameUpdateTask hideTask = panel.hideTask;
                handler.removeCallbacks(hideTask);
                TextView textView = panel.statusView;
                if (textView != null) {
                    textView.setText(charSequence);
                }
                handler.postDelayed(hideTask, 2000L);
                break;
        }
    }
}
