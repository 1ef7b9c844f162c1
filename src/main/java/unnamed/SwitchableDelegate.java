/*
 * Adapts many unrelated callback interfaces onto one object holding a kind byte and an untyped
 * target; most callbacks cast target to the one type they need, so each method works only on an
 * instance built around that type. Constructors pick the target: a container chosen by kind, a
 * size array, a wrapper, a keyset holder, a flag, or any supplied object. Audio renderer callbacks
 * relay events by posting a runnable to the handler in the renderer's a0 holder, dropping them
 * when it is null. A kind 7 LongSparseArray target serves as a three-level long-keyed map for
 * putEntry, getEntry and removeEntry.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.util.LongSparseArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.decoder.ffmpeg.FfmpegAudioRenderer;

import com.google.android.ads.mediationtestsuite.activities.ConfigurationItemDetailActivity;
import com.google.android.ads.mediationtestsuite.dataobjects.BatchAdRequestManager;
import com.google.android.material.appbar.AppBarLayout;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Emoji;
import org.telegram.messenger.FileLog;
import org.telegram.tgnet.TLRPC;

public final class SwitchableDelegate implements EventSink, ValueCallback4, ProgressHost, ConfigListener, ChatsListener, QueryListener, TextReplaceHost, MenuItemClickListener, ValueProvider2, ResultCallback9, OnApplyWindowInsetsListener, SizeProvider, Provider6, PlaybackListener, UserLookup, SinkListener {
    public static final DelegateFactory DEFAULT_FACTORY = new DelegateFactory((byte) 0);
    public static final Object LOCK = new Object();
    /**
     * Chosen once per instance; besides the container choice in the byte constructor,
     * getCornerRadius, getSize and onStateChanged take their ChartData branch only for 8 and treat
     * every other value as a StarsTransactionsFragment.
     */
    public final byte kind;
    /**
     * Never reassigned after construction; a method that casts it to the wrong type throws
     * ClassCastException instead of failing quietly.
     */
    public final Object target;

    public SwitchableDelegate(byte kind) {
        this.kind = kind;
        // The kind decides which container backs this delegate
        switch (kind) {
            // Only this container works as the outer level of the nested map used by putEntry,
            // getEntry and removeEntry.
            case 7:
                this.target = new LongSparseArray<>();
                return;
            case 19:
                this.target = new ConcurrentHashMap<>(16);
                return;
            // Weak keys let an element drop out of the set once nothing else refers to it.
            case 28:
                this.target = Collections.newSetFromMap(new WeakHashMap<>());
                return;
            // Access order true makes iteration run from least to most recently accessed, so a get
            // also reorders entries.
            case 29:
                this.target = new LinkedHashMap<>(0, 0.75F, true);
                return;
            // Any kind not listed, including the kinds set by other constructors if passed here,
            // gets whatever TargetFactory.create returns.
            default:
                this.target = TargetFactory.create();
                return;
        }
    }

    /**
     * Size list with kind 5: slot 0 holds the main size and each following slot one pair from
     * extraSizes. For width 540, height 1200 and extraSizes {1200, 540} the array has 2 entries;
     * an odd trailing value is dropped because the length is halved with integer division.
     */
    public SwitchableDelegate(int width, int height, int[] extraSizes) {
        this.kind = 5;
        this.target = new SplitSize[extraSizes.length / 2 + 1];
        ((SplitSize[]) this.target)[0] = new SplitSize(width, height);
        // extraSizes holds (width, height) pairs
        for (int i = 0; i < extraSizes.length / 2; i++) {
            ((SplitSize[]) this.target)[i + 1] = new SplitSize(extraSizes[i * 2], extraSizes[i * 2 + 1]);
        }
    }

    /**
     * Kind 21; the editText is wrapped rather than stored directly.
     */
    public SwitchableDelegate(EditText editText) {
        this.target = new EditTextHolder(editText);
        this.kind = 21;
    }

    /**
     * Kind 2; a null keysetName fails before any context or preferences access. The target is the
     * keyset holder carried in the config, and getKeysetHandle depends on it.
     */
    public SwitchableDelegate(KeysetConfig config) {
        this.kind = 2;
        Context context = (Context) config.context;
        String keysetName = (String) config.keysetName;
        String prefFileName = (String) config.prefFileName;
        if (keysetName == null) {
            ErrorHelper.throwIllegalArgument("keysetName cannot be null");
            throw null;
        }
        Context applicationContext = context.getApplicationContext();
        // With no file name the default shared preferences are used, otherwise the named file in
        // private mode (0).
        if (prefFileName == null) {
            PreferenceManager.getDefaultSharedPreferences(applicationContext).edit();
        } else {
            applicationContext.getSharedPreferences(prefFileName, 0).edit();
        }
        this.target = (KeysetHolder) config.keysetHolder;
    }

    /**
     * No checks: the caller must pair a kind with a target of the type the intended callbacks cast
     * to.
     */
    public SwitchableDelegate(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 4; an AtomicBoolean lets the flag be read and changed across threads without locking.
     */
    public SwitchableDelegate(boolean isFullScreen) {
        this.target = new AtomicBoolean(isFullScreen);
        this.kind = 4;
    }

    /**
     * The listener is checked before the looper, so when both are null the listener message is the
     * one reported.
     */
    public static LocationListener2 newListenerHolder(Looper looper, Object listener, String str) {
        Preconditions2.checkNotNull(listener, "Listener must not be null");
        Preconditions2.checkNotNull(looper, "Looper must not be null");
        return new LocationListener2(looper, listener, str);
    }

    /**
     * Uses half the display size, truncated to int. A square half size gives one entry; type 3
     * adds the rotated size as a second entry; otherwise the size is kept when "type is 1" matches
     * "portrait" and swapped if not. For a 1080x2400 display: half is 540x1200, portrait; type 1
     * gives (540,1200), type 2 gives (1200,540), type 3 gives (540,1200) plus (1200,540).
     */
    public static SwitchableDelegate createHalfScreenSplit(int splitType) {
        Point screenSize = AndroidUtilities.displaySize;
        int halfWidth = (int) (screenSize.x * 0.5f);
        int halfHeight = (int) (screenSize.y * 0.5f);
        if (halfWidth == halfHeight) {
            return new SwitchableDelegate(halfWidth, halfHeight, new int[0]);
        }
        if (splitType == 3) {
            return new SwitchableDelegate(halfWidth, halfHeight, new int[]{halfHeight, halfWidth});
        }
        boolean isTypeOne = splitType == 1;
        boolean isPortrait = halfWidth < halfHeight;
        if (isTypeOne == isPortrait) {
            return new SwitchableDelegate(halfWidth, halfHeight, new int[0]);
        }
        return new SwitchableDelegate(halfHeight, halfWidth, new int[0]);
    }

    @Override
    public final void onListUpdated(ArrayList arrayList) {
    }

    /**
     * Relays the counts as a FileLoadEvent on the renderer's handler; no handler means the stats
     * are lost.
     */
    @Override
    public final void onBufferStats(long first, int count, long second) {
        MultiTypeHolder multiTypeHolder = ((FfmpegAudioRenderer) this.target).a0;
        Handler handler = (Handler) multiTypeHolder.primary;
        if (handler != null) {
            handler.post(new FileLoadEvent(multiTypeHolder, count, first, second, (byte) 0));
        }
    }

    /**
     * Reads and removes the value under innerKey, returning null if the outer or middle level is
     * missing. Emptied inner and middle arrays stay in place.
     */
    public final Object removeEntry(long outerKey, long middleKey, long innerKey) {
        LongSparseArray longSparseArray = (LongSparseArray) ((LongSparseArray) this.target).get(outerKey);
        if (longSparseArray != null) {
            LongSparseArray longSparseArray2 = (LongSparseArray) longSparseArray.get(middleKey);
            if (longSparseArray2 != null) {
                Object obj = longSparseArray2.get(innerKey);
                longSparseArray2.remove(innerKey);
                return obj;
            }
        }
        return null;
    }

    /**
     * The result depends only on the target's headerMode, taken from ChartData for kind 8 and from
     * StarsTransactionsFragment for any other kind.
     */
    @Override
    public final float getCornerRadius() {
        switch (this.kind) {
            case 8:
                return MathUtils2.clampMin(9.66f, HeaderInsetController.getHeaderOffset(((ChartData) this.target).headerMode), 0);
            default:
                return MathUtils2.clampMin(9.66f, HeaderInsetController.getHeaderOffset(((StarsTransactionsFragment) this.target).headerMode), 0);
        }
    }

    /**
     * Synchronized on this instance, so concurrent callers obtain handles from the holder one at a
     * time.
     */
    public final synchronized KeysetSnapshot getKeysetHandle() throws GeneralSecurityException {
        return ((KeysetHolder) this.target).getHandle();
    }

    /**
     * The renderer's y0 flag is set before posting, so it changes even when no handler is present
     * to receive the event.
     */
    @Override
    public final void onStart(long time) {
        FfmpegAudioRenderer ffmpegAudioRenderer = (FfmpegAudioRenderer) this.target;
        ffmpegAudioRenderer.y0 = true;
        MultiTypeHolder multiTypeHolder = ffmpegAudioRenderer.a0;
        Handler handler = (Handler) multiTypeHolder.primary;
        if (handler != null) {
            handler.post(new TranslationCallback2(multiTypeHolder, time, (byte) 2));
        }
    }

    /**
     * Kind 8 reports ChartData.size directly; every other kind adds baseSize and extraSize of the
     * fragment.
     */
    @Override
    public final int getSize() {
        byte b = this.kind;
        Object obj = this.target;
        switch (b) {
            case 8:
                return ((ChartData) obj).size;
            default:
                return ((StarsTransactionsFragment) obj).baseSize + ((StarsTransactionsFragment) obj).extraSize;
        }
    }

    @Override
    public final void onSinkUpdate() {
        ((FfmpegAudioRenderer) this.target).u();
    }

    /**
     * Rejects every value.
     */
    @Override
    public final boolean accepts(int value) {
        return false;
    }

    /**
     * Posts with tag 1, while onTypeCodeStarted posts the same runnable type with tag 0.
     */
    @Override
    public final void onTypeCodeEnded(TypeCode typeCode) {
        MultiTypeHolder multiTypeHolder = ((FfmpegAudioRenderer) this.target).a0;
        Handler handler = (Handler) multiTypeHolder.primary;
        if (handler != null) {
            handler.post(new TypeCodeEventRunnable(multiTypeHolder, typeCode, (byte) 1));
        }
    }

    @Override
    public final void markPending() {
        ((FfmpegAudioRenderer) this.target).r0 = true;
    }

    @Override
    public final void onTypeCodeStarted(TypeCode typeCode) {
        MultiTypeHolder multiTypeHolder = ((FfmpegAudioRenderer) this.target).a0;
        Handler handler = (Handler) multiTypeHolder.primary;
        if (handler != null) {
            handler.post(new TypeCodeEventRunnable(multiTypeHolder, typeCode, (byte) 0));
        }
    }

    /**
     * getClass() throws on a null exception before the continuation is touched. Resumption happens
     * only while the state is still pending, so a late or repeated failure after completion is
     * ignored; the exception reaches the continuation wrapped in a FailureWrapper.
     */
    @Override
    public final void accept(Object obj) {
        CredentialException exception = (CredentialException) obj;
        exception.getClass();
        ContinuationHandle continuation = (ContinuationHandle) this.target;
        if (continuation.getState() instanceof PendingState) {
            continuation.resumeWith(new FailureWrapper(exception));
        }
    }

    @Override
    public final boolean isAvailable() {
        return true;
    }

    @Override
    public final void onValueChanged(float value) {
    }

    @Override
    public final void onOpened() {
    }

    /**
     * Same relay pattern as the other renderer events, carrying the id with tag 4.
     */
    @Override
    public final void onIdChanged(int id) {
        MultiTypeHolder multiTypeHolder = ((FfmpegAudioRenderer) this.target).a0;
        Handler handler = (Handler) multiTypeHolder.primary;
        if (handler != null) {
            handler.post(new IntEventRunnable(multiTypeHolder, id, (byte) 4));
        }
    }

    @Override
    public final void onClosed() {
    }

    /**
     * Yields an empty result when the panel has no user list yet, rather than failing.
     */
    @Override
    public final LookupResult findById(long id) {
        UserListView userList = ((AnimatedPanel) this.target).userList;
        return LookupResult.of(userList != null ? userList.findById(id) : null);
    }

    @Override
    public final void onFlagChanged(boolean enabled) {
        MultiTypeHolder multiTypeHolder = ((FfmpegAudioRenderer) this.target).a0;
        Handler handler = (Handler) multiTypeHolder.primary;
        if (handler != null) {
            handler.post(new BooleanEventRunnable(multiTypeHolder, enabled, (byte) 3));
        }
    }

    @Override
    public final void onCleared() {
    }

    /**
     * Insets are stored only when the bar fits system windows, otherwise null is stored. Only a
     * change triggers work: the bar then draws only if V is set and the top inset is positive, and
     * layout is requested. The incoming insets are returned unconsumed.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat rootWindowInsets) {
        AppBarLayout appBarLayout = (AppBarLayout) this.target;
        WeakHashMap weakHashMap = ViewRegistry.views;
        WindowInsetsCompat rootWindowInsets2 = appBarLayout.getFitsSystemWindows() ? rootWindowInsets : null;
        if (!Objects.equals(appBarLayout.h, rootWindowInsets2)) {
            appBarLayout.h = rootWindowInsets2;
            appBarLayout.setWillNotDraw(!(appBarLayout.V != null && appBarLayout.getTopInset() > 0));
            appBarLayout.requestLayout();
        }
        return rootWindowInsets;
    }

    /**
     * Builds a new ActivityTracker on each call, using the holder's executor.
     */
    @Override
    public final Object get() {
        return new ActivityTracker((Executor) ((ExecutorHolder) this.target).executor);
    }

    /**
     * Reselecting the current tab returns early, so the adapter update and list refresh run only
     * on a real change.
     */
    @Override
    public final void onTabSelected(int index, boolean animated) {
        GiftSettings giftSettings = (GiftSettings) this.target;
        if (giftSettings.currentTab == index) {
            return;
        }
        giftSettings.currentTab = index;
        giftSettings.tabsAdapter.update();
        giftSettings.listView.refresh(true);
    }

    @Override
    public final void onListLoaded(ArrayList arrayList) {
    }

    /**
     * Passing null as the argument array invokes the no-argument constructor. An instantiation
     * failure becomes a RuntimeException; a failure thrown inside the constructor is reported with
     * its underlying cause rather than the reflection wrapper; an access failure is reported
     * through failRuntime as well.
     */
    @Override
    public final Object construct() {
        Constructor constructor = (Constructor) this.target;
        try {
            return constructor.newInstance(null);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.describeConstructor(constructor) + "' with no args", e);
        } catch (InvocationTargetException e2) {
            TaggedAdapter.failRuntime("Failed to invoke constructor '" + ReflectionHelper.describeConstructor(constructor) + "' with no args", e2.getCause());
            return null;
        } catch (IllegalAccessException e3) {
            AccessFilter accessFilter = ReflectionHelper.accessFilter;
            TaggedAdapter.failRuntime("Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e3);
            return null;
        }
    }

    @Override
    public final void invalidate() {
        ((MessageCell) ((CellHolder) this.target).cell).invalidate();
    }

    /**
     * With a user list, the panel is collapsed and marked for layout, then scrolled to the top for
     * id 0 or the current user, or to the given user otherwise; pendingAction is deferred to a
     * pre-draw listener on the first page's list so it runs after that layout. Without a list the
     * action runs at once.
     */
    @Override
    public final void onUserSelected(long userId, PendingAction pendingAction) {
        AnimatedPanel animatedPanel = (AnimatedPanel) this.target;
        if (animatedPanel.userList != null) {
            animatedPanel.toggle(false, true);
            animatedPanel.pendingLayout = true;
            animatedPanel.fragmentView.invalidate();
            if (userId == 0 || userId == animatedPanel.getUserConfig().getClientUserId()) {
                animatedPanel.userList.layoutManager.scrollTo(0, 0);
            } else {
                animatedPanel.userList.scrollToUser(userId);
            }
            animatedPanel.pages[0].listView.getViewTreeObserver().addOnPreDrawListener(new PreDrawAction(this, pendingAction, (byte) 2));
        } else {
            pendingAction.run();
        }
    }

    /**
     * The request is sent only when the feature check passes, but the action counts as handled
     * either way.
     */
    @Override
    public final boolean onAction() {
        if (AndroidUtilities.isFeatureEnabled()) {
            ((CallActivity) this.target).getController().send(0L, 33, null, null, null, null);
        }
        return true;
    }

    @Override
    public final void markEnded() {
        ((FfmpegAudioRenderer) this.target).x0 = true;
    }

    /**
     * The chooser opens on an image pick and offers a video GET_CONTENT intent as an extra choice,
     * limited to 2097152000 bytes (2000 MiB). The result returns with request code 1; any failure
     * while building or starting is logged and nothing opens.
     */
    @Override
    public final void openMediaPicker() {
        try {
            Intent intent = new Intent();
            intent.setType("video/*");
            intent.setAction("android.intent.action.GET_CONTENT");
            intent.putExtra("android.intent.extra.sizeLimit", 2097152000L);
            Intent intent2 = new Intent("android.intent.action.PICK");
            intent2.setType("image/*");
            Intent createChooser = Intent.createChooser(intent2, null);
            createChooser.putExtra("android.intent.extra.INITIAL_INTENTS", new Intent[]{intent});
            ((ChatFragment3) this.target).startActivityForResult(createChooser, 1);
        } catch (Exception e) {
            FileLog.logException(e);
        }
    }

    /**
     * Kind 8 animates the toggle only when its target differs from checked, so repeated calls do
     * not restart the animation. Other kinds run onToggle if set and ignore checked.
     */
    @Override
    public final void onStateChanged(boolean checked) {
        switch (this.kind) {
            case 8:
                ChartData chartData = (ChartData) this.target;
                ValueAnimator2 valueAnimator2 = chartData.toggleAnimator;
                if (valueAnimator2 != null && valueAnimator2.target != checked) {
                    valueAnimator2.animateTo(checked, true);
                }
                break;
            default:
                Runnable runnable = ((StarsTransactionsFragment) this.target).onToggle;
                if (runnable != null) {
                    runnable.run();
                    break;
                }
                break;
        }
    }

    @Override
    public final void onDismissed() {
    }

    @Override
    public final void onHidden() {
    }

    @Override
    public final Paint.FontMetricsInt getFontMetrics() {
        return ((EditFieldWrapper) this.target).editField.getEditText().getPaint().getFontMetricsInt();
    }

    @Override
    public final void onDocumentSelected(TLRPC.TL_document tL_document, String str, Object obj) {
    }

    /**
     * Only the one item id starts work, yet every click is reported as handled. The work shows a
     * non-cancelable dialog whose negative button cancels the request, gathers the config of each
     * item in l0 into a set so duplicates collapse, then starts a BatchAdRequestManager that is
     * given the dialog.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == 2131296600) {
            ConfigurationItemDetailActivity configurationItemDetailActivity = (ConfigurationItemDetailActivity) this.target;
            int i = ConfigurationItemDetailActivity.p0;
            AlertDialogBuilder builder = new AlertDialogBuilder(configurationItemDetailActivity, 2131886846);
            AlertDialogParams params = (AlertDialogParams) builder.params;
            params.title = params.context.getText(2131689694);
            params.footerView = null;
            params.layoutResId = 2131492945;
            params.cancelableFlag = false;
            CancelRequestListener cancelRequestListener = new CancelRequestListener(configurationItemDetailActivity, (byte) 1);
            params.negativeButtonText = params.context.getText(2131689661);
            params.negativeButtonListener = cancelRequestListener;
            Dialog dialog = builder.create();
            dialog.show();
            HashSet hashSet = new HashSet();
            for (VersionedItem item : (HashSet<VersionedItem>) configurationItemDetailActivity.l0) {
                hashSet.add(item.config);
            }
            configurationItemDetailActivity.o0 = new BatchAdRequestManager(configurationItemDetailActivity, hashSet, new MultiTypeHolder(configurationItemDetailActivity, dialog, false, (byte) 15));
            configurationItemDetailActivity.o0.c();
        }
        return true;
    }

    @Override
    public final void onResult(Object obj) {
        CredentialResult credentialResult = (CredentialResult) obj;
        credentialResult.getClass();
        ContinuationHandle continuation = (ContinuationHandle) this.target;
        if (continuation.getState() instanceof PendingState) {
            continuation.resumeWith(credentialResult);
        }
    }

    /**
     * The error is logged before the relay, so it is recorded even when no handler exists.
     */
    @Override
    public final void onSinkError(Exception exc) {
        LogUtils.logErrorWithThrowable("DecoderAudioRenderer", "Audio sink error", exc);
        MultiTypeHolder multiTypeHolder = ((FfmpegAudioRenderer) this.target).a0;
        Handler handler = (Handler) multiTypeHolder.primary;
        if (handler != null) {
            handler.post(new ErrorEventRunnable(multiTypeHolder, exc, (byte) 1));
        }
    }

    /**
     * Replaces the range from start to start+length with charSequence and puts the cursor after
     * the inserted text. For "hello", start 1, length 3 and "ipp", the result is "hippo" with the
     * cursor at 4. A null field is a no-op; a bad range throws inside the try, is logged, and
     * leaves the text unchanged.
     */
    @Override
    public final void replaceText(int start, int length, CharSequence charSequence, boolean replaceEmoji) {
        EditTextField editTextField = ((EditFieldWrapper) this.target).editField;
        if (editTextField == null) {
            return;
        }
        try {
            CharSequence text = editTextField.getText();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            spannableStringBuilder.replace(start, length + start, charSequence);
            if (replaceEmoji) {
                Emoji.replaceEmoji(spannableStringBuilder, editTextField.getEditText().getPaint().getFontMetricsInt(), false);
            }
            editTextField.setText(spannableStringBuilder);
            editTextField.setSelection(start + charSequence.length());
        } catch (Exception e) {
            FileLog.logException(e);
        }
    }

    /**
     * Writes with the builder's formatting, escaping, strictness and null handling. An IOException
     * is swallowed, so the result is whatever reached the writer, possibly empty.
     */
    public final String toJson(Object obj) {
        StringWriter stringWriter = new StringWriter();
        try {
            TypeMapBuilder typeMapBuilder = (TypeMapBuilder) this.target;
            JsonOutput jsonOutput = new JsonOutput(stringWriter, typeMapBuilder.formatting, typeMapBuilder.escaping, typeMapBuilder.strictness, typeMapBuilder.nullHandling);
            jsonOutput.write(obj);
            jsonOutput.finish();
            jsonOutput.writer.flush();
        } catch (IOException unused) {
        }
        return stringWriter.toString();
    }

    @Override
    public final void onInlineResultSelected(TLRPC.BotInlineResult botInlineResult, boolean notify, int scheduleDate) {
    }

    /**
     * Returns the middle-level array for the two keys, or null when either level is absent.
     */
    public final LongSparseArray getEntry(long outerKey, long middleKey) {
        LongSparseArray longSparseArray = (LongSparseArray) ((LongSparseArray) this.target).get(outerKey);
        if (longSparseArray == null) {
            return null;
        }
        return (LongSparseArray) longSparseArray.get(middleKey);
    }

    public final void refresh() {
        ((RefreshHost) this.target).controller.reload();
    }

    @Override
    public final void onQueryChanged(String str) {
    }

    /**
     * A null message does nothing. Otherwise it is shown only while the fragment is visible, and
     * the view model's error value is then reset to null, creating the observable first if needed.
     */
    @Override
    public final void onValue(Object obj) {
        CharSequence connectFailureMessage = (CharSequence) obj;
        PromptFragment promptFragment = (PromptFragment) this.target;
        if (connectFailureMessage != null) {
            if (promptFragment.isShowing()) {
                promptFragment.showMessage(connectFailureMessage);
            }
            DeferredLoadViewModel deferredLoadViewModel = promptFragment.viewModel;
            ObservableValue observableValue = deferredLoadViewModel.errorData;
            if (observableValue == null) {
                observableValue = new ObservableValue();
                deferredLoadViewModel.errorData = observableValue;
            }
            DeferredLoadViewModel.postValue(observableValue, null);
        }
    }

    /**
     * Reads the enabled flag and value together under ClockState.lock so they are consistent; when
     * disabled the task gets the sentinel -9223372036854775807 instead. update(true) runs after
     * the timestamp is stored.
     */
    public final void syncTimestamp() {
        TimedTask timedTask = (TimedTask) this.target;
        long time = -9223372036854775807L;
        synchronized (ClockState.lock) {
            if (ClockState.enabled) {
                time = ClockState.value;
            }
        }
        timedTask.timestamp = time;
        timedTask.update(true);
    }

    /**
     * Creates missing outer and middle levels on demand, then stores value, replacing any earlier
     * value under innerKey.
     */
    public final void putEntry(long outerKey, long middleKey, long innerKey, Object value) {
        LongSparseArray longSparseArray = (LongSparseArray) this.target;
        LongSparseArray longSparseArray2 = (LongSparseArray) longSparseArray.get(outerKey);
        if (longSparseArray2 == null) {
            longSparseArray2 = new LongSparseArray<>();
            longSparseArray.put(outerKey, longSparseArray2);
        }
        LongSparseArray longSparseArray3 = (LongSparseArray) longSparseArray2.get(middleKey);
        if (longSparseArray3 == null) {
            longSparseArray3 = new LongSparseArray<>();
            longSparseArray2.put(middleKey, longSparseArray3);
        }
        longSparseArray3.get(innerKey);
        longSparseArray3.put(innerKey, value);
    }
}
