/*
 * Supplies shared default implementations of many callback and factory interfaces, with each
 * instance tagged by a byte `type` fixed at construction. Every method reads `type` into a local
 * but never branches on it, so all instances behave the same: UI callbacks do nothing, and queries
 * return a fixed false, true, zero or null. A few members do real work. They delegate to
 * `MediaCodecList`, create and shut down a cached thread pool as a pair, turn a `Status` into an
 * exception, build a default `SessionConfig`, and read and write `PersistedSessionConfigs` as JSON
 * through `JsonCodec.DEFAULT` and `TextEncodings.DEFAULT_CHARSET`.
 */
package unnamed;

import android.graphics.RectF;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.text.style.CharacterStyle;
import android.webkit.WebView;

import com.google.android.gms.common.api.Status;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.json.JSONObject;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_keyboard;

public final class DefaultHandlers implements CellDelegate, CodecListSource, WebViewBoundaryFactory, ByteTransform, SharedResource, StatusExceptionFactory, SettingsParser, ConfigSerializer, MapFactory, IndexedWriter, NameSource, MessageDelegate, StateDelegate {

    /**
     * Static holder that no shown code assigns, so it stays null until code elsewhere sets it.
     */
    public static DefaultHandlers instance;
    /**
     * Shared zero-length array handed out by `getNames`; with no elements, callers cannot change
     * it through the reference.
     */
    public static final String[] EMPTY_STRINGS = new String[0];
    public static final DefaultHandlers VARIANT_2 = new DefaultHandlers((byte) 2);
    /**
     * Returned by `getDefaultValue` as one shared instance, with all five constructor arguments
     * null.
     */
    public static final PersistedSessionConfigs DEFAULT_CONFIGS = new PersistedSessionConfigs(null, null, null, null, null);
    /**
     * `VARIANT_3` and `VARIANT_3B` carry the same type byte but are distinct objects, so an
     * identity comparison tells them apart while `type` does not.
     */
    public static final DefaultHandlers VARIANT_3 = new DefaultHandlers((byte) 3);
    public static final DefaultHandlers VARIANT_3B = new DefaultHandlers((byte) 3);
    public static final DefaultHandlers VARIANT_4 = new DefaultHandlers((byte) 4);
    public static final DefaultHandlers VARIANT_5 = new DefaultHandlers((byte) 5);
    public static final DefaultHandlers VARIANT_6 = new DefaultHandlers((byte) 6);
    public static final DefaultHandlers VARIANT_7 = new DefaultHandlers((byte) 7);
    public static final DefaultHandlers VARIANT_8 = new DefaultHandlers((byte) 8);
    public static final DefaultHandlers VARIANT_9 = new DefaultHandlers((byte) 9);
    public static final DefaultHandlers VARIANT_10 = new DefaultHandlers((byte) 10);
    public static final DefaultHandlers VARIANT_11 = new DefaultHandlers((byte) 11);
    /**
     * Set once by either constructor; the shown methods copy it into a local and never use it to
     * pick a behaviour.
     */
    public final byte type;

    /**
     * The no-argument form fixes the tag at 0x1a (26), outside the 2 to 11 range of the static
     * variants.
     */
    public DefaultHandlers() {
        this.type = (byte) 0x1a;
        // The case-insensitive map is created and cleared without being stored, so the instance
        // holds no map state afterward.
        new TreeMap<>(String.CASE_INSENSITIVE_ORDER).clear();
    }

    /**
     * The private empty methods come in ignore/skip pairs whose signatures mirror the public
     * callbacks; the public overrides do not call them, so changing their bodies has no effect on
     * the interface behaviour.
     */
    private final void ignoreCellPressed(Cell cell) {}

    private final void ignorePaused() {}

    private final void ignoreCellRangeChanged(Cell cell, int i, int i1) {}

    private final void skipCellPressed(Cell cell) {}

    private final void ignoreMessageShown(MessageObject message) {}

    private final void ignoreButtonPressed(Cell cell, TL_keyboard.KeyboardButtonProto proto) {}

    private final void ignoreCellReleased(Cell cell) {}

    private final void skipMessageShown(MessageObject message) {}

    private final void skipCellReleased(Cell cell) {}

    private final void skipPaused() {}

    private final void skipButtonPressed(Cell cell, TL_keyboard.KeyboardButtonProto proto) {}

    private final void ignoreChatPressed(Cell cell, TLRPC.Chat chat, int i, float x, float y, boolean z) {}

    private final void ignoreCellAction(Cell cell, int i) {}

    private final void ignoreCellShown(Cell cell) {}

    private final void ignoreResumed() {}

    private final void skipResumed() {}

    private final void skipCellAction(Cell cell, int i) {}

    private final void ignoreCellTouched(Cell cell, float x, float y) {}

    private final void ignoreExtendedMediaPressed(Cell cell, TLRPC.MessageExtendedMedia media) {}

    private final void skipCellTouched(Cell cell, float x, float y) {}

    private final void skipCellShown(Cell cell) {}

    private final void ignoreObjectPressed(Cell cell, TLObject object, boolean z) {}

    private final void skipExtendedMediaPressed(Cell cell, TLRPC.MessageExtendedMedia media) {}

    private final void ignoreCellHidden(Cell cell) {}

    private final void ignoreStarted() {}

    private final void skipObjectPressed(Cell cell, TLObject object, boolean z) {}

    private final void skipStarted() {}

    private final void skipCellHidden(Cell cell) {}

    private final void ignoreCellAttached(Cell cell) {}

    private final void ignoreStopped() {}

    private final void skipCellAttached(Cell cell) {}

    private final void ignoreSpanPressed(Cell cell, CharacterStyle style, boolean z) {}

    private final void ignoreCellDetached(Cell cell) {}

    private final void skipSpanPressed(Cell cell, CharacterStyle style, boolean z) {}

    private final void ignoreUserPressed(Cell cell, TLRPC.User user, float x, float y) {}

    private final void skipCellDetached(Cell cell) {}

    private final void ignoreCellBound(Cell cell) {}

    private final void skipUserPressed(Cell cell, TLRPC.User user, float x, float y) {}

    private final void skipCellBound(Cell cell) {}

    private final void ignoreUserDocumentPressed(Cell cell, TLRPC.User user, TLRPC.Document document, String s) {}

    private final void ignoreCellRecycled(Cell cell) {}

    private final void skipCellRecycled(Cell cell) {}

    private final void skipUserDocumentPressed(Cell cell, TLRPC.User user, TLRPC.Document document, String s) {}

    private final void skipStopped() {}

    private final void ignoreTextReceived(String s) {}

    private final void ignoreStateChanged(ChatState state) {}

    private final void skipTextReceived(String s) {}

    private final void ignoreRefresh() {}

    private final void skipStateChanged(ChatState state) {}

    private final void ignoreCellLinked(Cell cell, long l) {}

    private final void skipCellLinked(Cell cell, long l) {}

    private final void ignoreListPressed(Cell cell, ArrayList list, int i, int i1, int i2) {}

    private final void skipListPressed(Cell cell, ArrayList list, int i, int i1, int i2) {}

    private final void ignoreCellExpanded(Cell cell) {}

    private final void skipCellExpanded(Cell cell) {}

    private final void ignoreCellCollapsed(Cell cell) {}

    private final void skipCellCollapsed(Cell cell) {}

    private final void ignoreCellSelected(Cell cell) {}

    private final void ignoreCellDragged(Cell cell, float x, float y) {}

    private final void skipCellSelected(Cell cell) {}

    private final void skipCellDragged(Cell cell, float x, float y) {}

    private final void ignoreCellDeselected(Cell cell) {}

    private final void ignoreCellTapped(Cell cell, float x, float y, boolean z) {}

    private final void skipCellDeselected(Cell cell) {}

    private final void ignoreCellUpdated(Cell cell) {}

    private final void skipCellTapped(Cell cell, float x, float y, boolean z) {}

    private final void ignoreMessageHidden(MessageObject message) {}

    private final void ignoreCellOption(Cell cell, int i) {}

    private final void skipMessageHidden(MessageObject message) {}

    private final void ignoreButtonLongPressed(Cell cell, TL_keyboard.KeyboardButtonProto proto) {}

    private final void skipCellUpdated(Cell cell) {}

    private final void ignoreCellInvalidated(Cell cell) {}

    private final void skipButtonLongPressed(Cell cell, TL_keyboard.KeyboardButtonProto proto) {}

    private final void ignoreEntryPressed(Cell cell, Entry entry) {}

    private final void skipCellOption(Cell cell, int i) {}

    private final void ignoreMediaPressed(Cell cell, Media media) {}

    private final void skipMediaPressed(Cell cell, Media media) {}

    private final void skipEntryPressed(Cell cell, Entry entry) {}

    private final void skipRefresh() {}

    private final void skipCellInvalidated(Cell cell) {}

    private final void ignoreReset() {}

    private final void ignoreCellScrolled(Cell cell) {}

    private final void ignoreCellDropped(Cell cell, float x, float y) {}

    private final void ignoreCellToggled(Cell cell, boolean z) {}

    /**
     * Builds a fresh config on every call, and the `config` argument is never read. Expiry is the
     * current time plus 3,600,000 ms, one hour, so a call at 1,000,000 ms yields 4,600,000. The
     * retry, backoff and trailing numeric arguments are passed to the constructors positionally
     * and are the same on every call.
     */
    public static SessionConfig createDefaultConfig(ConfigContext config) {
        RetryPolicy retry = new RetryPolicy(8, (byte)5);
        BackoffPolicy backoff = new BackoffPolicy(true, false, false);
        // The timestamp is taken when the method runs, so two configs built at different times get
        // different expiry values.
        long expires = System.currentTimeMillis() + 3600000L;
        return new SessionConfig(expires, retry, backoff, 10.0, 1.2, 60);
    }

    private final void skipCellDropped(Cell cell, float x, float y) {}

    private final void ignoreCellStateChanged(Cell cell, boolean z, boolean z1) {}

    private final void skipCellScrolled(Cell cell) {}

    private final void ignorePollAnswerPressed(Cell cell, TLRPC.PollAnswer answer, TLRPC.MessageMedia media, int i) {}

    private final void skipCellToggled(Cell cell, boolean z) {}

    private final void skipPollAnswerPressed(Cell cell, TLRPC.PollAnswer answer, TLRPC.MessageMedia media, int i) {}

    private final void skipCellStateChanged(Cell cell, boolean z, boolean z1) {}

    private final void ignoreCellHovered(Cell cell, float x, float y) {}

    private final void ignoreCellResized(Cell cell) {}

    private final void ignoreReactionPressed(Cell cell, TLRPC.ReactionCount count, boolean z, float x, float y) {}

    private final void ignoreCellVisibilityChanged(Cell cell, boolean z) {}

    private final void skipReactionPressed(Cell cell, TLRPC.ReactionCount count, boolean z, float x, float y) {}

    private final void ignoreCellModeChanged(Cell cell, boolean z, boolean z1) {}

    private final void skipCellResized(Cell cell) {}

    private final void ignoreCellItemPressed(Cell cell, int i, float x, float y, boolean z) {}

    private final void skipCellVisibilityChanged(Cell cell, boolean z) {}

    private final void skipCellHovered(Cell cell, float x, float y) {}

    private final void skipCellItemPressed(Cell cell, int i, float x, float y, boolean z) {}

    private final void skipCellModeChanged(Cell cell, boolean z, boolean z1) {}

    private final void ignoreCellFocused(Cell cell) {}

    private final void ignoreInlineButtonPressed(Cell cell, TL_keyboard.KeyboardInlineButton button) {}

    private final void skipCellFocused(Cell cell) {}

    private final void ignoreMessageAction(MessageObject message, String s, String s1, String s2, String s3, int i, int i1) {}

    private final void skipInlineButtonPressed(Cell cell, TL_keyboard.KeyboardInlineButton button) {}

    private final void ignoreCellBlurred(Cell cell) {}

    private final void skipMessageAction(MessageObject message, String s, String s1, String s2, String s3, int i, int i1) {}

    private final void skipChatPressed(Cell cell, TLRPC.Chat chat, int i, float x, float y, boolean z) {}

    private final void ignoreValuesReceived(String s, String s1) {}

    private final void skipReset() {}

    private final void skipCellBlurred(Cell cell) {}

    private final void skipValuesReceived(String s, String s1) {}

    private final void ignoreClosed() {}

    private final void ignoreDocumentPressed(Cell cell, TLRPC.Document document, RectF rect) {}

    private final void ignoreIndexChanged(int i) {}

    private final void ignoreCellMeasured(Cell cell) {}

    private final void skipDocumentPressed(Cell cell, TLRPC.Document document, RectF rect) {}

    private final void skipIndexChanged(int i) {}

    private final void skipCellRangeChanged(Cell cell, int i, int i1) {}

    private final void skipCellMeasured(Cell cell) {}

    private final void skipClosed() {}

    /**
     * Most `on...` overrides below have empty bodies: each call is accepted and dropped, with no
     * state change and no exception.
     */
    @Override
    public final void onUserPressed(Cell cell, TLRPC.User user, float x, float y) {
        byte type = this.type;
    }

    /**
     * Boolean queries in this class answer false except `isMessageAllowed`, `shouldOpenUser` and
     * `isAvailable`, which answer true, plus `isOptionEnabled` and `isMessageEligible`, which
     * delegate.
     */
    @Override
    public final boolean isIndexAvailable(int i) {
        byte type = this.type;
        return false;
    }

    @Override
    public final void onCellPressed(Cell cell) {
        byte type = this.type;
    }

    @Override
    public final CharacterStyle getCellSpan(Cell cell) {
        byte type = this.type;
        return null;
    }

    @Override
    public final void onPaused() {
        byte type = this.type;
    }

    @Override
    public final void onCellReleased(Cell cell) {
        byte type = this.type;
    }

    @Override
    public final boolean handlePageBlock(Cell cell, TL_iv.PageBlock block) {
        byte type = this.type;
        return false;
    }

    @Override
    public final void onMediaPressed(Cell cell, Media media) {
        byte type = this.type;
    }

    @Override
    public final void onResumed() {
        byte type = this.type;
    }

    @Override
    public final void onStarted() {
        byte type = this.type;
    }

    @Override
    public final void onCellShown(Cell cell) {
        byte type = this.type;
    }

    @Override
    public final void onCellHidden(Cell cell) {
        byte type = this.type;
    }

    @Override
    public final void onPollAnswerPressed(Cell cell, TLRPC.PollAnswer answer, TLRPC.MessageMedia media, int i) {
        byte type = this.type;
    }

    @Override
    public final void onButtonPressed(Cell cell, TL_keyboard.KeyboardButtonProto proto) {
        byte type = this.type;
    }

    /**
     * No name is resolved for any id; callers get null and must handle it.
     */
    @Override
    public final String getNameForId(long l) {
        byte type = this.type;
        return null;
    }

    @Override
    public final void onCellAttached(Cell cell) {
        byte type = this.type;
    }

    @Override
    public final boolean canOpenChat(Cell cell, TLRPC.Chat chat) {
        byte type = this.type;
        return false;
    }

    @Override
    public final void onCellDetached(Cell cell) {
        byte type = this.type;
    }

    @Override
    public final void onCellTouched(Cell cell, float x, float y) {
        byte type = this.type;
    }

    @Override
    public final boolean isCellHighlighted(Cell cell) {
        byte type = this.type;
        return false;
    }

    @Override
    public final boolean isActive() {
        byte type = this.type;
        return false;
    }

    @Override
    public final void onCellBound(Cell cell) {
        byte type = this.type;
    }

    @Override
    public final boolean isCellActionEnabled(Cell cell, int i) {
        byte type = this.type;
        return false;
    }

    @Override
    public final boolean hasId(long l) {
        byte type = this.type;
        return false;
    }

    @Override
    public final boolean handleTodoItem(Cell cell, TLRPC.TodoItem item) {
        byte type = this.type;
        return false;
    }

    @Override
    public final void onStateChanged(ChatState state) {
        byte type = this.type;
    }

    @Override
    public final void onDocumentPressed(Cell cell, TLRPC.Document document, RectF rect) {
        byte type = this.type;
    }

    @Override
    public final void onCellRecycled(Cell cell) {
        byte type = this.type;
    }

    @Override
    public final void onCellExpanded(Cell cell) {
        byte type = this.type;
    }

    @Override
    public final void onCellAction(Cell cell, int i) {
        byte type = this.type;
    }

    @Override
    public final void onCellItemPressed(Cell cell, int i, float x, float y, boolean z) {
        byte type = this.type;
    }

    /**
     * The only UI callback with an effect: it opens the string `s` using the cell's context, and
     * the page and flag arguments are ignored. A null `cell` fails at `getContext()` before any
     * link is opened.
     */
    @Override
    public final void onWebPagePressed(Cell cell, TLRPC.WebPage page, String s, boolean z) {
        byte type = this.type;
        BrowserLauncher.openLink(cell.getContext(), s);
    }

    @Override
    public final void onButtonLongPressed(Cell cell, TL_keyboard.KeyboardButtonProto proto) {
        byte type = this.type;
    }

    @Override
    public final void onCellCollapsed(Cell cell) {
        byte type = this.type;
    }

    @Override
    public final void onObjectPressed(Cell cell, TLObject object, boolean z) {
        byte type = this.type;
    }

    @Override
    public final void onCellDragged(Cell cell, float x, float y) {
        byte type = this.type;
    }

    @Override
    public final boolean isVisible() {
        byte type = this.type;
        return false;
    }

    @Override
    public final void onCellSelected(Cell cell) {
        byte type = this.type;
    }

    @Override
    public final String getCellText(Cell cell) {
        byte type = this.type;
        return null;
    }

    @Override
    public final void onSpanPressed(Cell cell, CharacterStyle style, boolean z) {
        byte type = this.type;
    }

    @Override
    public final boolean isIdSelected(long l) {
        byte type = this.type;
        return false;
    }

    @Override
    public final void onReactionPressed(Cell cell, TLRPC.ReactionCount count, boolean z, float x, float y) {
        byte type = this.type;
    }

    /**
     * A count of zero means callers iterating over this source get no items.
     */
    @Override
    public final int getCount() {
        byte type = this.type;
        return 0;
    }

    @Override
    public final void onCellDeselected(Cell cell) {
        byte type = this.type;
    }

    /**
     * Every call returns the same shared empty array, so no allocation happens.
     */
    @Override
    public final String[] getNames() {
        return EMPTY_STRINGS;
    }

    @Override
    public final int getCellPosition(Cell cell) {
        byte type = this.type;
        return 0;
    }

    /**
     * Accepts every message, null included, since the argument is never inspected.
     */
    @Override
    public final boolean isMessageAllowed(MessageObject message) {
        byte type = this.type;
        return true;
    }

    @Override
    public final void onCellUpdated(Cell cell) {
        byte type = this.type;
    }

    @Override
    public final boolean shouldOpenUser(Cell cell, TLRPC.User user, float x, float y) {
        byte type = this.type;
        return true;
    }

    @Override
    public final void onInlineButtonPressed(Cell cell, TL_keyboard.KeyboardInlineButton button) {
        byte type = this.type;
    }

    @Override
    public final long getCurrentId() {
        byte type = this.type;
        return 0L;
    }

    @Override
    public final void onListPressed(Cell cell, ArrayList list, int i, int i1, int i2) {
        byte type = this.type;
    }

    @Override
    public final boolean canOpenUser(Cell cell, TLRPC.User user) {
        byte type = this.type;
        return false;
    }

    /**
     * Returns the same object cast to `byte[]`, so no bytes are copied or changed. A null input
     * passes through, and any non-`byte[]` input throws `ClassCastException`.
     */
    @Override
    public final Object apply(Object o) {
        return (byte[]) o;
    }

    @Override
    public final boolean isReady() {
        byte type = this.type;
        return false;
    }

    @Override
    public final void onIndexChanged(int i) {
        byte type = this.type;
    }

    /**
     * Delegates to the platform codec list; valid indices run from 0 to `getCodecCount() - 1`.
     */
    @Override
    public final MediaCodecInfo getCodecInfoAt(int i) {
        return MediaCodecList.getCodecInfoAt(i);
    }

    /**
     * Reads the static flag on each call, so the answer follows its current value instead of a
     * snapshot taken at construction.
     */
    @Override
    public final boolean isOptionEnabled() {
        byte type = this.type;
        return PreferencesHolder.optionEnabled;
    }

    @Override
    public final boolean isLocked() {
        byte type = this.type;
        return false;
    }

    @Override
    public final boolean canExpandCell(Cell cell) {
        byte type = this.type;
        return false;
    }

    /**
     * Each call makes a new cached pool whose threads are named from the `%d` pattern, with the
     * index filled in. The pool should be handed back through `release`, which shuts it down.
     */
    @Override
    public final Object create() {
        return Executors.newCachedThreadPool(ThreadFactories.named("grpc-okhttp-%d"));
    }

    /**
     * Always throws, whatever the view, so callers must not reach this on a path that expects a
     * provider.
     */
    @Override
    public final WebViewProviderBoundaryInterface createWebView(WebView view) {
        throw new UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily");
    }

    /**
     * A missing status message is replaced by the text `ErrorIdToStrMapper` gives for the code.
     * Code 8 yields a `ContextException` and every other code a `StatusException`. For example,
     * code 8 with a null message gives a `ContextException` carrying the mapped text for 8, while
     * code 8 with its own message keeps that message.
     */
    @Override
    public final Exception toException(Status status) {
        int _code = status.getStatusCode();
        String _msg = status.getStatusMessage();
        if (_code == 8) {
            if (_msg == null) _msg = ErrorIdToStrMapper.toMessage(status.getStatusCode());
            return new ContextException(_msg);
        } else {
            if (_msg == null) _msg = ErrorIdToStrMapper.toMessage(status.getStatusCode());
            return new StatusException(_msg);
        }
    }

    @Override
    public final void onCellDropped(Cell cell, float x, float y) {
        byte type = this.type;
    }

    @Override
    public final boolean isExpanded() {
        byte type = this.type;
        return false;
    }

    /**
     * True only when `s` is exactly "secure-playback" and `s1` is exactly "video/avc", and
     * `capabilities` is ignored. Calling `equals` on the literals makes null arguments yield false
     * instead of throwing.
     */
    @Override
    public final boolean isFeatureRequired(String s, String s1, MediaCodecInfo.CodecCapabilities capabilities) {
        return "secure-playback".equals(s) && "video/avc".equals(s1);
    }

    @Override
    public final void onCellInvalidated(Cell cell) {
        byte type = this.type;
    }

    @Override
    public final void onMessageShown(MessageObject message) {
        byte type = this.type;
    }

    @Override
    public final boolean isAvailable() {
        byte type = this.type;
        return true;
    }

    @Override
    public final void onTextReceived(String s) {
        byte type = this.type;
    }

    @Override
    public final void onCellScrolled(Cell cell) {
        byte type = this.type;
    }

    /**
     * Reports no feature as supported, whatever the name or capabilities.
     */
    @Override
    public final boolean isFeatureSupported(String s, MediaCodecInfo.CodecCapabilities capabilities) {
        return false;
    }

    /**
     * Defers to the shared `MessageChecks.isSupported` test.
     */
    @Override
    public final boolean isMessageEligible(MessageObject message) {
        byte type = this.type;
        return MessageChecks.isSupported(message);
    }

    @Override
    public final void onCellOption(Cell cell, int i) {
        byte type = this.type;
    }

    @Override
    public final boolean isMessageInCell(Cell cell, MessageObject message) {
        byte type = this.type;
        return false;
    }

    /**
     * Always throws, like `createWebView`.
     */
    @Override
    public final StaticsBoundaryInterface getStatics() {
        throw new UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily");
    }

    @Override
    public final int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }

    /**
     * The JSON object is never read, so every parsed config equals `createDefaultConfig(config)`
     * apart from its one-hour expiry, which is measured from the moment of parsing.
     */
    @Override
    public final SessionConfig parse(ConfigContext config, JSONObject object) {
        return createDefaultConfig(config);
    }

    @Override
    public final void onCellToggled(Cell cell, boolean z) {
        byte type = this.type;
    }

    @Override
    public final boolean canToggleCell(Cell cell, boolean z) {
        byte type = this.type;
        return false;
    }

    @Override
    public final CellAccessory getAccessory() {
        byte type = this.type;
        return null;
    }

    /**
     * Returns a fixed false.
     */
    @Override
    public final boolean isSecureOnly() {
        return false;
    }

    @Override
    public final void onCellStateChanged(Cell cell, boolean z, boolean z1) {
        byte type = this.type;
    }

    /**
     * Always the same shared instance, so a caller that mutates it would affect every later
     * caller.
     */
    @Override
    public final Object getDefaultValue() {
        return DEFAULT_CONFIGS;
    }

    @Override
    public final void onMessageAction(MessageObject message, String s, String s1, String s2, String s3, int i, int i1) {
        byte type = this.type;
    }

    @Override
    public final void onCellRangeChanged(Cell cell, int i, int i1) {
        byte type = this.type;
    }

    /**
     * Expects an object made by `create`, and anything else fails the cast with
     * `ClassCastException`. `shutdown` stops new submissions but does not wait for queued tasks.
     */
    @Override
    public final void release(Object b) {
        ((ExecutorService) (Executor) b).shutdown();
    }

    @Override
    public final boolean isEditing() {
        byte type = this.type;
        return false;
    }

    @Override
    public final void onCellTapped(Cell cell, float x, float y, boolean z) {
        byte type = this.type;
    }

    @Override
    public final void onEntryPressed(Cell cell, Entry entry) {
        byte type = this.type;
    }

    @Override
    public final void onStopped() {
        byte type = this.type;
    }

    @Override
    public final void onRefresh() {
        byte type = this.type;
    }

    @Override
    public final void onReset() {
        byte type = this.type;
    }

    /**
     * Reads the whole stream into memory, decodes it with the shared charset and parses it as
     * `PersistedSessionConfigs` JSON. Any failure, from I/O, charset decoding or parsing, is
     * rethrown as `CorruptedDataException` with the original exception kept as cause.
     */
    @Override
    public final Object readFrom(FileInputStream stream) throws CorruptedDataException {
        try {
            JsonCodec codec = JsonCodec.DEFAULT;
            byte[] bs = StreamUtils.readBytes(stream);
            String s = new String(bs, TextEncodings.DEFAULT_CHARSET);
            SerializerModule module = codec.module;
            // Uses the same codec and serializer as `writeTo`, so a file written there reads back
            // here.
            return codec.decode(PersistedSessionConfigs.Companion.serializer(), s);
        } catch (Exception e) {
            throw new CorruptedDataException("Cannot parse session configs", e);
        }
    }

    @Override
    public final boolean handleEvent(Event event) {
        byte type = this.type;
        return false;
    }

    @Override
    public final boolean canSelectAnswer(Cell cell, TLRPC.PollAnswer answer) {
        byte type = this.type;
        return false;
    }

    @Override
    public final void onCellLinked(Cell cell, long l) {
        byte type = this.type;
    }

    /**
     * The value must be null, because `Void` has no instances and any non-null argument fails the
     * cast. Only `i` is recorded in the counter, `i1` is ignored, and the result is always 0.
     */
    @Override
    public final int write(Counter counter, int i, Object o, int i1) {
        Void value = (Void) o;
        counter.record(i);
        return 0;
    }

    @Override
    public final void onCellResized(Cell cell) {
        byte type = this.type;
    }

    @Override
    public final boolean canSelectCell(Cell cell) {
        byte type = this.type;
        return false;
    }

    @Override
    public final void onUserDocumentPressed(Cell cell, TLRPC.User user, TLRPC.Document document, String s) {
        byte type = this.type;
    }

    @Override
    public final CellState getCellState() {
        byte type = this.type;
        return null;
    }

    @Override
    public final void onValuesReceived(String s, String s1) {
        byte type = this.type;
    }

    @Override
    public final void onCellVisibilityChanged(Cell cell, boolean z) {
        byte type = this.type;
    }

    @Override
    public final boolean isBusy() {
        byte type = this.type;
        return false;
    }

    /**
     * Encodes with `JsonCodec.DEFAULT` and the shared charset, matching `readFrom`. The target's
     * stream must be a `FileOutputStream`, and it is neither flushed nor closed here, which leaves
     * that to the caller.
     */
    @Override
    public final void writeTo(Object o, OutputTarget target) throws IOException {
        PersistedSessionConfigs configs = (PersistedSessionConfigs) o;
        byte[] bytes = JsonCodec.DEFAULT.encode(PersistedSessionConfigs.Companion.serializer(), configs).getBytes(TextEncodings.DEFAULT_CHARSET);
        ((FileOutputStream) target.stream).write(bytes);
    }

    @Override
    public final void onChatPressed(Cell cell, TLRPC.Chat chat, int i, float x, float y, boolean z) {
        byte type = this.type;
    }

    @Override
    public final void onCellFocused(Cell cell) {
        byte type = this.type;
    }

    @Override
    public final boolean toggleTodoItem(Cell cell, TLRPC.TodoItem item, boolean z) {
        byte type = this.type;
        return false;
    }

    @Override
    public final void onCellBlurred(Cell cell) {
        byte type = this.type;
    }

    /**
     * A new natural-order map on each call, so its keys must be mutually `Comparable`, unlike the
     * case-insensitive map built in the no-argument constructor.
     */
    @Override
    public final Object newMap() {
        return new TreeMap<>();
    }

    @Override
    public final CellHost getHost() {
        byte type = this.type;
        return null;
    }

    @Override
    public final void onCellHovered(Cell cell, float x, float y) {
        byte type = this.type;
    }

    @Override
    public final void onCellMeasured(Cell cell) {
        byte type = this.type;
    }

    @Override
    public final void onMessageHidden(MessageObject message) {
        byte type = this.type;
    }

    @Override
    public final void onClosed() {
        byte type = this.type;
    }

    @Override
    public final void onExtendedMediaPressed(Cell cell, TLRPC.MessageExtendedMedia media) {
        byte type = this.type;
    }

    @Override
    public final void onCellModeChanged(Cell cell, boolean z, boolean z1) {
        byte type = this.type;
    }

    /**
     * Used by the static `VARIANT_*` fields to give each shared instance its own tag.
     */
    public DefaultHandlers(byte b) {
        this.type = b;
    }
}
