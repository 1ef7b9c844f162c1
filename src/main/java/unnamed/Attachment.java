/*
 * Provides one shared no-state object that answers a large set of UI, stream, tree and callback
 * interfaces, most of them with fixed neutral results. Several public static instances of it act
 * as sentinels. One of them is the empty child that insertKey gives to each new entry node. A few
 * methods do real work: mapping a finished task's Bundle to a registration string or an error
 * report, loading mediation configuration into MediationDataStore and notifying its listeners, and
 * AES-CBC encryption and decryption. The encryption methods share one lazily created Cipher,
 * guarded by two locks: one for creating it and one for each encrypt or decrypt sequence.
 */
package unnamed;

import android.graphics.RectF;
import android.os.Bundle;
import android.text.Editable;
import android.text.style.CharacterStyle;
import android.util.Base64;
import android.util.Log;

import com.google.android.ads.mediationtestsuite.dataobjects.ConfigResponse;
import com.google.android.ads.mediationtestsuite.dataobjects.ConfigurationItem;
import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.telegram.messenger.BuildVars;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_keyboard;

/**
 * The class has no instance fields, so every instance behaves the same. Most overrides ignore
 * their arguments and return a constant such as false, 0, null or this.
 */
public final class Attachment implements StreamFactory, PersistentTreeNode,
        ComponentProvider, ItemStateListener, ColorProvider, MenuCallback, ConfigCallback,
        OnFailureListener, Continuation, ViewModelProviderFactory,
        ChatListManager, ChatInputListener, SeekMapSource, TaskExecutor
{
    /**
     * Each shared instance is a separate object with identical behavior; only reference identity
     * tells them apart.
     */
    public static final Attachment emptyStream = new Attachment();
    /**
     * Used by insertKey as both children of a newly built entry node, so an inserted entry's
     * subtrees are this empty sentinel.
     */
    public static final Attachment emptyMap = new Attachment();
    public static final Attachment defaultInstance = new Attachment();
    public static final Attachment emptySet = new Attachment();
    /**
     * Held across a whole init, doFinal and getIV sequence on the shared cipher, so one thread's
     * init cannot land between another thread's init and doFinal.
     */
    public static final Object cipherLock = new Object();
    public static final Attachment emptyNode = new Attachment();
    /**
     * Null until the first getCipher call. It is only assigned inside getCipher, under
     * cipherInstanceLock.
     */
    public static Cipher cipher;
    public static final Attachment emptyHistory = new Attachment();
    public static final Attachment emptyWriter = new Attachment();
    public static final Attachment emptyRange = new Attachment();
    /**
     * Guards only the creation of the cipher. encrypt and decrypt take cipherLock first and then
     * this lock through getCipher, and getCipher never takes cipherLock, so the two locks are
     * always taken in the same order.
     */
    public static final Object cipherInstanceLock = new Object();
    public static final Attachment emptySequence = new Attachment();
    public static final Attachment emptyIterator = new Attachment();

    @Override
    public final ChannelState getChannelState() {
        return null;
    }
    @Override
    public final boolean isMessageSupported(final MessageObject messageObject) {
        // Delegates the decision entirely to ListUtils.matches.
        return ListUtils.matches(messageObject);
    }
    @Override
    public final boolean shouldSkip(final long id) {
        return false;
    }
    @Override
    public final boolean onChatAvatarPressed(final ChatMessageCell chatMessageCell, final TLRPC.Chat chat) {
        return false;
    }
    @Override
    public final void onMessageUpdated(final MessageObject messageObject) {
    }
    @Override
    public final void execute(final ChatOptions chatOptions) {
        // Runs the options synchronously on the calling thread; a null argument throws
        // NullPointerException here.
        chatOptions.run();
    }
    @Override
    public final void onCellMeasured(final ChatMessageCell chatMessageCell) {
    }
    @Override
    public final void cancel() {
    }
    @Override
    public final void onCellTimeUpdated(final ChatMessageCell chatMessageCell, final long time) {
    }
    @Override
    public final void onChatPressed(final ChatMessageCell chatMessageCell, final TLRPC.Chat chat, final int position, final float x, final float y, final boolean longPress) {
    }
    @Override
    public final float getScale() {
        return -1.0f;
    }
    @Override
    public final void onCellValueChanged(final ChatMessageCell chatMessageCell, final ByteCodedValue byteCodedValue) {
    }
    @Override
    public final int getSelectionCount() {
        return 0;
    }
    @Override
    public final String getTitle(final long id) {
        return null;
    }
    @Override
    public final boolean isEmpty() {
        // Consistent with size returning 0 and getKey and getValue returning null, so this object
        // acts as an empty node or collection.
        return true;
    }
    @Override
    public final void onQueryChanged(final String query) {
    }
    @Override
    public final int getCellTopOffset(final ChatMessageCell chatMessageCell) {
        return 0;
    }
    @Override
    public final void onCellAttached(final ChatMessageCell chatMessageCell) {
    }
    @Override
    public final CharacterStyle getPressedLink(final ChatMessageCell chatMessageCell) {
        return null;
    }
    @Override
    public final boolean onTodoItemPressed(final ChatMessageCell chatMessageCell, final TLRPC.TodoItem todoItem) {
        return false;
    }
    @Override
    public final boolean onPollAnswerSelected(final ChatMessageCell chatMessageCell, final TLRPC.PollAnswer pollAnswer) {
        return false;
    }
    @Override
    public final void onCellExpanded(final ChatMessageCell chatMessageCell, final boolean expanded) {
    }
    @Override
    public final boolean onUserAvatarPressed(final ChatMessageCell chatMessageCell, final TLRPC.User user, final float x, final float y) {
        return true;
    }
    @Override
    public final void onCellDoubleTapped(final ChatMessageCell chatMessageCell) {
    }
    @Override
    public final boolean isCellReadOnly(final ChatMessageCell chatMessageCell) {
        return false;
    }
    @Override
    public final boolean canLongPressCell(final ChatMessageCell chatMessageCell) {
        return false;
    }
    @Override
    public final boolean isPaused() {
        return false;
    }
    @Override
    public final boolean onSubMenuOpened(final u88 menu) {
        return false;
    }
    @Override
    public final void onUserPressed(final ChatMessageCell chatMessageCell, final TLRPC.User user, final float x, final float y) {
    }
    @Override
    public final boolean shouldHighlightMessage(final ChatMessageCell chatMessageCell, final MessageObject messageObject) {
        return false;
    }
    @Override
    public final void onObjectPressed(final ChatMessageCell chatMessageCell, final TLObject tlObject, final boolean longPress) {
    }
    @Override
    public final void onUserSelected(final TLRPC.User user) {
    }
    @Override
    public final ViewState getViewState() {
        return null;
    }
    @Override
    public final String getEncodingName() {
        // "identity" is the standard HTTP content-coding name for no transformation, matching
        // openInput and openOutput, which hand streams back unchanged.
        return "identity";
    }
    @Override
    public final int writeField(final FieldWriter writer, final int index, final Object target, final int offset) throws IOException {
        // target must be an OutputStream, or the cast throws ClassCastException. offset is not
        // used, and 0 is returned whatever was written.
        writer.writeTo((OutputStream)target, index);
        return 0;
    }
    @Override
    public final void onCellSizeChanged(final ChatMessageCell chatMessageCell, final int value) {
    }
    @Override
    public final int getItemCount() {
        return 0;
    }
    @Override
    public final void stop() {
    }
    @Override
    public final boolean canShowCellMenu(final ChatMessageCell chatMessageCell) {
        return false;
    }
    @Override
    public final xie createViewModel(final Class modelClass, final hg4 extras) {
        // Calling getClass forces a NullPointerException for null extras before anything is built.
        // modelClass is not consulted, so every request gets a new ListenerRegistry.
        extras.getClass();
        return new ListenerRegistry();
    }
    @Override
    public final boolean onPageBlockPressed(final ChatMessageCell chatMessageCell, final TL_iv.PageBlock pageBlock) {
        return false;
    }
    @Override
    public final void onCellAnimationChanged(final ChatMessageCell chatMessageCell, final boolean animated, final boolean visible) {
    }
    @Override
    public final void onSendText(final ArrayList list, final Editable editable, final boolean notify, final int scheduleDate, final int mode, final long effectId, final boolean invertMedia, final long payStars) {
    }
    @Override
    public final void onCellLongPressed(final ChatMessageCell chatMessageCell) {
    }
    @Override
    public final boolean isKeyboardVisible() {
        return false;
    }
    @Override
    public final void onTextChanged(final String text, final String previous) {
    }
    @Override
    public final int getSelectedCount() {
        return 0;
    }
    @Override
    public final PersistentTreeNode flipColors() {
        // Flipping returns the same node, in line with isRed always reporting false for it.
        return this;
    }
    @Override
    public final void onCellRangeChanged(final ChatMessageCell chatMessageCell, final int start, final int end) {
    }
    @Override
    public final BaseDrawer getDrawer() {
        return null;
    }
    @Override
    public final void onCellDragged(final ChatMessageCell chatMessageCell, final float x, final float y, final boolean released) {
    }
    @Override
    public final boolean isEnabled() {
        // Reads the global flag on each call rather than caching it.
        return BuildVars.disableUsersThemeModifications;
    }
    @Override
    public final void onReactionPressed(final ChatMessageCell chatMessageCell, final TLRPC.ReactionCount reactionCount, final boolean longPress, final float x, final float y) {
    }
    @Override
    public final boolean isPositionVisible(final int position) {
        return false;
    }
    @Override
    public final boolean isVisible() {
        return false;
    }
    @Override
    public final PersistentTreeNode getLeft() {
        // The empty node is its own left and right child, so walking down from it never produces
        // null.
        return this;
    }
    @Override
    public final boolean isRed() {
        return false;
    }
    @Override
    public final boolean isScrolling() {
        return false;
    }
    @Override
    public final boolean isMuted() {
        return false;
    }
    @Override
    public final PersistentTreeNode insertKey(final Object key, final Object value, final Comparator comparator) {
        // Inserting into the empty node yields a single entry whose two children are the shared
        // emptyMap sentinel. The comparator goes unused because there is no existing key to
        // compare with.
        return new TreeEntryNode(key, value, Attachment.emptyMap, Attachment.emptyMap);
    }
    @Override
    public final boolean onCellAction(final ChatMessageCell chatMessageCell, final int action) {
        return false;
    }
    @Override
    public final void onCellClicked(final ChatMessageCell chatMessageCell) {
    }
    @Override
    public final boolean onEmojiSelected(final EmojiSpan emojiSpan) {
        return false;
    }
    @Override
    public final PersistentTreeNode getRight() {
        return this;
    }
    @Override
    public final void onCellInvalidated(final ChatMessageCell chatMessageCell) {
    }
    @Override
    public final void reset() {
    }
    @Override
    public final void onCellVisibilityChanged(final ChatMessageCell chatMessageCell, final boolean visible, final boolean animated) {
    }
    @Override
    public final boolean isSearching() {
        return false;
    }
    @Override
    public final void onMessageDeleted(final MessageObject messageObject) {
    }
    @Override
    public final void start() {
    }
    @Override
    public final void onCellButtonPressed(final ChatMessageCell chatMessageCell, final int button, final float x, final float y, final boolean longPress) {
    }

    @Override
    public final void onKeyboardButtonPressed(final ChatMessageCell chatMessageCell, final TL_keyboard.KeyboardButtonProto keyboardButtonProto) {
    }

    @Override
    public final void onScrollProgress(final int position, final int offset, final int total, final int direction) {
    }

    @Override
    public final int getTopInset() {
        return 0;
    }

    @Override
    public final InputStream openInput(final SourceStream stream) {
        // Returns the source unchanged, pairing with openOutput for the identity encoding.
        return stream;
    }

    @Override
    public final int getMode() {
        return 0;
    }

    @Override
    public final void onCellMoved(final ChatMessageCell chatMessageCell, final float x, final float y) {
    }

    @Override
    public final int getScrollOffset() {
        return 0;
    }

    @Override
    public final Object then(final Task task) throws IOException {
        // getResult(IOException.class) rethrows a stored IOException as is; per the Task library,
        // other failures surface as a runtime exception rather than a null bundle.
        final Bundle bundle = (Bundle) ((Task<?>) task).getResult(IOException.class);
        if (bundle != null) {
            // Keys are checked in priority order: registration_id, then unregistered, then error.
            // For example, a bundle holding both registration_id and error returns the id and
            // reports nothing.
            final String registrationId = bundle.getString("registration_id");
            if (registrationId != null) {
                return registrationId;
            }
            final String unregistered = bundle.getString("unregistered");
            if (unregistered != null) {
                return unregistered;
            }
            final String error = bundle.getString("error");
            // An "RST" error is reported as INSTANCE_ID_RESET rather than verbatim; any other
            // non-null error string is reported as is.
            if ("RST".equals(error)) {
                ErrorReporter3.report("INSTANCE_ID_RESET");
                return null;
            }
            if (error != null) {
                ErrorReporter3.report(error);
                return null;
            }
            // Reached only when none of the three keys is present. The builder capacity adds 21,
            // the exact length of the "Unexpected response: " prefix.
            final String response = String.valueOf(bundle);
            final StringBuilder sb = new StringBuilder(response.length() + 21);
            sb.append("Unexpected response: ");
            sb.append(response);
            // Passing a new Throwable attaches the current stack trace to the warning without
            // throwing anything.
            Log.w("FirebaseInstanceId", sb.toString(), new Throwable());
            ErrorReporter3.report("SERVICE_NOT_AVAILABLE");
            return null;
        }
        else {
            // A null bundle gets the same SERVICE_NOT_AVAILABLE report as an unrecognized one, but
            // without a log line.
            ErrorReporter3.report("SERVICE_NOT_AVAILABLE");
            return null;
        }
    }

    @Override
    public final rlb getSeekMap() {
        return new SeekMapAdapter(-9223372036854775807L);
    }

    // Wall-clock time expressed in nanoseconds.
    public final long nanoTime() {
        // Resolution is only milliseconds, so the result is always a multiple of 1,000,000; for
        // example, 1500 ms gives 1,500,000,000 ns. It follows the system clock and so can jump if
        // the clock is changed.
        return TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis());
    }

    @Override
    public final xie createForModel(final ModelClass modelClass, final hg4 extras) {
        // Passes this object as the factory, so creation goes back through createViewModel.
        return MathUtils3.create(this, modelClass, extras);
    }

    @Override
    public final void onScrollLimit(final int position, final int offset, final int total, final boolean reachedEnd) {
    }

    @Override
    public final void onMessageEdited(final MessageObject messageObject, final String text, final String caption, final String path, final String thumbPath, final int width, final int height) {
    }

    @Override
    public final boolean containsId(final long id) {
        return false;
    }

    @Override
    public final void onSendMessage(final int count, final boolean notify, final boolean forceDocument, final int scheduleDate, final int mode, final long effectId, final boolean invertMedia, final boolean silent, final long payStars) {
    }

    @Override
    public final long getTimestamp() {
        return 0L;
    }

    @Override
    public final void onCellScrolled(final ChatMessageCell chatMessageCell, final float x, final float y) {
    }

    @Override
    public final boolean canShowMessage(final MessageObject messageObject) {
        return true;
    }

    @Override
    public final PersistentTreeNode removeKey(final Object key, final Comparator comparator) {
        // Removing from the empty node is a no-op that returns the same node.
        return this;
    }

    @Override
    public final void onCellLayout(final ChatMessageCell chatMessageCell) {
    }

    @Override
    public final void onDocumentPressed(final ChatMessageCell chatMessageCell, final TLRPC.User user, final TLRPC.Document document, final String emoji) {
    }

    @Override
    public final void onExtendedMediaPressed(final ChatMessageCell chatMessageCell, final TLRPC.MessageExtendedMedia messageExtendedMedia) {
    }

    @Override
    public final void clear() {
    }

    @Override
    public final void onCellUpdated(final ChatMessageCell chatMessageCell) {
    }

    @Override
    public final void onCellIndexChanged(final ChatMessageCell chatMessageCell, final int index) {
    }

    @Override
    public final int size() {
        return 0;
    }

    @Override
    public final float getAlpha() {
        return 0.0f;
    }

    @Override
    public final float getProgress() {
        return -1.0f;
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void dismiss() {
    }

    @Override
    public final Object getValue() {
        return null;
    }

    @Override
    public final void onCellShown(final ChatMessageCell chatMessageCell) {
    }

    @Override
    public final void onStateChanged(final int state) {
    }

    @Override
    public final OutputStream openOutput(final SinkStream stream) {
        return stream;
    }

    @Override
    public final void onDocumentOpened(final ChatMessageCell chatMessageCell, final TLRPC.Document document, final RectF rectF) {
    }

    @Override
    public final void onConfigLoaded(final Object o) {
        final ConfigResponse configResponse = (ConfigResponse)o;
        // Iterates over a copy of the item list, so the loop works on a snapshot of what a()
        // returned.
        final Iterator iterator = new ArrayList(configResponse.a()).iterator();
        while (iterator.hasNext()) {
            final ConfigurationItem configurationItem = (ConfigurationItem)iterator.next();
            // Each item is stored under d(), and each of its network configs under j(). All stores
            // are filled before any listener is notified below.
            MediationDataStore.configurationItems.put(configurationItem.d(), configurationItem);
            final Iterator networkIterator = configurationItem.g().iterator();
            while (networkIterator.hasNext()) {
                final NetworkConfig networkConfig = (NetworkConfig)networkIterator.next();
                MediationDataStore.networkConfigs.put(networkConfig.j(), networkConfig);
            }
        }
        // Notify every registered listener on its UI thread.
        final Iterator listenerIterator = MediationDataStore.listeners.iterator();
        while (listenerIterator.hasNext()) {
            // runOnUiThread runs the dispatch immediately when already on that activity's UI
            // thread, and otherwise posts it, so each listener is handled on its own host's main
            // thread.
            final StateHolder stateHolder = (ConfigListener)listenerIterator.next();
            stateHolder.getHostActivity().runOnUiThread(new DispatchRunnable12(stateHolder, (byte) 26));
        }
    }

    @Override
    public final void onFailure(final Exception ex) {
    }

    @Override
    public final long getLength(final StreamReader streamReader) {
        return -1L;
    }

    @Override
    public final Object create(final AppComponents2 appComponents2) {
        // Builds the publisher from the full set of VersionEntry components registered in the
        // container.
        return new VersionPublisher(appComponents2.getSet(VersionEntry.class));
    }

    @Override
    public final void invalidate() {
    }

    @Override
    public final void openWebPage(final ChatMessageCell chatMessageCell, final TLRPC.WebPage webPage, final String url, final boolean safe) {
        // Only the url and the cell's context are used; the webPage and safe arguments play no
        // part in opening it.
        BrowserLauncher.openUrl(chatMessageCell.getContext(), url);
    }

    @Override
    public final Object getKey() {
        return null;
    }

    @Override
    public final void setSelected(final u88 menu, final boolean selected) {
    }

    @Override
    public final void onCellReleasedAt(final ChatMessageCell chatMessageCell, final float x, final float y) {
    }

    @Override
    public final boolean isLoading() {
        return false;
    }

    @Override
    public final void onCellRecycled(final ChatMessageCell chatMessageCell) {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final void onCellHidden(final ChatMessageCell chatMessageCell) {
    }

    @Override
    public final void onInlineButtonPressed(final ChatMessageCell chatMessageCell, final TL_keyboard.KeyboardInlineButton keyboardInlineButton) {
    }

    @Override
    public final boolean isAvailable() {
        return true;
    }

    @Override
    public final void onCellFocused(final ChatMessageCell chatMessageCell) {
    }

    @Override
    public final boolean canOpenUserProfile(final ChatMessageCell chatMessageCell, final TLRPC.User user) {
        return false;
    }

    @Override
    public final int getOffset() {
        return 0;
    }

    @Override
    public final void onPollAnswerPressed(final ChatMessageCell chatMessageCell, final TLRPC.PollAnswer pollAnswer, final TLRPC.MessageMedia messageMedia, final int index) {
    }

    @Override
    public final void onCellSelectionChanged(final ChatMessageCell chatMessageCell, final boolean selected) {
    }

    @Override
    public final void onCellTouch(final ChatMessageCell chatMessageCell, final float x, final float y) {
    }

    @Override
    public final void onCellReleased(final ChatMessageCell chatMessageCell) {
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void onLinkPressed(final ChatMessageCell chatMessageCell, final CharacterStyle characterStyle, final boolean longPress) {
    }

    @Override
    public final void onItemsSelected(final ChatMessageCell chatMessageCell, final ArrayList list, final int index, final int x, final int y) {
    }

    @Override
    public final void onCellDetached(final ChatMessageCell chatMessageCell) {
    }

    @Override
    public final boolean isClosed() {
        return false;
    }

    @Override
    public final void onDialogSelected(final long dialogId) {
    }

    @Override
    public final boolean onTodoItemToggled(final ChatMessageCell chatMessageCell, final TLRPC.TodoItem todoItem, final boolean checked) {
        return false;
    }

    @Override
    public final void onResult(final Object result) {
    }

    @Override
    public final void onKeyboardButtonLongPressed(final ChatMessageCell chatMessageCell, final TL_keyboard.KeyboardButtonProto keyboardButtonProto) {
    }

    @Override
    public final String getCellLabel(final ChatMessageCell chatMessageCell) {
        return null;
    }

    @Override
    public final boolean canCollapseCell(final ChatMessageCell chatMessageCell, final boolean collapse) {
        return false;
    }

    @Override
    public final PersistentTreeNode copy(final int color, final ValueTreeNode left, final ValueTreeNode right) {
        // Copying ignores the requested color and children and returns this, so the empty node
        // stays a single shared object.
        return this;
    }

    @Override
    public final void onCellItemPressed(final ChatMessageCell chatMessageCell, final CellElement cellElement) {
    }

    @Override
    public final void onEvent(final StateEvent event) {
    }

    @Override
    public final void onCellPressed(final ChatMessageCell chatMessageCell) {
    }

    @Override
    public final void onCellSwiped(final ChatMessageCell chatMessageCell) {
    }

    @Override
    public final void onCellSelected(final ChatMessageCell chatMessageCell) {
    }

    @Override
    public final void onCellDeselected(final ChatMessageCell chatMessageCell) {
    }

    @Override
    public final void onCellClosed(final ChatMessageCell chatMessageCell) {
    }

    /**
     * The marker argument is ignored; both constructors produce the same empty object.
     */
    public Attachment(final CreationMarker marker) {
    }

    public Attachment() {
    }

    // Encrypts with AES-CBC under a fresh IV and returns Base64(IV followed by ciphertext).
    public static String encrypt(final byte[] keyBytes, final byte[] plaintext) throws EncryptionException {
        final int length = keyBytes.length;
        try {
            // The key length picks the AES variant: 16, 24 or 32 bytes give AES-128, AES-192 or
            // AES-256. Any other length makes init throw InvalidKeyException, which becomes an
            // EncryptionException below.
            final SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
            final byte[] ciphertext;
            final byte[] iv;
            // All three cipher calls stay under one lock because the shared cipher is stateful.
            // The IV read back must be the one generated by this init.
            synchronized (Attachment.cipherLock) {
                // Mode 1 is Cipher.ENCRYPT_MODE. No IV is supplied, so the cipher generates one,
                // and getIV reads it back after doFinal.
                getCipher().init(1, (Key)key, (SecureRandom)null);
                ciphertext = getCipher().doFinal(plaintext);
                iv = getCipher().getIV();
            }
            // Worked size: a 5-byte plaintext pads to a 16-byte ciphertext, and with the 16-byte
            // IV the total is 32 bytes, which Base64 encodes to 44 characters.
            final int total = ciphertext.length + iv.length;
            final ByteBuffer buffer = ByteBuffer.allocate(total);
            buffer.put(iv).put(ciphertext);
            ((Buffer) buffer).flip();
            final byte[] output = new byte[total];
            buffer.get(output);
            // Flag 2 is Base64.NO_WRAP, so the output has no line breaks. decrypt decodes with the
            // same flag.
            return Base64.encodeToString(output, 2);
        }
        catch (NoSuchAlgorithmException e) {
            // Every checked crypto failure is wrapped, so callers handle a single
            // EncryptionException type.
            throw new EncryptionException(e);
        }
        catch (InvalidKeyException e) {
            throw new EncryptionException(e);
        }
        catch (IllegalBlockSizeException e) {
            throw new EncryptionException(e);
        }
        catch (NoSuchPaddingException e) {
            throw new EncryptionException(e);
        }
        catch (BadPaddingException e) {
            throw new EncryptionException(e);
        }
    }

    // Reverses encrypt: the first 16 decoded bytes are the IV, the rest is the ciphertext.
    public static byte[] decrypt(final String encoded, final byte[] keyBytes) throws EncryptionException {
        final int length = keyBytes.length;
        try {
            // Base64.decode throws IllegalArgumentException on malformed input; the catch at the
            // end of this method turns that into an EncryptionException.
            final byte[] decoded = Base64.decode(encoded, 2);
            final boolean empty = decoded.length == 0;
            // A non-empty string that decodes to zero bytes is rejected with its content in the
            // message. An empty string falls through and fails the length check instead.
            if (empty && encoded.length() > 0) {
                throw new IllegalArgumentException("Unable to decode ".concat(encoded));
            }
            final int decodedLength = decoded.length;
            // At least 17 bytes are required: the 16-byte IV plus some ciphertext. Anything from
            // encrypt is at least 32 bytes, because padding always produces one or more 16-byte
            // blocks.
            if (decodedLength <= 16) {
                throw new EncryptionException();
            }
            final ByteBuffer buffer = ByteBuffer.allocate(decodedLength);
            buffer.put(decoded);
            ((Buffer) buffer).flip();
            // The layout mirrors encrypt. The first 16 bytes become the IV, and the remaining
            // decodedLength minus 16 bytes are the ciphertext; for example, 32 decoded bytes split
            // into 16 and 16.
            final byte[] iv = new byte[16];
            final byte[] ciphertext = new byte[decodedLength - 16];
            buffer.get(iv);
            buffer.get(ciphertext);
            final SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
            synchronized (Attachment.cipherLock) {
                // Mode 2 is Cipher.DECRYPT_MODE, with the IV given explicitly. A ciphertext length
                // that is not a multiple of 16 raises IllegalBlockSizeException, and a wrong key
                // usually fails the padding check with BadPaddingException.
                getCipher().init(2, (Key)key, new IvParameterSpec(iv));
                final byte[] plaintext = getCipher().doFinal(ciphertext);
                // Returning inside the synchronized block releases cipherLock on the way out.
                return plaintext;
            }
        }
        catch (NoSuchAlgorithmException e) {
            throw new EncryptionException(e);
        }
        catch (InvalidKeyException e) {
            throw new EncryptionException(e);
        }
        catch (IllegalBlockSizeException e) {
            throw new EncryptionException(e);
        }
        catch (NoSuchPaddingException e) {
            throw new EncryptionException(e);
        }
        catch (BadPaddingException e) {
            throw new EncryptionException(e);
        }
        catch (InvalidAlgorithmParameterException e) {
            throw new EncryptionException(e);
        }
        catch (IllegalArgumentException e) {
            // Covers both the explicit decode failure above and any IllegalArgumentException
            // thrown by Base64 itself.
            throw new EncryptionException(e);
        }
    }

    // Lazily creates the shared cipher instance.
    public static final Cipher getCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
        // The whole check-and-create runs under the lock, so concurrent first calls still produce
        // a single Cipher. A Cipher is not safe for concurrent use, which is why callers also hold
        // cipherLock while using it.
        synchronized (Attachment.cipherInstanceLock) {
            Cipher cipher;
            if ((cipher = Attachment.cipher) == null) {
                // If getInstance throws, the field stays null and the next call tries again. CBC
                // with PKCS5 padding always adds 1 to 16 bytes, so ciphertext is a multiple of 16
                // bytes.
                cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                Attachment.cipher = cipher;
            }
            return cipher;
        }
    }

}
