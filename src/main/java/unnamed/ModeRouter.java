/*
 * Gathers unrelated behaviour behind one final class whose instances differ only by a mode byte
 * fixed at construction. registerSerializers picks one of three registration tables from that
 * byte, and handleLaunchCallback acts for only one value of it. Most interface overrides do
 * nothing, return a fixed value or throw, so calls through those interfaces mostly have no effect.
 * The real work is in a few methods: static retry helpers that read an attempt's exception,
 * SharedPreferences helpers, a recursive protobuf unknown-field reader, and encode, which turns
 * text into an Aztec symbol grid. The only shared state is the preset MODE_ constants and the
 * static instance field, which ensureInstance fills once.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.RectF;
import android.media.MediaDrmException;
import android.text.style.CharacterStyle;
import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_keyboard;
import org.telegram.ui.LaunchActivity;

/**
 * The class is final and its only instance field is the final mode byte, so an instance has no
 * per-call state and one instance per mode value can be passed to many callers.
 */
public final class ModeRouter implements Continuation, OnFailureListener, ChatStateListener, ChatListManager, MessageActionListener, ValueProvider2, ChatInteractionListener, ThemeListener, LifecycleListener, Feature, PlaybackListener, DialogCallbacks, SessionHost, NavigationListener {

    /**
     * Null until ensureInstance first runs, after which it holds a mode-0 router. The field is
     * public, so code that reads it before that call sees null.
     */
    public static ModeRouter instance;
    /**
     * Set once per instance and never changed. Only registerSerializers and handleLaunchCallback
     * read it; every other method behaves the same whatever the mode.
     */
    public final byte mode;

    /**
     * Preset instances for modes 1, 2 and 4 to 11, created when the class loads. Of these, only
     * modes 5 and 6 get their own tables in registerSerializers; the rest use the default table,
     * and handleLaunchCallback ignores all of them.
     */
    public static final ModeRouter MODE_1 = new ModeRouter((byte) 1);
    public static final ModeRouter MODE_2 = new ModeRouter((byte) 2);
    public static final ModeRouter MODE_4 = new ModeRouter((byte) 4);
    public static final ModeRouter MODE_5 = new ModeRouter((byte) 5);
    public static final ModeRouter MODE_6 = new ModeRouter((byte) 6);
    public static final ModeRouter MODE_7 = new ModeRouter((byte) 7);
    public static final ModeRouter MODE_8 = new ModeRouter((byte) 8);
    public static final ModeRouter MODE_9 = new ModeRouter((byte) 9);
    public static final ModeRouter MODE_10 = new ModeRouter((byte) 10);
    public static final ModeRouter MODE_11 = new ModeRouter((byte) 11);

    /**
     * The no-argument form gives mode 26, which matches no case in either switch, so that instance
     * registers the default table and ignores launch callbacks.
     */
    public ModeRouter() {
        this((byte) 26);
        new TreeMap<>(String.CASE_INSENSITIVE_ORDER).clear();
    }

    /**
     * The byte is stored as given with no range check, so values that match no switch case are
     * accepted and fall to the default branches.
     */
    public ModeRouter(byte mode) {
        this.mode = mode;
    }

    private final void onCellIndexChangedAlternate(MessageCell cell, int index) {}
    private final void onCellPointsFallback(MessageCell cell, float x, float y) {}
    private final void onCellFlagDefault(MessageCell cell, boolean enabled) {}
    private final void onCellIndexChangedFallback(MessageCell cell, int index) {}
    private final void onCellRecycledDefault(MessageCell cell) {}
    private final void onCellPairDefault(MessageCell cell, boolean visible, boolean animated) {}
    private final void onMediaAttachedDefault(MessageCell cell, TLRPC.MessageExtendedMedia media) {}
    private final void onCellRecycledAlternate(MessageCell cell) {}
    private final void onCellFlagAlternate(MessageCell cell, boolean enabled) {}
    private final void onCellVisibleDefault(MessageCell cell) {}
    private final void onMediaAttachedAlternate(MessageCell cell, TLRPC.MessageExtendedMedia media) {}
    private final void onCellRecycledFallback(MessageCell cell) {}
    private final void onCellPairAlternate(MessageCell cell, boolean visible, boolean animated) {}
    private final void onMediaAttachedFallback(MessageCell cell, TLRPC.MessageExtendedMedia media) {}
    private final void onCloseDefault() {}
    private final void onCellFlagFallback(MessageCell cell, boolean enabled) {}
    private final void onCellVisibleAlternate(MessageCell cell) {}
    private final void onCellLayoutDefault(MessageCell cell) {}
    private final void onCloseAlternate() {}
    private final void onCellPairFallback(MessageCell cell, boolean visible, boolean animated) {}
    private final void onCellLayoutAlternate(MessageCell cell) {}
    private final void onCloseFallback() {}

    /**
     * Builds a retry decision only for HTTP errors whose status is 403, 404, 410, 416, 500 or 503.
     * Any other status, a non-HTTP exception or a null exception returns null, because instanceof
     * is false for null. Within that set, policy.preferShort sets the order in which the two
     * options are tried: when false, option 1 (300000L) comes before option 2 (60000L); when true,
     * the order is reversed. If neither option is available, the result is null as well. The
     * exception must be an IOException or null, since it is cast before the check.
     */
    public static RetryDecision resolveRetryDecision(RetryPolicy policy, Attempt attempt) {
        IOException exception = (IOException) attempt.exception;

        if (!(exception instanceof HttpErrorException))
            return null;

        // Example: a 404 with preferShort false and both options available gives RetryDecision(1,
        // 300000L). The same error with preferShort true gives RetryDecision(2, 60000L).
        int errorCode = ((HttpErrorException) exception).statusCode;
        if (errorCode == 403 || errorCode == 404 || errorCode == 410 || errorCode == 416 || errorCode == 500 || errorCode == 503) {
            if (!policy.preferShort) {
                if (policy.isAvailable(1)) {
                    return new RetryDecision(1, 300000L);
                }
                if (policy.isAvailable(2)) {
                    return new RetryDecision(2, 60000L);
                }
            } else {
                if (policy.isAvailable(2)) {
                    return new RetryDecision(2, 60000L);
                }
                if (policy.isAvailable(1)) {
                    return new RetryDecision(1, 300000L);
                }
            }
        }
        return null;
    }

    private final void onCellLayoutFallback(MessageCell cell) {}
    private final void onSpanActionDefault(MessageCell cell, CharacterStyle span, boolean longPress) {}
    private final void onCellVisibleFallback(MessageCell cell) {}
    private final void onCellResizeDefault(MessageCell cell) {}
    private final void onSpanActionAlternate(MessageCell cell, CharacterStyle span, boolean longPress) {}

    /**
     * Returns a delay that grows with the attempt count. If the exception's cause chain holds any
     * of the four listed types, or a DeviceException whose errorCode is 2008, it returns a
     * sentinel instead. The whole chain is walked, so a match wrapped several levels deep still
     * counts.
     */
    public static long getRetryDelayMs(Attempt attempt) {
        // The exception must be an IOException or null for the cast to work. A null exception
        // skips the loop and goes straight to the count-based delay.
        Throwable cause = (IOException) attempt.exception;
        // Example of the fallback: attempt.count 1 gives 0, count 3 gives 2000, and count 8 gives
        // 5000 because of the cap.
        while (cause != null) {
            if (cause instanceof ConnectionFailure ||
                    cause instanceof FileNotFoundException ||
                    cause instanceof ResourceNotFound ||
                    cause instanceof DiskFailure) {
                // -9223372036854775807L equals Long.MIN_VALUE + 1. It is returned as is, so
                // callers have to compare against that exact value rather than treat it as a
                // negative wait.
                return -9223372036854775807L;
            }

            if (cause instanceof DeviceException && ((DeviceException) cause).errorCode == 2008) {
                return -9223372036854775807L;
            }

            // getCause returns null at the end of the chain, and that ends the loop.
            cause = cause.getCause();
        }

        // Wait 1s, 2s, 3s, etc., capped at 5s.
        return Math.min((attempt.count - 1) * 1000, 5000);
    }

    private final void onCellHiddenDefault(MessageCell cell) {}
    private final void onCellResizeAlternate(MessageCell cell) {}
    private final void onSpanActionFallback(MessageCell cell, CharacterStyle span, boolean longPress) {}
    private final void onResetDefault() {}
    private final void onStopDefault() {}
    private final void onCellResizeFallback(MessageCell cell) {}
    private final void onUserCellDefault(MessageCell cell, TLRPC.User user, float x, float y) {}
    private final void onResetAlternate() {}
    private final void onStopAlternate() {}
    private final void onCellDragDefault(MessageCell cell, float x, float y, boolean touchStarted) {}
    private final void onUserCellAlternate(MessageCell cell, TLRPC.User user, float x, float y) {}
    private final void onResetFallback() {}
    private final void onCellHiddenAlternate(MessageCell cell) {}
    private final void onCellDragAlternate(MessageCell cell, float x, float y, boolean touchStarted) {}
    private final void onUserCellFallback(MessageCell cell, TLRPC.User user, float x, float y) {}
    private final void onMessageDetailsDefault(MessageObject message, String title, String description, String text, String url, int start, int end) {}
    private final void onCellHiddenFallback(MessageCell cell) {}
    private final void onCellDragFallback(MessageCell cell, float x, float y, boolean touchStarted) {}
    private final void onUserDocumentPressedDefault(MessageCell cell, TLRPC.User user, TLRPC.Document document, String label) {}
    private final void onMessageDetailsAlternate(MessageObject message, String title, String description, String text, String url, int start, int end) {}
    private final void onCellAttachedDefault(MessageCell cell) {}
    private final void onCellIndexDefault(MessageCell cell, int index) {}
    private final void onUserDocumentPressedAlternate(MessageCell cell, TLRPC.User user, TLRPC.Document document, String label) {}
    private final void onMessageDetailsFallback(MessageObject message, String title, String description, String text, String url, int start, int end) {}
    private final void onProtoCellDefault(MessageCell cell, TL_keyboard.KeyboardButtonProto button) {}
    private final void onCellIndexAlternate(MessageCell cell, int index) {}
    private final void onUserDocumentPressedFallback(MessageCell cell, TLRPC.User user, TLRPC.Document document, String label) {}
    private final void onPauseDefault() {}
    private final void onProtoCellAlternate(MessageCell cell, TL_keyboard.KeyboardButtonProto button) {}
    private final void onCellIndexFallback(MessageCell cell, int index) {}
    private final void onTextChangedDefault(String text) {}
    private final void onPauseAlternate() {}
    private final void onProtoCellFallback(MessageCell cell, TL_keyboard.KeyboardButtonProto button) {}
    private final void onResumeDefault() {}
    private final void onTextChangedAlternate(String text) {}
    private final void onPauseFallback() {}
    private final void onCellAttachedAlternate(MessageCell cell) {}
    private final void onResumeAlternate() {}
    private final void onTextChangedFallback(String text) {}
    private final void onIndexChangedDefault(int index) {}
    private final void onCellAttachedFallback(MessageCell cell) {}
    private final void onResumeFallback() {}
    private final void onCellIdDefault(MessageCell cell, long id) {}
    private final void onIndexChangedAlternate(int index) {}
    private final void onCellDetachedDefault(MessageCell cell) {}
    private final void onCellOffsetDefault(MessageCell cell, float x, float y) {}
    private final void onCellIdAlternate(MessageCell cell, long id) {}
    private final void onIndexChangedFallback(int index) {}
    private final void onChatPressedDefault(MessageCell cell, TLRPC.Chat chat, int index, float x, float y, boolean longPress) {}
    private final void onCellOffsetAlternate(MessageCell cell, float x, float y) {}
    private final void onCellIdFallback(MessageCell cell, long id) {}
    private final void onCleanupDefault() {}
    private final void onCellMoveDefault(MessageCell cell, float x, float y) {}
    private final void onChatPressedAlternate(MessageCell cell, TLRPC.Chat chat, int index, float x, float y, boolean longPress) {}
    private final void onCellOffsetFallback(MessageCell cell, float x, float y) {}
    private final void onGroupClickDefault(MessageCell cell, ArrayList items, int position, int x, int y) {}
    private final void onCleanupAlternate() {}
    private final void onChatPressedFallback(MessageCell cell, TLRPC.Chat chat, int index, float x, float y, boolean longPress) {}
    private final void onPollAnswerDefault(MessageCell cell, TLRPC.PollAnswer answer, TLRPC.MessageMedia media, int index) {}
    private final void onGroupClickAlternate(MessageCell cell, ArrayList items, int position, int x, int y) {}
    private final void onCleanupFallback() {}
    private final void onCellMoveAlternate(MessageCell cell, float x, float y) {}
    private final void onMessageCellMenuReadyDefault(MessageCell cell, TLObject object, boolean longPress) {}
    private final void onPollAnswerAlternate(MessageCell cell, TLRPC.PollAnswer answer, TLRPC.MessageMedia media, int index) {}
    private final void onGroupClickFallback(MessageCell cell, ArrayList items, int position, int x, int y) {}
    private final void onMessageSelectedDefault(MessageObject message) {}
    private final void onMessageCellMenuReadyAlternate(MessageCell cell, TLObject object, boolean longPress) {}
    private final void onPollAnswerFallback(MessageCell cell, TLRPC.PollAnswer answer, TLRPC.MessageMedia media, int index) {}
    private final void onCellClearDefault(MessageCell cell) {}
    private final void onMessageSelectedAlternate(MessageObject message) {}
    private final void onCellMoveFallback(MessageCell cell, float x, float y) {}
    private final void onMessageCellMenuReadyFallback(MessageCell cell, TLObject object, boolean longPress) {}
    private final void onReactionPressedDefault(MessageCell cell, TLRPC.ReactionCount reaction, boolean longPress, float x, float y) {}
    private final void onCellCheckedAlternate(MessageCell cell) {}
    private final void onMessageSelectedFallback(MessageObject message) {}
    private final void onCellAnimateDefault(MessageCell cell) {}
    private final void onReactionPressedAlternate(MessageCell cell, TLRPC.ReactionCount reaction, boolean longPress, float x, float y) {}
    private final void onCellCheckedFallback(MessageCell cell) {}
    private final void onDismissDefault() {}
    private final void onProActionClickedDefault(MessageCell cell, TL_keyboard.KeyboardButtonProto button) {}
    private final void onCellAnimateAlternate(MessageCell cell) {}
    private final void onReactionPressedFallback(MessageCell cell, TLRPC.ReactionCount reaction, boolean longPress, float x, float y) {}
    private final void onCellHoveredDefault(MessageCell cell, float x, float y) {}
    private final void onDismissAlternate() {}
    private final void onCellAnimateFallback(MessageCell cell) {}
    private final void onItemPressedDefault(MessageCell cell, int index, float x, float y, boolean longPress) {}
    private final void onCellHoveredAlternate(MessageCell cell, float x, float y) {}
    private final void onDismissFallback() {}
    private final void onTagChangedDefault(MessageTag tag) {}
    private final void onItemPressedAlternate(MessageCell cell, int index, float x, float y, boolean longPress) {}
    private final void onCellHoveredFallback(MessageCell cell, float x, float y) {}

    /**
     * Opens the private SharedPreferences store named by a fixed prefix followed by
     * projectTokenForPrefs. Each token gets its own store, and equal tokens share one. A null
     * token is concatenated as the text null instead of failing.
     */
    public static SharedPreferences getSignInSessionPrefs(Context context, String projectTokenForPrefs) {
        return context.getSharedPreferences(
                "com.google.firebase.auth.internal.browserSignInSessionStore." + projectTokenForPrefs,
                Context.MODE_PRIVATE);
    }

    private final void onTagChangedAlternate(MessageTag tag) {}
    private final void onItemPressedFallback(MessageCell cell, int index, float x, float y, boolean longPress) {}
    private final void onCellHeightChangedDefault(MessageCell cell) {}

    /**
     * Synchronized on the class, so concurrent first calls create only one mode-0 instance. Later
     * calls leave the existing value alone, including a value that other code assigned to the
     * public field.
     */
    public static synchronized void ensureInstance() {
        if (instance == null)
            instance = new ModeRouter((byte) 0);
    }

    private final void onProActionClickedAlternate(MessageCell cell, TL_keyboard.KeyboardButtonProto button) {}
    private final void onTagChangedFallback(MessageTag tag) {}
    private final void onCellClearAlternate(MessageCell cell) {}
    private final void onCellHeightChangedAlternate(MessageCell cell) {}

    /**
     * Removes every key in the getAll snapshot through one editor, then commits with apply. apply
     * updates the in-memory values at once and writes to disk in the background. Keys added after
     * the snapshot is taken are not removed.
     */
    public static void clearPreferences(SharedPreferences prefs) {
        SharedPreferences.Editor editor = prefs.edit();
        // The key set is read before any removal is queued. The editor's removals take effect only
        // at apply, so the loop never changes the map it iterates over.
        Set<String> keys = prefs.getAll().keySet();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    private final void onCellRefreshDefault(MessageCell cell) {}
    private final void onCellClearFallback(MessageCell cell) {}
    private final void onCellHeightChangedFallback(MessageCell cell) {}

    /**
     * Returns the message's own unknown-field holder, ready for writes. When zzc is the very
     * object dof.f (an identity check, not equals), the result of dof.a() replaces it and is
     * stored back into zzc. Later calls therefore return that same object, and dof.f itself is
     * never handed out. obj must be an akf or the cast fails.
     */
    public static dof getMutableUnknownFields(Object obj) {
        akf message = (akf) obj;
        dof unknownFields = message.zzc;
        if (unknownFields == dof.f) {
            unknownFields = dof.a();
            message.zzc = unknownFields;
        }
        return unknownFields;
    }

    private final void onProActionClickedFallback(MessageCell cell, TL_keyboard.KeyboardButtonProto button) {}
    private final void onCellRefreshAlternate(MessageCell cell) {}
    private final void onCellAcquireDefault(MessageCell cell) {}
    private final void onMessageUpdatedDefault(MessageObject message) {}

    /**
     * Reads one field whose tag is already in codedInput.lastTag and records it into obj, which
     * must be a dof. The tag's low three bits are the protobuf wire type and the rest is the field
     * number; tag 26, for example, is field 3 with wire type 2. Each value is stored under the tag
     * rebuilt from those two parts, which equals the original tag. Returns true when a field was
     * stored. Returns false when the enclosing group's loop should stop: an end-group tag inside a
     * group, an invalid wire type, or a reported error.
     */
    public static boolean parseUnknownField(int depth, CodedInput codedInput, Object obj) throws IOException {
        CodedReader reader = (CodedReader) codedInput.reader;
        int tag = codedInput.lastTag;
        // The unsigned shift keeps the field number non-negative even when the tag's top bit is
        // set.
        int fieldNumber = tag >>> 3;
        int wireType = tag & 7;
        // Wire type 0 is a varint. It is read as a 64-bit value and boxed as a Long.
        if (wireType == 0) {
            codedInput.requireWireType(0);
            long value = reader.readVarint64();
            ((dof) obj).d((fieldNumber << 3) | 0, Long.valueOf(value));
            return true;
        } else if (wireType == 1) {
            // Wire type 1 is a fixed 64-bit value and is also stored as a Long. The value's class
            // alone can't tell types 0 and 1 apart; the stored tag keeps them distinct.
            codedInput.requireWireType(1);
            long value = reader.readFixed64();
            ((dof) obj).d((fieldNumber << 3) | 1, Long.valueOf(value));
            return true;
        } else if (wireType == 2) {
            // Wire type 2 is length-delimited. Its bytes are stored as one ByteBlock without being
            // parsed further.
            ByteBlock bytes = codedInput.readBytes();
            ((dof) obj).d((fieldNumber << 3) | 2, bytes);
            return true;
        } else if (wireType != 3) {
            if (wireType != 4) {
                if (wireType != 5) {
                    // Only wire types 6 and 7 reach this point. The failure is reported, and false
                    // is returned if the report call returns.
                    ErrorReporter.invalidWireType();
                    return false;
                }
                codedInput.requireWireType(5);
                // Stored as an Integer, unlike the two 64-bit wire types.
                int value = reader.readFixed32();
                ((dof) obj).d((fieldNumber << 3) | 5, Integer.valueOf(value));
                return true;
            } else if (depth != 0) {
                return false;
            } else {
                // At depth 0 no group is open, so an end-group tag can match nothing and is
                // reported as an error.
                ErrorLogger.raise("Protocol message end-group tag did not match expected tag.");
                return false;
            }
        } else {
            // Start group: nested fields are collected into a fresh object from dof.a(). That
            // object is stored only after the matching end tag is seen, so a malformed group
            // leaves obj unchanged.
            dof group = dof.a();
            // groupTag keeps only the field number, with the wire-type bits cleared. ORing in 4 or
            // 3 gives that field's end-group or start-group tag; for field 2, groupTag is 16, the
            // expected end tag is 20 and the stored tag is 19.
            int groupTag = fieldNumber << 3;
            int nextDepth = depth + 1;
            // Nesting is capped. Top-level fields are read at depth 0, so a start-group seen at
            // depth 99 gives nextDepth 100 and is rejected. This bounds the recursion on deeply
            // nested input.
            if (nextDepth < 100) {
                while (true) {
                    // The loop ends when nextField returns Integer.MAX_VALUE or when the recursive
                    // call returns false. Either way, lastTag is then compared with the expected
                    // end tag.
                    int nextField = codedInput.nextField();
                    if (nextField != Integer.MAX_VALUE) {
                        if (!parseUnknownField(nextDepth, codedInput, group))
                            break;
                    } else {
                        break;
                    }
                }
                // Only an end-group tag for the same field number closes the group. Running out of
                // fields, or an end tag for a different field, falls through to the mismatch
                // error.
                if ((groupTag | 4) == codedInput.lastTag) {
                    if (group.e)
                        group.e = false;
                    ((dof) obj).d(groupTag | 3, group);
                    return true;
                }
                ErrorLogger.raise("Protocol message end-group tag did not match expected tag.");
                return false;
            }
            ErrorLogger.raise("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
            return false;
        }
    }

    private final void onCellRefreshFallback(MessageCell cell) {}
    private final void onKeyValueChangedDefault(String key, String value) {}
    private final void onMessageUpdatedAlternate(MessageObject message) {}
    private final void onAttachmentBoundDefault(MessageCell cell, CellPayload payload) {}
    private final void onKeyValueChangedAlternate(String key, String value) {}
    private final void onMessageUpdatedFallback(MessageObject message) {}
    private final void onAttachmentBoundAlternate(MessageCell cell, CellPayload payload) {}
    private final void onKeyValueChangedFallback(String key, String value) {}
    private final void onDocumentCellLoadedDefault(MessageCell cell) {}
    private final void onStopFallback() {}
    private final void onAttachmentBoundFallback(MessageCell cell, CellPayload payload) {}
    private final void onDocumentMeasuredDefault(MessageCell cell, TLRPC.Document document, RectF bounds) {}
    private final void onDocumentCellLoadedAlternate(MessageCell cell) {}
    private final void onCellBindDefault(MessageCell cell) {}
    private final void onDocumentMeasuredAlternate(MessageCell cell, TLRPC.Document document, RectF bounds) {}
    private final void onDocumentCellLoadedFallback(MessageCell cell) {}
    private final void onEndDefault() {}
    private final void onCellBindAlternate(MessageCell cell) {}
    private final void onDocumentMeasuredFallback(MessageCell cell, TLRPC.Document document, RectF bounds) {}
    private final void onLoaderAttachedDefault(MessageCell cell, CellTask task) {}
    private final void onEndAlternate() {}
    private final void onCellBindFallback(MessageCell cell) {}
    private final void onCellAcquireAlternate(MessageCell cell) {}
    private final void onLoaderAttachedAlternate(MessageCell cell, CellTask task) {}
    private final void onInlineButtonClickDefault(MessageCell cell, TL_keyboard.KeyboardInlineButton button) {}
    private final void onCellAcquireFallback(MessageCell cell) {}
    private final void onLoaderAttachedFallback(MessageCell cell, CellTask task) {}
    private final void onInlineButtonClickAlternate(MessageCell cell, TL_keyboard.KeyboardInlineButton button) {}
    private final void onCellReleaseDefault(MessageCell cell) {}
    private final void onMarkerResolvedDefault(MessageCell cell) {}
    private final void onInlineButtonClickFallback(MessageCell cell, TL_keyboard.KeyboardInlineButton button) {}
    private final void onCellReleaseAlternate(MessageCell cell) {}
    private final void onMarkerResolvedAlternate(MessageCell cell) {}
    private final void onCellDetachedAlternate(MessageCell cell) {}
    private final void onCellDisposeDefault(MessageCell cell) {}
    private final void onCellReleaseFallback(MessageCell cell) {}
    private final void onMarkerResolvedFallback(MessageCell cell) {}
    private final void onCellDetachedFallback(MessageCell cell) {}
    private final void onCellDisposeAlternate(MessageCell cell) {}
    private final void onCellFocusDefault(MessageCell cell) {}
    private final void onCellCheckDefault(MessageCell cell, boolean enabled) {}
    private final void onCellDisposeFallback(MessageCell cell) {}
    private final void onCellFocusAlternate(MessageCell cell) {}
    private final void onCellStateChangedDefault(MessageCell cell, boolean visible, boolean animated) {}
    private final void onCellSizeDefault(MessageCell cell, int width, int height) {}
    private final void onCellFocusFallback(MessageCell cell) {}
    private final void onCellCheckAlternate(MessageCell cell, boolean enabled) {}
    private final void onCellSizeAlternate(MessageCell cell, int width, int height) {}
    private final void onCellCheckedDefault(MessageCell cell) {}
    private final void onCellStateChangedAlternate(MessageCell cell, boolean visible, boolean animated) {}
    private final void onCellSizeFallback(MessageCell cell, int width, int height) {}
    private final void onCellPointsDefault(MessageCell cell, float x, float y) {}
    private final void onCellCheckFallback(MessageCell cell, boolean enabled) {}
    private final void onCellIndexChangedDefault(MessageCell cell, int index) {}
    private final void onCellPointsAlternate(MessageCell cell, float x, float y) {}
    private final void onCellStateChangedFallback(MessageCell cell, boolean visible, boolean animated) {}

    /**
     * The cell is not read, so every argument, null included, gets false.
     */
    @Override
    public final boolean canShowMenu(MessageCell cell) {
        return false;
    }

    @Override
    public final void onItemPressed(MessageCell cell, int index, float x, float y, boolean longPress) {}

    @Override
    public final void onInlineButtonClick(MessageCell cell, TL_keyboard.KeyboardInlineButton button) {}

    /**
     * The bytes are discarded and the listener is never called.
     */
    @Override
    public final void onBytesReceived(byte[] bytes, ByteListener listener) {}

    @Override
    public final boolean isActive() {
        return false;
    }

    @Override
    public final boolean canOpenUser(MessageCell cell, TLRPC.User user) {
        return false;
    }

    /**
     * Throws IllegalStateException for every input. combineBytes, createKeyRequest,
     * verifySignature, parseMap, createRequest, restoreKeys and applyResponse do the same, so none
     * of these calls can succeed on this class.
     */
    @Override
    public final SessionConfig decodeBytes(byte[] bytes) {
        throw new IllegalStateException();
    }

    @Override
    public final void onSpanAction(MessageCell cell, CharacterStyle span, boolean longPress) {}

    @Override
    public final boolean canCommitDrop(MessageCell cell) {
        return false;
    }

    @Override
    public final boolean isValidId(long id) {
        return false;
    }

    @Override
    public final int getDefaultType() {
        return 0;
    }

    /**
     * The listener is dropped rather than stored, so it receives no events later.
     */
    @Override
    public final void setEventListener(SessionEventListener listener) {}

    @Override
    public final int getCellType(MessageCell cell) {
        return 0;
    }

    @Override
    public final void onCellVisible(MessageCell cell) {}

    @Override
    public final void onCellHidden(MessageCell cell) {}

    /**
     * The other can-methods here all return false, but this one returns true for every cell, user
     * and position.
     */
    @Override
    public final boolean canHandleUserTouch(MessageCell cell, TLRPC.User user, float x, float y) {
        return true;
    }

    /**
     * Builds an Aztec symbol from contents and returns it as a grid of set modules. A format other
     * than AZTEC, or any charset or size problem, is reported through the error helpers, and null
     * is returned if they return. Three optional hints steer it: CHARACTER_SET picks the byte
     * encoding and adds an ECI prefix, ERROR_CORRECTION is a percentage, and AZTEC_LAYERS forces
     * the layer count. The steps run in order: choose an encoding path, flatten it to bits, choose
     * a size, add check words, then place the data, the mode message and the fixed patterns.
     */
    @Override
    public final BitGrid encode(String contents, CodeFormat format, EnumMap hints) {
        HintKey charsetKey = HintKey.CHARACTER_SET;
        Charset charset;
        // Charset.forName throws for unknown or malformed names, so a bad hint fails here before
        // any encoding starts.
        if (hints.containsKey(charsetKey)) {
            charset = Charset.forName(hints.get(charsetKey).toString());
        } else {
            charset = null;
        }
        HintKey eccKey = HintKey.ERROR_CORRECTION;
        // Defaults to 33 when the hint is absent. A non-numeric hint makes Integer.parseInt throw
        // NumberFormatException.
        int eccPercent = hints.containsKey(eccKey) ? Integer.parseInt(hints.get(eccKey).toString()) : 33;
        HintKey layersKey = HintKey.AZTEC_LAYERS;
        int userLayers;
        // 0 means the size is chosen automatically. A negative value asks for a compact symbol
        // with that many layers, and a positive value asks for a full symbol.
        if (hints.containsKey(layersKey)) {
            userLayers = Integer.parseInt(hints.get(layersKey).toString());
        } else {
            userLayers = 0;
        }
        // The whole encoder sits inside this branch; every other format skips straight to the
        // failure at the end.
        if (format == CodeFormat.AZTEC) {
            // Without a CHARACTER_SET hint the text is encoded as ISO-8859-1 and no ECI prefix is
            // written. getBytes replaces any character the chosen charset can't represent with
            // that charset's replacement bytes.
            byte[] bytes = contents.getBytes(charset != null ? charset : StandardCharsets.ISO_8859_1);
            Object latchTable = AztecTextEncoder.LATCH_TABLE;
            EncodeState state = EncodeState.INITIAL;
            // With a charset, an ECI designator is written first. It consists of a shift to mode 4
            // with code 0, then either a 3-bit 0, or a 3-bit digit count followed by 4 bits per
            // decimal digit.
            if (charset != null) {
                EciCharset eci = EciCharset.forCharset(charset);
                if (eci == null) {
                    Checks.failFor(charset, "No ECI code for character set ");
                    return null;
                }
                // Only the first value listed for the charset is used.
                int eciValue = eci.values[0];
                Segment token = state.shiftAndAppend(4, 0).token;
                SimpleSegment eciToken;
                int eciBits;
                // A negative value writes only the 3-bit field, holding 0, and no digits, so it
                // costs 3 bits.
                if (eciValue < 0) {
                    eciToken = new SimpleSegment(token, 0, 3);
                    eciBits = 3;
                } else {
                    // Values above 999999 would need more than six digits, so they are rejected.
                    if (eciValue > 999999) {
                        EncodingErrors.fail("ECI code must be between 0 and 999999");
                        return null;
                    }
                    byte[] eciDigits = Integer.toString(eciValue).getBytes(StandardCharsets.ISO_8859_1);
                    int length = eciDigits.length;
                    eciToken = new SimpleSegment(token, length, 3);
                    for (byte digit : eciDigits) {
                        // Each digit byte minus 46 gives the digit plus 2, because
                        // Integer.toString produces digit bytes 48 to 57. Example: ECI value 3
                        // gives the count 1 in 3 bits and the code 5 in 4 bits, so eciBits is 7.
                        eciToken = new SimpleSegment(eciToken, digit - 46, 4);
                    }
                    eciBits = (eciDigits.length << 2) + 3;
                }
                int latchMode = state.mode;
                int bitCount = state.bitCount + eciBits;
                // The new state keeps the starting mode and adds the ECI bits to the running bit
                // count.
                state = new EncodeState(eciToken, latchMode, 0, bitCount);
            }
            // states holds the candidate encodings kept for the input read so far. Each step
            // expands every candidate, and AztecTextEncoder.simplify prunes the result before the
            // next byte.
            List states = Collections.singletonList(state);
            int index = 0;
            int maxFullLayers;
            while (true) {
                int length = bytes.length;
                maxFullLayers = 32;
                if (index >= length) {
                    break;
                }
                int nextIndex = index + 1;
                byte nextChar;
                // For the last byte nextChar is 0, which matches none of the second bytes tested
                // below, so no pair can start at the last byte.
                if (nextIndex < bytes.length) {
                    nextChar = bytes[nextIndex];
                } else {
                    nextChar = 0;
                }
                byte currentChar = bytes[index];
                int pairCode;
                // Four two-byte sequences each get one pair code: 13 then 10 gives 2, 46 then 32
                // gives 3, 44 then 32 gives 4, and 58 then 32 gives 5. Anything else gives 0 and
                // is handled one byte at a time.
                if (currentChar != 13) {
                    if (currentChar != 44) {
                        if (currentChar != 46) {
                            if (currentChar == 58 && nextChar == 32) {
                                pairCode = 5;
                            } else {
                                pairCode = 0;
                            }
                        } else if (nextChar == 32) {
                            pairCode = 3;
                        } else {
                            pairCode = 0;
                        }
                    } else if (nextChar == 32) {
                        pairCode = 4;
                    } else {
                        pairCode = 0;
                    }
                } else if (nextChar == 10) {
                    pairCode = 2;
                } else {
                    pairCode = 0;
                }
                // A pair consumes two bytes. index moves to nextIndex here, and the shared
                // increment at the end of the loop steps past it; a pair found at index 4 makes
                // the next iteration start at 6.
                if (pairCode > 0) {
                    LinkedList nextStates = new LinkedList<>();
                    for (EncodeState candidate : (List<EncodeState>) states) {
                        // Any open binary shift is ended at index before the pair code is
                        // appended.
                        EncodeState ended = candidate.endBinaryShift(index);
                        // Every candidate gets a latch to mode 4 with the pair code. Unless it is
                        // already in mode 4, it also gets a single shift into mode 4. Both are
                        // kept so simplify can compare them.
                        nextStates.add(ended.latchAndAppend(4, pairCode));
                        if (candidate.mode != 4) {
                            nextStates.add(ended.shiftAndAppend(4, pairCode));
                        }
                        // Pair codes 3 and 4 also get a route through mode 2: code 16 minus the
                        // pair code, then code 1. Code 3 therefore gives 13 and 1, and code 4
                        // gives 12 and 1.
                        if (pairCode == 3 || pairCode == 4) {
                            nextStates.add(ended.latchAndAppend(2, 16 - pairCode).latchAndAppend(2, 1));
                        }
                        // A candidate that is already in a binary shift can instead take both
                        // bytes raw, extending the shift by two.
                        if (candidate.binaryShiftCount > 0) {
                            nextStates.add(candidate.addBinaryShiftChar(index).addBinaryShiftChar(nextIndex));
                        }
                    }
                    states = AztecTextEncoder.simplify(nextStates);
                    index = nextIndex;
                } else {
                    LinkedList nextStates = new LinkedList<>();
                    for (EncodeState candidate : (List<EncodeState>) states) {
                        // The byte is read unsigned (0 to 255) so it can index the CHAR_MAP rows.
                        char ch = (char) (bytes[index] & 0xff);
                        int[][] charMap = AztecTextEncoder.CHAR_MAP;
                        int currentMode = candidate.mode;
                        int inCurrentMode;
                        // A positive CHAR_MAP entry means the byte has a code in that mode; 0
                        // means it has none.
                        if (charMap[currentMode][ch] > 0) {
                            inCurrentMode = 1;
                        } else {
                            inCurrentMode = 0;
                        }
                        EncodeState ended = null;
                        // Tries every mode from 0 to 4 that has a code for the byte. The binary
                        // shift is ended lazily, and only once, when the first such mode is found.
                        for (int targetMode = 0; targetMode <= 4; targetMode++) {
                            int charCode = charMap[targetMode][ch];
                            if (charCode > 0) {
                                if (ended == null) {
                                    ended = candidate.endBinaryShift(index);
                                }
                                // A latch is added when the current mode lacks the byte, when the
                                // target is the current mode, or whenever the target is mode 2. So
                                // a byte the current mode already encodes spawns no latch to other
                                // modes except mode 2.
                                if (inCurrentMode == 0 || targetMode == currentMode || targetMode == 2) {
                                    nextStates.add(ended.latchAndAppend(targetMode, charCode));
                                }
                                // A shift is added only when the current mode lacks the byte and
                                // SHIFT_TABLE allows a shift from it to the target, which a
                                // non-negative entry marks.
                                if (inCurrentMode == 0 && AztecTextEncoder.SHIFT_TABLE[currentMode][targetMode] >= 0) {
                                    nextStates.add(ended.shiftAndAppend(targetMode, charCode));
                                }
                            }
                        }
                        // The raw-byte route is skipped only when no binary shift is open and the
                        // current mode can encode the byte. In every other case the byte is also
                        // offered as a binary-shift character.
                        if (candidate.binaryShiftCount <= 0 && charMap[currentMode][ch] != 0) {
                            continue;
                        }
                        nextStates.add(candidate.addBinaryShiftChar(index));
                    }
                    states = AztecTextEncoder.simplify(nextStates);
                }
                index++;
            }
            // The winner is the state that a StateComparator built with 10 ranks lowest among the
            // survivors.
            EncodeState best = (EncodeState) Collections.min(states, new StateComparator((byte) 10));
            ArrayList tokens = new ArrayList<>();
            // Ending the shift at bytes.length flushes any trailing raw bytes. The tokens are
            // linked backward through previous, so they are collected newest first.
            for (Segment token = best.endBinaryShift(bytes.length).token; token != null; token = token.previous) {
                tokens.add(token);
            }
            BitBuffer bits = new BitBuffer();
            // Walking the list from its end appends the tokens oldest first, which restores input
            // order.
            for (int t = tokens.size() - 1; t >= 0; t--) {
                ((Segment) tokens.get(t)).appendTo(bits, bytes);
            }
            int dataBits = bits.size;
            int baseMatrixSize = 11;
            // eccBits is derived from dataBits and the ECC percentage through
            // PercentMath.scaledPlus with 100 and 11. Their sum, totalSizeBits, is the first,
            // cheap fit test in the size search.
            int eccBits = PercentMath.scaledPlus(dataBits, eccPercent, 100, 11);
            int totalSizeBits = dataBits + eccBits;
            int[] wordSizes = s1g.a;
            int layers;
            int totalBitsInLayer;
            int wordSize;
            BitBuffer stuffedBits;
            int compact;
            sizeSelection: {
                // Automatic sizing tries 33 candidates in order and stops at the first that fits.
                // Candidates 0 to 3 become compact symbols of 1 to 4 layers, and candidates 4 to
                // 32 become full symbols of 4 to 32 layers.
                if (userLayers == 0) {
                    stuffedBits = null;
                    wordSize = 0;
                    for (int candidateLayers = 0; candidateLayers <= 32; candidateLayers++) {
                        if (candidateLayers <= 3) {
                            compact = 1;
                        } else {
                            compact = 0;
                        }
                        int baseBits;
                        if (compact != 0) {
                            layers = candidateLayers + 1;
                            baseBits = 88;
                        } else {
                            layers = candidateLayers;
                            baseBits = 112;
                        }
                        // Capacity in bits is (base + 16 * layers) * layers. A compact 1-layer
                        // symbol holds (88 + 16) * 1 = 104 bits, and a full 4-layer symbol holds
                        // (112 + 64) * 4 = 704.
                        totalBitsInLayer = (baseBits + (layers << 4)) * layers;
                        if (totalSizeBits <= totalBitsInLayer) {
                            // The s1g.c result is recomputed only when wordSizes gives a word size
                            // different from the one last used, so candidates that share a word
                            // size reuse it.
                            if (stuffedBits == null || wordSize != wordSizes[layers]) {
                                wordSize = wordSizes[layers];
                                stuffedBits = s1g.c(bits, wordSize);
                            }
                            // Capacity is rounded down to whole words. With 104 bits and a word
                            // size of 6, for example, 102 bits are usable.
                            int usableBits = totalBitsInLayer - totalBitsInLayer % wordSize;
                            // Compact symbols also cap the data at 64 words, because the mode
                            // message below stores the word count minus one in 6 bits. Full
                            // symbols use 11 bits there and get no such check.
                            if ((compact == 0 || stuffedBits.size <= wordSize << 6) && stuffedBits.size + eccBits <= usableBits) {
                                break sizeSelection;
                            }
                        }
                    }
                    // Reached only when no candidate up to 32 full layers fits.
                    EncodingErrors.fail("Data too large for an Aztec code");
                    return null;
                }
                // Forced size: the sign picks compact or full, and the magnitude is the layer
                // count, limited to 4 for compact and 32 for full.
                if (userLayers < 0) {
                    compact = 1;
                } else {
                    compact = 0;
                }
                layers = Math.abs(userLayers);
                if (layers > (compact != 0 ? 4 : maxFullLayers)) {
                    EncodingErrors.fail(IntFormat.describe(userLayers, "Illegal value ", " for layers"));
                    return null;
                }
                totalBitsInLayer = ((compact != 0 ? 88 : 112) + (layers << 4)) * layers;
                wordSize = wordSizes[layers];
                int usableBits = totalBitsInLayer - totalBitsInLayer % wordSize;
                stuffedBits = s1g.c(bits, wordSize);
                int stuffedSize = stuffedBits.size;
                // Unlike the automatic path, a forced size that is too small fails instead of
                // growing.
                if (eccBits + stuffedSize > usableBits) {
                    EncodingErrors.fail("Data to large for user specified layer");
                    return null;
                }
                if (compact != 0 && stuffedSize > wordSize << 6) {
                    EncodingErrors.fail("Data to large for user specified layer");
                    return null;
                }
            }
            // messageBits is what the placement loop reads. That loop reads 8 * rowSize bits per
            // layer, and summed over all layers this equals totalBitsInLayer, e.g. 224 + 192 + 160
            // + 128 = 704 for four full layers.
            BitBuffer messageBits = s1g.b(stuffedBits, totalBitsInLayer, wordSize);
            // messageWords counts the data words; one is subtracted before the count is written
            // into the mode message.
            int messageWords = stuffedBits.size / wordSize;
            BitBuffer modeMessage = new BitBuffer();
            BitBuffer modeMessageBits;
            // Compact mode message: layers - 1 in 2 bits and messageWords - 1 in 6 bits, 8 bits in
            // all, passed to s1g.b with 28 and 4. Full: 5 and 11 bits, 16 in all, passed with 40
            // and 4. Example: a compact 2-layer symbol with 10 words stores 1 and 9.
            if (compact != 0) {
                modeMessage.appendBits(layers - 1, 2);
                messageWords--;
                modeMessage.appendBits(messageWords, 6);
                modeMessageBits = s1g.b(modeMessage, 28, 4);
            } else {
                modeMessage.appendBits(layers - 1, 5);
                messageWords--;
                modeMessage.appendBits(messageWords, 11);
                modeMessageBits = s1g.b(modeMessage, 40, 4);
                // Full symbols start from a larger core: 14 modules before layers instead of 11.
                baseMatrixSize = 14;
            }
            // Each layer adds two modules on every side, hence 4 per layer. A compact 1-layer
            // symbol is 15 across, and a full 4-layer symbol is 30.
            int baseSize = baseMatrixSize + (layers << 2);
            // alignmentMap turns a position in layer coordinates into a matrix row or column.
            int[] alignmentMap = new int[baseSize];
            int matrixSize;
            if (compact != 0) {
                // Compact symbols have no reference grid, so positions map one to one.
                for (int k = 0; k < baseSize; k++) {
                    alignmentMap[k] = k;
                }
                matrixSize = baseSize;
            } else {
                // Full symbols leave gaps for reference-grid lines. Working out from the centre,
                // one extra module is skipped after every 15 on both sides, so matrixSize grows by
                // 2 per pair of gaps plus 1 for the centre line. Example: baseSize 46 gives half
                // 23, matrixSize 46 + 1 + 2 = 49 and centre 24. The map then skips modules 24, 8
                // and 40, exactly the lines the grid loop draws.
                int half = baseSize / 2;
                matrixSize = baseSize + 1 + ((half - 1) / 15 << 1);
                int origCenter = matrixSize / 2;
                for (int k = 0; k < half; k++) {
                    int offset = k / 15 + k;
                    alignmentMap[half - k - 1] = origCenter - offset - 1;
                    alignmentMap[half + k] = offset + origCenter + 1;
                }
            }
            BitGrid matrix = new BitGrid(matrixSize, matrixSize);
            int rowOffset = 0;
            // Layers fill from the outermost (layer 0) inward, and rowSize shrinks by 4 per layer.
            // Each layer reads 8 * rowSize bits: four sides, each a strip two modules wide and
            // rowSize modules long. For a compact 1-layer symbol rowSize is 13, and the single
            // layer takes all 104 bits.
            for (int layer = 0; layer < layers; layer++) {
                int rowSize = (layers - layer << 2) + (compact != 0 ? 9 : 12);
                for (int column = 0; column < rowSize; column++) {
                    int columnOffset = column << 1;
                    for (int bit = 0; bit < 2; bit++) {
                        // First side: bit picks one of the two strip lines at layerOffset, and
                        // column runs along the strip.
                        if (messageBits.get(rowOffset + columnOffset + bit)) {
                            int layerOffset = layer << 1;
                            matrix.set(alignmentMap[layerOffset + bit], alignmentMap[layerOffset + column]);
                        }
                        // The second side's bits start 2 * rowSize into the layer, the third's 4 *
                        // rowSize and the fourth's 6 * rowSize. Each side maps column and bit onto
                        // a different edge of the square.
                        if (messageBits.get((rowSize << 1) + rowOffset + columnOffset + bit)) {
                            int layerOffset = layer << 1;
                            matrix.set(alignmentMap[layerOffset + column], alignmentMap[IntFormat.subtractAll(baseSize, 1, layerOffset, bit)]);
                        }
                        if (messageBits.get((rowSize << 2) + rowOffset + columnOffset + bit)) {
                            int edge = baseSize - 1 - (layer << 1);
                            matrix.set(alignmentMap[edge - bit], alignmentMap[edge - column]);
                        }
                        if (messageBits.get(rowSize * 6 + rowOffset + columnOffset + bit)) {
                            int layerOffset = layer << 1;
                            matrix.set(alignmentMap[baseSize - 1 - layerOffset - column], alignmentMap[layerOffset + bit]);
                        }
                    }
                }
                rowOffset += rowSize << 3;
            }
            int center = matrixSize / 2;
            int position = 0;
            // The mode-message ring sits 5 modules (compact) or 7 modules (full) from the centre,
            // with 7 or 10 bits per side. On the third and fourth sides the bit indexes are read
            // backward.
            if (compact != 0) {
                for (; position < 7; position++) {
                    int offset = center - 3 + position;
                    if (modeMessageBits.get(position)) {
                        matrix.set(offset, center - 5);
                    }
                    if (modeMessageBits.get(position + 7)) {
                        matrix.set(center + 5, offset);
                    }
                    if (modeMessageBits.get(20 - position)) {
                        matrix.set(offset, center + 5);
                    }
                    if (modeMessageBits.get(27 - position)) {
                        matrix.set(center - 5, offset);
                    }
                }
            } else {
                for (; position < 10; position++) {
                    // position / 5 adds 1 for positions 5 to 9, which skips the centre module.
                    // Positions 0 to 4 land on centre - 5 to centre - 1, and positions 5 to 9 on
                    // centre + 1 to centre + 5.
                    int offset = position / 5 + (center - 5 + position);
                    if (modeMessageBits.get(position)) {
                        matrix.set(offset, center - 7);
                    }
                    if (modeMessageBits.get(position + 10)) {
                        matrix.set(center + 7, offset);
                    }
                    if (modeMessageBits.get(29 - position)) {
                        matrix.set(offset, center + 7);
                    }
                    if (modeMessageBits.get(39 - position)) {
                        matrix.set(center - 7, offset);
                    }
                }
            }
            // Both symbol types get s1g.a at the centre, with 5 or 7; only full symbols also get
            // the reference grid drawn.
            if (compact != 0) {
                s1g.a(matrix, center, 5);
            } else {
                s1g.a(matrix, center, 7);
                int gridIndex = 0;
                int gridOffset = 0;
                // Reference grid lines every 16 modules around the center
                while (gridIndex < baseSize / 2 - 1) {
                    // Grid lines are dotted, setting every second module from the centre's parity.
                    // gridIndex steps by 15 while gridOffset steps by 16, matching the one module
                    // the alignment map skips per 15. Example: baseSize 46 runs for gridIndex 0
                    // and 15 and draws offsets 0 and 16.
                    for (int line = center & 1; line < matrixSize; line += 2) {
                        int low = center - gridOffset;
                        matrix.set(low, line);
                        int high = center + gridOffset;
                        matrix.set(high, line);
                        matrix.set(line, low);
                        matrix.set(line, high);
                    }
                    gridIndex += 15;
                    gridOffset += 16;
                }
            }
            int inputWidth = matrix.width;
            int inputHeight = matrix.height;
            // The output size equals the matrix size here, so multiple is 1 and both paddings are
            // 0, and the loop copies each set module to one output module. The matrix is at least
            // 15 by 15, so the divisions never divide by zero.
            int outputWidth = Math.max(0, inputWidth);
            int outputHeight = Math.max(0, inputHeight);
            int multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight);
            int leftPadding = (outputWidth - inputWidth * multiple) / 2;
            int outputY = (outputHeight - inputHeight * multiple) / 2;
            BitGrid output = new BitGrid(outputWidth, outputHeight);
            int inputY = 0;
            while (inputY < inputHeight) {
                int outputX = leftPadding;
                int inputX = 0;
                while (inputX < inputWidth) {
                    if (matrix.get(inputX, inputY)) {
                        output.setRegion(outputX, outputY, multiple, multiple);
                    }
                    inputX++;
                    outputX += multiple;
                }
                inputY++;
                outputY += multiple;
            }
            return output;
        }
        // A format other than AZTEC is reported with its name, and null is returned if the helper
        // returns.
        Checks.failFor(format, "Can only encode AZTEC, but got ");
        return null;
    }

    @Override
    public final void onIndexChanged(int index) {}

    @Override
    public final boolean canMerge(MessageCell cell, MessageObject message) {
        return false;
    }

    /**
     * closeSession and release do nothing, so closing never fails even though opening a session
     * always does.
     */
    @Override
    public final void closeSession(byte[] sessionId) {}

    @Override
    public final boolean isLocked() {
        return false;
    }

    @Override
    public final SelectionDelegate getDelegate() {
        return null;
    }

    /**
     * Maps 7 to 6 and every other code, negatives included, to 3. The mode byte plays no part.
     */
    public final int mapCode(int code) {
        if (code == 7) {
            return 6;
        }
        return 3;
    }

    @Override
    public final void onProtoCell(MessageCell cell, TL_keyboard.KeyboardButtonProto button) {}

    /**
     * Reads three leading digit bytes as a number. Subtracting 48, the byte for the digit 0, gives
     * the first digit's value, which is scaled by 100; the second byte goes through
     * DigitMath.addScaledDigit with 48 and 10, and the third is added as units. Only the length is
     * checked, and bytes after the third are ignored. Fewer than three bytes throws
     * NumberFormatException, with the bytes quoted in the message through AsciiCodec.CHARSET.
     */
    @Override
    public final Object parseStatusCode(byte[] bytes) {
        if (bytes.length < 3) {
            throw new NumberFormatException("Malformed status code ".concat(new String(bytes, AsciiCodec.CHARSET)));
        }
        int hundreds = (bytes[0] - 48) * 100;
        int tensAndHundreds = DigitMath.addScaledDigit(bytes[1], 48, 10, hundreds);
        return bytes[2] - 48 + tensAndHundreds;
    }

    @Override
    public final byte[] combineBytes(byte[] firstByteSequence, byte[] secondByteSequence) {
        throw new IllegalStateException();
    }

    @Override
    public final boolean isKeyboardVisible() {
        return false;
    }

    @Override
    public final void onCellMove(MessageCell cell, float x, float y) {}

    @Override
    public final void onMessageSelected(MessageObject message) {}

    @Override
    public final String getCellTitle(MessageCell cell) {
        return null;
    }

    @Override
    public final void onTextChanged(String text) {}

    @Override
    public final void onReactionPressed(MessageCell cell, TLRPC.ReactionCount reaction, boolean longPress, float x, float y) {}

    @Override
    public final void onCellIndex(MessageCell cell, int index) {}

    @Override
    public final void onCellAttached(MessageCell cell) {}

    @Override
    public final boolean canSelect(MessageCell cell, boolean selected) {
        return false;
    }

    @Override
    public final void onGroupClick(MessageCell cell, ArrayList items, int position, int x, int y) {}

    /**
     * Registers a fixed table of class pairs into registry, chosen by mode. Modes 5 and 6 have
     * their own tables; every other mode uses the default table, including 0 from ensureInstance
     * and 26 from the no-argument constructor. Each call passes a class literal together with the
     * static a field of another class.
     */
    public final void registerSerializers(ViewModelFactory registry) {
        switch (this.mode) {
            case 5:
                registry.create(jmj.class, nxh.a);
                registry.create(b0k.class, lui.a);
                registry.create(tmj.class, dyh.a);
                registry.create(hnj.class, gzh.a);
                registry.create(hb.class, qyh.a);
                registry.create(cnj.class, szh.a);
                registry.create(cgj.class, pmh.a);
                registry.create(lfj.class, vlh.a);
                registry.create(pij.class, msh.a);
                registry.create(gyj.class, hni.a);
                registry.create(tej.class, hlh.a);
                registry.create(bej.class, mkh.a);
                registry.create(ipj.class, a5i.a);
                registry.create(k4k.class, aqh.a);
                registry.create(shj.class, jrh.a);
                registry.create(khj.class, nph.a);
                registry.create(npj.class, o5i.a);
                registry.create(oxj.class, vli.a);
                registry.create(uxj.class, imi.a);
                registry.create(hxj.class, ali.a);
                registry.create(qfj.class, a3i.a);
                registry.create(f4k.class, cah.a);
                registry.create(moj.class, n3i.a);
                registry.create(rpj.class, z5i.a);
                registry.create(kqj.class, g7i.a);
                registry.create(eqj.class, q6i.a);
                registry.create(wpj.class, i6i.a);
                registry.create(vtj.class, zai.a);
                registry.create(rz2.class, tbi.a);
                registry.create(ouj.class, xci.a);
                registry.create(guj.class, mci.a);
                registry.create(boj.class, m2i.a);
                registry.create(uuj.class, ndi.a);
                registry.create(bvj.class, gfi.a);
                registry.create(kvj.class, yfi.a);
                registry.create(qvj.class, rgi.a);
                registry.create(axj.class, bki.a);
                registry.create(uwj.class, rki.a);
                registry.create(otj.class, u7i.a);
                registry.create(dkj.class, hwh.a);
                registry.create(ksj.class, o9i.a);
                registry.create(drj.class, c9i.a);
                registry.create(btj.class, hai.a);
                registry.create(byj.class, tmi.a);
                registry.create(v0k.class, cxi.a);
                registry.create(k4j.class, fdh.a);
                registry.create(x2j.class, ybh.a);
                registry.create(e2j.class, nbh.a);
                registry.create(k3j.class, sch.a);
                registry.create(f6j.class, jfh.a);
                registry.create(i5j.class, reh.a);
                registry.create(h7j.class, wfh.a);
                registry.create(y7j.class, mgh.a);
                registry.create(r8j.class, zgh.a);
                registry.create(k9j.class, phh.a);
                registry.create(daj.class, xhh.a);
                registry.create(jng.class, y7h.a);
                registry.create(fpg.class, d9h.a);
                registry.create(jog.class, o8h.a);
                registry.create(djj.class, cvh.a);
                registry.create(ogj.class, fnh.a);
                registry.create(j4g.class, qqg.a);
                registry.create(w3g.class, jrg.a);
                registry.create(wgj.class, loh.a);
                registry.create(a6g.class, fsg.a);
                registry.create(e5g.class, htg.a);
                registry.create(cdg.class, ryg.a);
                registry.create(pcg.class, hzg.a);
                registry.create(q7g.class, ytg.a);
                registry.create(w6g.class, xug.a);
                registry.create(xeg.class, zzg.a);
                registry.create(wdg.class, t0h.a);
                registry.create(sgg.class, o1h.a);
                registry.create(dgg.class, e2h.a);
                registry.create(jmg.class, q6h.a);
                registry.create(nlg.class, m7h.a);
                registry.create(aig.class, t2h.a);
                registry.create(khg.class, q3h.a);
                registry.create(kjg.class, l4h.a);
                registry.create(tig.class, s4h.a);
                registry.create(y2k.class, qpi.a);
                registry.create(a1k.class, xnh.a);
                registry.create(c2k.class, x1i.a);
                registry.create(x1k.class, g1i.a);
                registry.create(h1k.class, sqh.a);
                registry.create(n2k.class, roi.a);
                registry.create(h2k.class, zni.a);
                registry.create(f3k.class, eqi.a);
                registry.create(r1k.class, ath.a);
                registry.create(x3k.class, fyi.a);
                registry.create(s3k.class, xyi.a);
                registry.create(l3k.class, rxi.a);
                registry.create(lyj.class, uri.a);
                registry.create(wij.class, oth.a);
                registry.create(jkj.class, xwh.a);
                registry.create(k1j.class, tah.a);
                registry.create(zhj.class, ash.a);
                registry.create(ljj.class, rvh.a);
                registry.create(dhj.class, uoh.a);
                registry.create(unj.class, u0i.a);
                registry.create(yp6.class, f0i.a);
                registry.create(p2g.class, tpg.a);
                registry.create(h0k.class, avi.a);
                registry.create(s0k.class, owi.a);
                registry.create(m0k.class, xvi.a);
                registry.create(k0j.class, t9h.a);
                registry.create(edj.class, ujh.a);
                registry.create(pcj.class, ejh.a);
                registry.create(waj.class, mih.a);
                registry.create(roj.class, v3i.a);
                registry.create(dpj.class, n4i.a);
                registry.create(yoj.class, c4i.a);
                registry.create(bag.class, fxg.a);
                registry.create(d9g.class, yxg.a);
                registry.create(xvj.class, fhi.a);
                registry.create(nwj.class, gji.a);
                registry.create(dwj.class, whi.a);
                registry.create(jwj.class, oii.a);
                registry.create(vkg.class, k5h.a);
                registry.create(zjg.class, d6h.a);
                registry.create(nzj.class, vti.a);
                registry.create(hzj.class, ysi.a);
                // Without this break, mode 5 would fall through and also register the mode 6
                // table.
                break;
            case 6:
                registry.create(irj.class, b3i.a);
                registry.create(r5k.class, i7j.a);
                registry.create(nrj.class, o3i.a);
                registry.create(wsj.class, d4i.a);
                registry.create(lsj.class, w3i.a);
                registry.create(ssj.class, o4i.a);
                registry.create(hlj.class, voh.a);
                registry.create(alj.class, moh.a);
                registry.create(zoj.class, hzh.a);
                registry.create(y3k.class, l0j.a);
                registry.create(skj.class, ynh.a);
                registry.create(kkj.class, gnh.a);
                registry.create(cvj.class, abi.a);
                registry.create(p9k.class, svh.a);
                registry.create(goj.class, oxh.a);
                registry.create(onj.class, dvh.a);
                registry.create(lvj.class, ubi.a);
                registry.create(g3k.class, gyi.a);
                registry.create(m3k.class, yyi.a);
                registry.create(z2k.class, sxi.a);
                registry.create(wtj.class, h7i.a);
                registry.create(k9k.class, tch.a);
                registry.create(cuj.class, v7i.a);
                registry.create(ixj.class, xhi.a);
                registry.create(cyj.class, cki.a);
                registry.create(vxj.class, hji.a);
                registry.create(pxj.class, pii.a);
                registry.create(n0k.class, rpi.a);
                registry.create(t0k.class, fqi.a);
                registry.create(b1k.class, zsi.a);
                registry.create(w0k.class, vri.a);
                registry.create(ptj.class, r6i.a);
                registry.create(i1k.class, wti.a);
                registry.create(s1k.class, mui.a);
                registry.create(y1k.class, bvi.a);
                registry.create(d2k.class, yvi.a);
                registry.create(o2k.class, pwi.a);
                registry.create(i2k.class, dxi.a);
                registry.create(i0k.class, umi.a);
                registry.create(lqj.class, y1i.a);
                registry.create(wzj.class, aoi.a);
                registry.create(rzj.class, ini.a);
                registry.create(c0k.class, soi.a);
                registry.create(t3k.class, vzi.a);
                registry.create(w6k.class, qcj.a);
                registry.create(thj.class, ngh.a);
                registry.create(ehj.class, kfh.a);
                registry.create(xgj.class, seh.a);
                registry.create(lhj.class, xfh.a);
                registry.create(fij.class, qhh.a);
                registry.create(aij.class, ahh.a);
                registry.create(kij.class, yhh.a);
                registry.create(qij.class, nih.a);
                registry.create(xij.class, fjh.a);
                registry.create(ejj.class, vjh.a);
                registry.create(mjj.class, nkh.a);
                registry.create(kng.class, dah.a);
                registry.create(wog.class, fbh.a);
                registry.create(aog.class, uah.a);
                registry.create(xpj.class, v0i.a);
                registry.create(nlj.class, oph.a);
                registry.create(c1g.class, rqg.a);
                registry.create(s0g.class, krg.a);
                registry.create(dnj.class, bth.a);
                registry.create(q2g.class, gsg.a);
                registry.create(s1g.class, itg.a);
                registry.create(r7g.class, syg.a);
                registry.create(q6g.class, izg.a);
                registry.create(k4g.class, ztg.a);
                registry.create(x3g.class, yug.a);
                registry.create(yeg.class, u2h.a);
                registry.create(xdg.class, r3h.a);
                registry.create(big.class, l5h.a);
                registry.create(lhg.class, e6h.a);
                registry.create(kmg.class, e9h.a);
                registry.create(olg.class, u9h.a);
                registry.create(fjg.class, r6h.a);
                registry.create(uig.class, n7h.a);
                registry.create(wkg.class, z7h.a);
                registry.create(akg.class, p8h.a);
                registry.create(l8k.class, y2j.a);
                registry.create(c7k.class, bqh.a);
                registry.create(v7k.class, j6i.a);
                registry.create(q7k.class, a6i.a);
                registry.create(h7k.class, iwh.a);
                registry.create(h8k.class, f2j.a);
                registry.create(b8k.class, l1j.a);
                registry.create(q8k.class, l3j.a);
                registry.create(k7k.class, tzh.a);
                registry.create(f9k.class, cej.a);
                registry.create(z8k.class, uej.a);
                registry.create(v8k.class, fdj.a);
                registry.create(g4k.class, l4j.a);
                registry.create(spj.class, g0i.a);
                registry.create(pqj.class, n2i.a);
                registry.create(pgj.class, gdh.a);
                registry.create(noj.class, eyh.a);
                registry.create(fqj.class, h1i.a);
                registry.create(inj.class, pth.a);
                registry.create(kmj.class, krh.a);
                registry.create(fb.class, bsh.a);
                registry.create(fmj.class, tqh.a);
                registry.create(ymj.class, nsh.a);
                registry.create(jtj.class, p5i.a);
                registry.create(ctj.class, b5i.a);
                registry.create(szf.class, upg.a);
                registry.create(h6k.class, l9j.a);
                registry.create(s6k.class, xaj.a);
                registry.create(l6k.class, eaj.a);
                registry.create(dgj.class, zbh.a);
                registry.create(ekj.class, qmh.a);
                registry.create(wjj.class, wlh.a);
                registry.create(tjj.class, ilh.a);
                registry.create(huj.class, d9i.a);
                registry.create(vuj.class, iai.a);
                registry.create(puj.class, p9i.a);
                registry.create(b6g.class, gxg.a);
                registry.create(f5g.class, zxg.a);
                registry.create(rvj.class, nci.a);
                registry.create(kwj.class, hfi.a);
                registry.create(yvj.class, yci.a);
                registry.create(ewj.class, odi.a);
                registry.create(cag.class, a0h.a);
                registry.create(e9g.class, u0h.a);
                registry.create(q4k.class, g6j.a);
                registry.create(l4k.class, j5j.a);
                registry.create(v5k.class, z7j.a);
                registry.create(b6k.class, s8j.a);
                registry.create(rm6.class, ski.a);
                registry.create(ozj.class, jmi.a);
                registry.create(myj.class, bli.a);
                registry.create(izj.class, wli.a);
                registry.create(tgg.class, m4h.a);
                registry.create(xfg.class, t4h.a);
                registry.create(soj.class, ryh.a);
                registry.create(vnj.class, ywh.a);
                registry.create(owj.class, zfi.a);
                registry.create(bxj.class, ghi.a);
                registry.create(vwj.class, sgi.a);
                registry.create(ddg.class, j1h.a);
                registry.create(qcg.class, f2h.a);
                // Likewise stops mode 6 from going on to register the default table.
                break;
            // Reached for every mode except 5 and 6, so every preset MODE_ instance other than
            // MODE_5 and MODE_6 uses this table.
            default:
                registry.create(qjk.class, gkj.a);
                registry.create(lwk.class, d8k.a);
                registry.create(wjk.class, mkj.a);
                registry.create(lkk.class, clj.a);
                registry.create(ckk.class, ukj.a);
                registry.create(fkk.class, jlj.a);
                registry.create(pdk.class, h2j.a);
                registry.create(mdk.class, n1j.a);
                registry.create(ehk.class, nhj.a);
                registry.create(ouk.class, n4k.a);
                registry.create(idk.class, n0j.a);
                registry.create(gdk.class, xzi.a);
                registry.create(sok.class, ytj.a);
                registry.create(lyk.class, eej.a);
                registry.create(kgk.class, fgj.a);
                registry.create(wfk.class, hdj.a);
                registry.create(wok.class, euj.a);
                registry.create(iuk.class, v3k.a);
                registry.create(kuk.class, a4k.a);
                registry.create(guk.class, o3k.a);
                registry.create(alk.class, fnj.a);
                registry.create(iyk.class, kni.a);
                registry.create(glk.class, knj.a);
                registry.create(qpk.class, gwj.a);
                registry.create(mqk.class, wwj.a);
                registry.create(upk.class, qwj.a);
                registry.create(spk.class, lwj.a);
                registry.create(lrk.class, qzj.a);
                registry.create(mrk.class, tzj.a);
                registry.create(srk.class, e0k.a);
                registry.create(ork.class, yzj.a);
                registry.create(ykk.class, anj.a);
                registry.create(lad.class, k0k.a);
                registry.create(xrk.class, o0k.a);
                registry.create(yrk.class, u0k.a);
                registry.create(ask.class, y0k.a);
                registry.create(ksk.class, u1k.a);
                registry.create(hsk.class, a2k.a);
                registry.create(irk.class, eyj.a);
                registry.create(ohk.class, sij.a);
                registry.create(drk.class, oyj.a);
                registry.create(ark.class, iyj.a);
                registry.create(grk.class, kzj.a);
                registry.create(nuk.class, i4k.a);
                registry.create(fxk.class, h9k.a);
                registry.create(nbk.class, xri.a);
                registry.create(pp7.class, tpi.a);
                registry.create(lak.class, uoi.a);
                registry.create(ibk.class, hqi.a);
                registry.create(ubk.class, yti.a);
                registry.create(qbk.class, bti.a);
                registry.create(ack.class, oui.a);
                registry.create(fck.class, dvi.a);
                registry.create(jck.class, awi.a);
                registry.create(nck.class, rwi.a);
                registry.create(qck.class, fxi.a);
                registry.create(uvh.class, dli.a);
                registry.create(kdi.class, fmi.a);
                registry.create(kwh.class, yli.a);
                registry.create(khk.class, hij.a);
                registry.create(tdk.class, a3j.a);
                registry.create(e5h.class, gyh.a);
                registry.create(c6g.class, tyh.a);
                registry.create(pfk.class, zaj.a);
                registry.create(t6h.class, jzh.a);
                registry.create(x5h.class, vzh.a);
                registry.create(neh.class, d5i.a);
                registry.create(idh.class, r5i.a);
                registry.create(u7h.class, i0i.a);
                registry.create(f7h.class, x0i.a);
                registry.create(zhh.class, x7i.a);
                registry.create(rhh.class, f9i.a);
                registry.create(pkh.class, cbi.a);
                registry.create(xjh.class, wbi.a);
                registry.create(fvh.class, eki.a);
                registry.create(rth.class, uki.a);
                registry.create(ylh.class, pci.a);
                registry.create(clh.class, adi.a);
                registry.create(inh.class, qdi.a);
                registry.create(smh.class, jfi.a);
                registry.create(ece.class, b5k.a);
                registry.create(hxk.class, n3j.a);
                registry.create(qxk.class, vmj.a);
                registry.create(oxk.class, mmj.a);
                registry.create(jxk.class, wej.a);
                registry.create(dce.class, w4k.a);
                registry.create(txk.class, s4k.a);
                registry.create(yxk.class, t5k.a);
                registry.create(lxk.class, vhj.a);
                registry.create(fyk.class, r9k.a);
                registry.create(byk.class, w9k.a);
                registry.create(ayk.class, m9k.a);
                registry.create(tuk.class, c6k.a);
                registry.create(ihk.class, cij.a);
                registry.create(qhk.class, zij.a);
                registry.create(jak.class, coi.a);
                registry.create(ogk.class, rgj.a);
                registry.create(mhk.class, mij.a);
                registry.create(sfk.class, scj.a);
                registry.create(zdk.class, l5j.a);
                registry.create(bek.class, i6j.a);
                registry.create(xdk.class, n4j.a);
                registry.create(gek.class, k7j.a);
                registry.create(ukk.class, hmj.a);
                registry.create(qkk.class, plj.a);
                registry.create(e4h.class, qxh.a);
                registry.create(vwk.class, s8k.a);
                registry.create(cxk.class, b9k.a);
                registry.create(ywk.class, x8k.a);
                registry.create(fak.class, wmi.a);
                registry.create(cdk.class, azi.a);
                registry.create(yck.class, iyi.a);
                registry.create(tck.class, uxi.a);
                registry.create(kok.class, etj.a);
                registry.create(pok.class, rtj.a);
                registry.create(nok.class, ltj.a);
                registry.create(nch.class, f4i.a);
                registry.create(bch.class, q4i.a);
                registry.create(zok.class, juj.a);
                registry.create(jpk.class, evj.a);
                registry.create(dpk.class, ruj.a);
                registry.create(gpk.class, xuj.a);
                registry.create(zfh.class, c6i.a);
                registry.create(dfh.class, l6i.a);
                registry.create(evk.class, e7k.a);
                registry.create(cvk.class, y6k.a);
                registry.create(owk.class, j8k.a);
                registry.create(swk.class, n8k.a);
                registry.create(qqk.class, dxj.a);
                registry.create(z2d.class, wxj.a);
                registry.create(sqk.class, kxj.a);
                registry.create(vqk.class, qxj.a);
                registry.create(tgk.class, ghj.a);
                registry.create(gjh.class, r9i.a);
                registry.create(pih.class, kai.a);
                registry.create(pgk.class, zgj.a);
                registry.create(zfk.class, nfj.a);
                registry.create(mpk.class, mvj.a);
                registry.create(ppk.class, awj.a);
                registry.create(opk.class, tvj.a);
                registry.create(bhh.class, t6i.a);
                registry.create(ggh.class, j7i.a);
                registry.create(hnk.class, nqj.a);
                registry.create(ink.class, rqj.a);
                registry.create(lnk.class, xqj.a);
                registry.create(fah.class, p2i.a);
                registry.create(o9h.class, d3i.a);
                registry.create(mmk.class, upj.a);
                registry.create(omk.class, zpj.a);
                registry.create(enk.class, hqj.a);
                registry.create(f9h.class, j1i.a);
                registry.create(q8h.class, a2i.a);
                registry.create(nnk.class, crj.a);
                registry.create(rnk.class, frj.a);
                registry.create(vnk.class, krj.a);
                registry.create(ynk.class, orj.a);
                registry.create(hbh.class, q3i.a);
                registry.create(nah.class, y3i.a);
                registry.create(wuk.class, j6k.a);
                registry.create(vuk.class, m6k.a);
                registry.create(vhk.class, gjj.a);
                registry.create(cik.class, vjj.a);
                registry.create(xhk.class, ojj.a);
                registry.create(hik.class, yjj.a);
                registry.create(osk.class, f2k.a);
                registry.create(qsk.class, k2k.a);
                registry.create(iph.class, ihi.a);
                registry.create(xoh.class, zhi.a);
                registry.create(gvk.class, j7k.a);
                registry.create(bsk.class, d1k.a);
                registry.create(dsk.class, k1k.a);
                registry.create(ooh.class, bgi.a);
                registry.create(aoh.class, ugi.a);
                registry.create(zuk.class, t6k.a);
                registry.create(kmk.class, xnj.a);
                registry.create(imk.class, opj.a);
                registry.create(bmk.class, bpj.a);
                registry.create(xlk.class, uoj.a);
                registry.create(emk.class, fpj.a);
                registry.create(hmk.class, lpj.a);
                registry.create(ulk.class, poj.a);
                registry.create(llk.class, qnj.a);
                registry.create(qlk.class, ioj.a);
                registry.create(olk.class, eoj.a);
                registry.create(hvb.class, usj.a);
                registry.create(uek.class, n9j.a);
                registry.create(aok.class, nsj.a);
                registry.create(fok.class, ysj.a);
                registry.create(qek.class, u8j.a);
                registry.create(xek.class, gaj.a);
                registry.create(quk.class, w5k.a);
                registry.create(wsk.class, q2k.a);
                registry.create(uvk.class, x7k.a);
                registry.create(wtk.class, i3k.a);
                registry.create(rtk.class, b3k.a);
                registry.create(pvk.class, m7k.a);
                registry.create(dth.class, rii.a);
                registry.create(dsh.class, jji.a);
                registry.create(qvk.class, s7k.a);
                registry.create(lek.class, b8j.a);
                break;
        }
    }

    /**
     * Reads AppSettings.disableUsersThemeModifications on each call. Nothing is cached here, so a
     * change to that setting shows on the next call.
     */
    @Override
    public final boolean isSupported() {
        return AppSettings.disableUsersThemeModifications;
    }

    @Override
    public final void onCellSize(MessageCell cell, int width, int height) {}

    @Override
    public final void onCellOffset(MessageCell cell, float x, float y) {}

    @Override
    public final void onCellDrag(MessageCell cell, float x, float y, boolean touchStarted) {}

    @Override
    public final void onCellDetached(MessageCell cell) {}

    @Override
    public final void onClose() {}

    /**
     * Passes the message straight to MessageFilter.isSupported; this class adds no check of its
     * own.
     */
    @Override
    public final boolean isMessageSupported(MessageObject message) {
        return MessageFilter.isSupported(message);
    }

    @Override
    public final boolean canSelectAnswer(MessageCell cell, TLRPC.PollAnswer answer) {
        return false;
    }

    /**
     * The seek map is ignored and not kept.
     */
    @Override
    public final void onSeekMap(rlb seekMap) {}

    @Override
    public final void onCellId(MessageCell cell, long id) {}

    @Override
    public final void onCellFlag(MessageCell cell, boolean enabled) {}

    @Override
    public final boolean canExpand(MessageCell cell) {
        return false;
    }

    @Override
    public final SessionKeyRequest createKeyRequest(byte[] scope, List entries, int type, HashMap parameters) {
        throw new IllegalStateException();
    }

    @Override
    public final void onCellCheck(MessageCell cell, boolean enabled) {}

    @Override
    public final void onCellPair(MessageCell cell, boolean visible, boolean animated) {}

    @Override
    public final void onMessageDetails(MessageObject message, String title, String description, String text, String url, int start, int end) {}

    @Override
    public final boolean canToggleTodo(MessageCell cell, TLRPC.TodoItem item, boolean checked) {
        return false;
    }

    @Override
    public final boolean canShowReplies() {
        return false;
    }

    @Override
    public final void onAttachmentBound(MessageCell cell, CellPayload payload) {}

    @Override
    public final void onCellLayout(MessageCell cell) {}

    /**
     * Together with next returning false and nextLong and peekLong throwing
     * NoSuchElementException, this makes the instance behave as an empty sequence: a count of 0
     * and nothing to read.
     */
    @Override
    public final long getCount() {
        return 0L;
    }

    @Override
    public final void onReset() {}

    @Override
    public final boolean isClosed() {
        return false;
    }

    @Override
    public final boolean acceptsItem(ActionItem item) {
        return false;
    }

    @Override
    public final void onCellResize(MessageCell cell) {}

    /**
     * Throws UnsupportedOperationException, not the IllegalStateException the other byte-level
     * methods here throw, so a caller that catches only one of these types won't catch the other.
     */
    @Override
    public final byte[] toBytes(Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean verifySignature(String message, byte[] signatureBytes) {
        throw new IllegalStateException();
    }

    /**
     * Returns a new SimpleDataSource built with false on every call, so callers never share one.
     */
    @Override
    public final gp3 createDataSource() {
        return new SimpleDataSource(false);
    }

    @Override
    public final Map parseMap(byte[] objectBytes) {
        throw new IllegalStateException();
    }

    @Override
    public final void onCellAnimate(MessageCell cell) {}

    @Override
    public final boolean canOpenPageBlock(MessageCell cell, TL_iv.PageBlock block) {
        return false;
    }

    @Override
    public final DeviceSetupRequest createRequest() {
        throw new IllegalStateException();
    }

    /**
     * Returns null, so callers have to check before using the result.
     */
    @Override
    public final PlaybackController getController() {
        return null;
    }

    @Override
    public final void onStop() {}

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final void onKeyValueChanged(String key, String value) {}

    @Override
    public final void onCellRefresh(MessageCell cell) {}

    @Override
    public final void onPause() {}

    @Override
    public final void onChatPressed(MessageCell cell, TLRPC.Chat chat, int index, float x, float y, boolean longPress) {}

    /**
     * Pairs with getParameters: the event is always named launch and carries an empty map.
     */
    @Override
    public final String getEventType() {
        return "launch";
    }

    /**
     * Returns a fresh HashMap on each call, so a caller that adds entries doesn't affect later
     * calls.
     */
    @Override
    public final HashMap getParameters() {
        return new HashMap<>();
    }

    @Override
    public final long nextLong() {
        throw new NoSuchElementException();
    }

    /**
     * Ignores index, value and index2 and returns transitionAction.getValue(). A null action
     * throws NullPointerException.
     */
    @Override
    public final int resolveIndex(TransitionAction transitionAction, int index, Object value, int index2) {
        return transitionAction.getValue();
    }

    @Override
    public final void onCellBind(MessageCell cell) {}

    @Override
    public final void onResume() {}

    /**
     * Each call returns a new ConcurrentHashMap. Every caller gets its own map, which tolerates
     * concurrent access, and nothing is shared through this instance.
     */
    @Override
    public final Object createCache() {
        return new ConcurrentHashMap<>();
    }

    @Override
    public final void onUserDocumentPressed(MessageCell cell, TLRPC.User user, TLRPC.Document document, String label) {}

    @Override
    public final void onCellPoints(MessageCell cell, float x, float y) {}

    @Override
    public final void onLoaderAttached(MessageCell cell, CellTask task) {}

    /**
     * Always fails with the checked MediaDrmException, so callers must handle it, and no session
     * bytes are ever returned. The other session methods here throw IllegalStateException instead.
     */
    @Override
    public final byte[] openSession() throws MediaDrmException {
        throw new MediaDrmException("Attempting to open a session using a dummy ExoMediaDrm.");
    }

    @Override
    public final void onCleanup() {}

    @Override
    public final boolean isSearching() {
        return false;
    }

    @Override
    public final long peekLong() {
        throw new NoSuchElementException();
    }

    @Override
    public final void onEnd() {}

    @Override
    public final boolean canSelectAt(MessageCell cell, int index) {
        return false;
    }

    @Override
    public final boolean isRecording() {
        return false;
    }

    @Override
    public final void onCellStateChanged(MessageCell cell, boolean visible, boolean animated) {}

    @Override
    public final void onCellDispose(MessageCell cell) {}

    @Override
    public final boolean isValidIndex(int index) {
        return false;
    }

    @Override
    public final void onTagChanged(MessageTag tag) {}

    @Override
    public final boolean next() {
        return false;
    }

    @Override
    public final void restoreKeys(byte[] sessionId, byte[] keySetId) {
        throw new IllegalStateException();
    }

    /**
     * Returns a new DiscardingOutputSink for any id and type.
     */
    @Override
    public final OutputSink createOutput(int id, int type) {
        return new DiscardingOutputSink();
    }

    /**
     * Logs at error level (6 is Log.ERROR) only when the logger's own tag is enabled for that
     * level, but writes under the fixed tag MobileVisionBase. A non-null logger prefix is placed
     * before the message, and the exception is passed along so its stack trace is logged.
     */
    @Override
    public final void onFailure(Exception exception) {
        PrefixedLogger logger = ModelLogging.logger;
        if (Log.isLoggable(logger.tag, 6)) {
            String prefix = logger.prefix;
            Log.e("MobileVisionBase",
                    prefix != null ? prefix.concat("Error preloading model resource") : "Error preloading model resource", exception);
        }
    }

    @Override
    public final void onCellRecycled(MessageCell cell) {}

    @Override
    public final void onDismiss() {}

    @Override
    public final StyleProvider getStyleProvider() {
        return null;
    }

    @Override
    public final void onCellClear(MessageCell cell) {}

    @Override
    public final void onCellIndexChanged(MessageCell cell, int index) {}

    @Override
    public final void applyResponse(byte[] response) {
        throw new IllegalStateException();
    }

    /**
     * Only an instance whose mode is 13 reacts. It refreshes ApplicationLoader and then rebuilds
     * the launch activity's UI, if one exists. Every other mode returns at once.
     */
    @Override
    public final void handleLaunchCallback() {
        switch (this.mode) {
            case 13:
                org.telegram.messenger.ApplicationLoader.refresh();
                LaunchActivity activity = LaunchActivity.instance;
                if (activity != null) {
                    activity.rebuildUi(true);
                }
                return;
            default:
                return;
        }
    }

    /**
     * Opens url with the cell's context whether longPress is set or not, and page is never read.
     * cell must be non-null, because its context is fetched.
     */
    @Override
    public final void onWebPageLinkPressed(MessageCell cell, TLRPC.WebPage page, String url, boolean longPress) {
        LinkOpener.open(cell.getContext(), url);
    }

    @Override
    public final void release() {}

    @Override
    public final void onMessageUpdated(MessageObject message) {}

    @Override
    public final void onCellAcquire(MessageCell cell) {}

    @Override
    public final void onCellRelease(MessageCell cell) {}

    @Override
    public final void onMediaAttached(MessageCell cell, TLRPC.MessageExtendedMedia media) {}

    @Override
    public final void onPollAnswer(MessageCell cell, TLRPC.PollAnswer answer, TLRPC.MessageMedia media, int index) {}

    /**
     * Unwraps the task's result. getResult throws if the task failed or has not completed, and the
     * result must be a ResultHolder. A null result makes the read of value throw
     * NullPointerException.
     */
    @Override
    public final Object then(Task task) {
        return ((ResultHolder) task.getResult()).value;
    }

    @Override
    public final void onUserCell(MessageCell cell, TLRPC.User user, float x, float y) {}

    @Override
    public final String getLabel(long id) {
        return null;
    }

    @Override
    public final CharacterStyle getSpan(MessageCell cell) {
        return null;
    }

    @Override
    public final void onCellHovered(MessageCell cell, float x, float y) {}

    @Override
    public final void onMessageCellMenuReady(MessageCell cell, TLObject object, boolean longPress) {}

    /**
     * A fixed priority of 1, whatever the mode.
     */
    @Override
    public final int getPriority() {
        return 1;
    }

    @Override
    public final void onCellFocus(MessageCell cell) {}

    @Override
    public final void onCellChecked(MessageCell cell) {}

    @Override
    public final void onCellHeightChanged(MessageCell cell) {}

    @Override
    public final boolean canEditTodo(MessageCell cell, TLRPC.TodoItem item) {
        return false;
    }

    @Override
    public final boolean isKnownId(long id) {
        return false;
    }

    @Override
    public final void onProActionClicked(MessageCell cell, TL_keyboard.KeyboardButtonProto button) {}

    @Override
    public final void onDocumentMeasured(MessageCell cell, TLRPC.Document document, RectF bounds) {}

    @Override
    public final void onDocumentCellLoaded(MessageCell cell) {}

    @Override
    public final boolean canOpenChat(MessageCell cell, TLRPC.Chat chat) {
        return false;
    }

    @Override
    public final void onMarkerResolved(MessageCell cell) {}

    /**
     * Returns true for every message, unlike isMessageSupported, which defers to MessageFilter.
     */
    @Override
    public final boolean isMessageVisible(MessageObject message) {
        return true;
    }
}
