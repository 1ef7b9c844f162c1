/*
 * Collects many small callback and factory roles into one object, most of which do nothing or
 * return a fixed value, alongside a few working paths. Purchase checks and verifications build an
 * option map, defer through the task from FirebaseAuth's e() when its f is null, then run a
 * two-step callable chain on the functions client executor and report to a PurchaseCallback.
 * Caption formats are mapped by MIME type to a decoder and a kind. Byte strings are
 * percent-encoded and decoded as a matching pair, and motion state lives in a lazily created
 * tracker shared through SharedState.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.style.CharacterStyle;
import android.util.Base64;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_keyboard;

/**
 * Each instance carries a tag byte, but every shown method behaves the same for every tag except
 * toString, so the shared static instances differ only in identity and string form.
 */
public final class PurchaseAndMediaHandler implements
        CaptionDecoderFactory,
        AsciiByteCodec,
        MessageCellDelegate,
        GiftDialogDelegate,
        MessageItemDelegate,
        ModelFactory,
        ByteArrayFunction,
        MapSupplier,
        StreamParser,
        ByteArrayWriter,
        MotionSource,
        TimingPolicy,
        ChatScreenDelegate,
        ChatSettingsProvider {
    /**
     * Upper-case hex digits indexed by a 4-bit value; toAsciiBytes writes two of them per escaped
     * byte, high nibble first.
     */
    public static final byte[] HEX_DIGITS = {
            (byte) '0', (byte) '1', (byte) '2', (byte) '3', (byte) '4', (byte) '5', (byte) '6', (byte) '7',
            (byte) '8', (byte) '9', (byte) 'A', (byte) 'B', (byte) 'C', (byte) 'D', (byte) 'E', (byte) 'F',
    };
    /**
     * Preallocated instances, each with its own tag; none of them uses 22, so toString gives the
     * default form for all of them.
     */
    public static final PurchaseAndMediaHandler firstVariant = new PurchaseAndMediaHandler((byte) 1);
    public static final PurchaseAndMediaHandler thirdVariant = new PurchaseAndMediaHandler((byte) 3);
    public static final PurchaseAndMediaHandler fourthVariant = new PurchaseAndMediaHandler((byte) 4);
    public static final PurchaseAndMediaHandler fifthVariant = new PurchaseAndMediaHandler((byte) 5);
    public static final PurchaseAndMediaHandler sixthVariant = new PurchaseAndMediaHandler((byte) 6);
    public static final PurchaseAndMediaHandler seventhVariant = new PurchaseAndMediaHandler((byte) 7);
    public static final PurchaseAndMediaHandler eighthVariant = new PurchaseAndMediaHandler((byte) 8);
    public static final PurchaseAndMediaHandler ninthVariant = new PurchaseAndMediaHandler((byte) 9);
    public static final PurchaseAndMediaHandler tenthVariant = new PurchaseAndMediaHandler((byte) 10);
    public static final PurchaseAndMediaHandler eleventhVariant = new PurchaseAndMediaHandler((byte) 11);
    /**
     * Stays null until getInstance runs; after that it holds a tag-0 instance that this class
     * never replaces.
     */
    public static PurchaseAndMediaHandler instance = null;
    public final byte tag;

    public PurchaseAndMediaHandler(byte tag) {
        this.tag = tag;
    }

    /**
     * Creates the shared instance on the first call and does nothing on later ones; it returns
     * nothing, so callers read instance after calling it, and the lock keeps two threads from each
     * creating one.
     */
    public static synchronized void getInstance() {
        if (instance == null) {
            instance = new PurchaseAndMediaHandler((byte) 0);
        }
    }

    /**
     * Passes silently for any non-null argument; only a null one reaches SecurityChecks.fail with
     * the fixed message.
     */
    public static void requireAccess(PurchaseAndMediaHandler variant) {
        if (variant == null) {
            SecurityChecks.fail("SecretKeyAccess is required");
        }
    }

    // The value is Base64 of either a numeric id or "account-<index>".
    public static long decodeAccountId(String purchase) {
        // Null input gives 0, the same value every failure below yields, so callers cannot tell a
        // missing value from a bad one.
        if (purchase == null) {
            return 0;
        }

        long accountId;
        try {
            byte[] _base64 = Base64.decode(purchase, Base64.DEFAULT);
            purchase = new String(_base64, CharsetConstants.UTF8);
            // The prefix is eight characters long, so substring(8) leaves the index: "account-2"
            // parses to 2, and the result is the user id of the account at that index rather than
            // the index itself.
            if (purchase.startsWith("account-")) {
                int local_accountId = Integer.parseInt(purchase.substring(8));
                accountId = MessagesController.getInstance(SendMessagesHelper.getInstance(local_accountId).account).userId;
            } else {
                // Any other text must be a whole decimal number; "123" gives 123, while "12a"
                // throws and falls to the catch.
                accountId = Long.parseLong(purchase);
            }
        } catch (Exception e) {
            // Bad Base64, a non-numeric index or an unknown account all end here and produce 0.
            accountId = 0;
        }
        return accountId;
    }

    /**
     * Builds a short caller description: starting at stack index 3, it skips frames from java.,
     * dalvik., android. and com.android. classes and takes up to four others, innermost first, as
     * SimpleClass.method:line joined by '<', for example "ChatView.open:42<Menu.click:7".
     */
    public static String getCallerTrace() {
        StringBuilder sb = new StringBuilder();
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        int count = 0;
        for (int n = 3; n < trace.length && count < 4; n++) {
            String className = trace[n].getClassName();
            if (className.startsWith("java.")
                    || className.startsWith("dalvik.")
                    || className.startsWith("android.")
                    || className.startsWith("com.android.")) {
                continue;
            }
            if (sb.length() > 0) sb.append('<');
            // Only the part after the last dot is kept; a class with no package has lastIndexOf
            // -1, so the whole name is used.
            sb.append(className.substring(className.lastIndexOf('.') + 1));
            sb.append('.');
            sb.append(trace[n].getMethodName());
            sb.append(':');
            sb.append(trace[n].getLineNumber());
            count++;
        }
        // The text is cut to 100 characters, which can split a frame in the middle.
        if (sb.length() > 100) return sb.substring(0, 100);
        return sb.toString();
    }
    /**
     * Clamps the requested size into 4096..1048576 bytes before wrapping a new Buffer2: 100
     * becomes 4096, 2000000 becomes 1048576, and 8192 is kept.
     */
    public static BoundedBuffer createBuffer(int size) {
        size = Math.min(1024 * 1024, Math.max(4096, size));
        return new BoundedBuffer(new Buffer2(), size);
    }

    /**
     * Asks the checkUserPurchases function about the account's purchases and reports through
     * listener; a stored purchase, when present, is sent in place of the bare account id.
     */
    public static void queryUserPurchases(String gtmGlobalId, boolean forceCheck, String trace, PurchaseCallback listener) {
        Map<String, Object> options = new HashMap<>();
        AdManager.ensureInitialized();
        StoredPurchase pi = AdManager.getPurchase();
        // The cache timestamp is looked up per account id, and the same key is handed to the
        // success listener.
        String key = "cupNotFound_".concat(gtmGlobalId);
        // A recent "not found" result is reused for a day unless the check is forced.
        if (pi == null &&
                !forceCheck &&
                System.currentTimeMillis() - AdManager.getPrefs().getLong(key, 0L) < 24 * 60 * 60 * 1000L) {
            // On a cache hit no request is made: the event is logged with the caller and listener
            // gets the fixed error string at once. The shortcut applies only while no purchase is
            // stored.
            HashMap<String, String> p = new HashMap<>();
            p.put("caller", trace);
            AndroidUtilities.logEvent(p, "checkUserPurchasesCached");
            listener.onError("missing_fields_for_google_check");
            return;
        }
        // With a stored purchase the account id is decoded to a long and sent with product, order
        // and token; without one only the given id string is sent, so accountId differs in type
        // between the two cases.
        if (pi != null) {
            options.put("accountId", PurchaseAndMediaHandler.decodeAccountId(pi.encodedAccountId));
            options.put("productId", pi.productId);
            options.put("orderId", pi.orderId);
            options.put("purchaseToken", pi.purchaseToken);
        } else {
            options.put("accountId", gtmGlobalId);
        }

        // Both continuations run on the client executor after the client's init task, in order:
        // CallPreparation receives callContext first and the named call receives the same context
        // after it; a fresh CallContext is made for each request.
        FunctionsClient client = FunctionsClient.getInstance();
        CallContext callContext = new CallContext();
        Task task = FunctionsClient.initSource.getTask();
        Executor executor = client.executor;
        Task result = task.continueWithTask(executor, new CallPreparation(client, callContext, (byte) 8))
                .continueWithTask(executor, new CallableContinuation(client, "checkUserPurchases", options, callContext));
        // Success goes to TaskSuccessListener with the cache key and the stored purchase, failure
        // to TaskFailureListener; either reports to listener only when the chain completes.
        result.addOnSuccessListener(new TaskSuccessListener(key, listener, pi, (byte) 6))
                .addOnFailureListener(new TaskFailureListener(listener, (byte) 0));
        // Logging runs right after the chain is queued, before any result, and records every
        // option as a string plus the caller trace.
        Map<String, String> p = new HashMap<>();
        for (Map.Entry<String, Object> e: options.entrySet()) {
            p.put(e.getKey(), String.valueOf(e.getValue()));
        }
        p.put("caller", trace);
        AndroidUtilities.logEvent(p, "checkUserPurchases");
    }

    /**
     * Sends one purchase's package, product and token with the account id to the verifyPurchase
     * function, adding device and locale details when they can be read.
     */
    public static void sendPurchaseVerification(
            String packageName, String productId, String purchaseToken, String gtmGlobalId, PurchaseCallback listener) {
        Map<String, Object> options = new HashMap<>();
        options.put("packageName", packageName);
        options.put("productId", productId);
        options.put("purchaseToken", purchaseToken);
        options.put("accountId", gtmGlobalId);
        // The device and locale fields are optional: an exception skips whichever come after the
        // failing one, while the four fields above are always sent. If getLanguageCode throws,
        // langCode and billingCountryCode are left out but pushString, appVersion and deviceModel
        // stay.
        try {
            options.put("pushString", PreferencesHolder.getPushString());
            options.put("appVersion", Toaster.getAppVersion());
            // The value joins the device-name setting, Build.MODEL and the SDK level, giving text
            // like "Name Model sdk33"; a missing setting shows up as "null".
            options.put(
                    "deviceModel",
                    Settings.Global.getString(org.telegram.messenger.AppContext.applicationContext.getContentResolver(), Settings.Global.DEVICE_NAME) + " " + Build.MODEL + " sdk" + Build.VERSION.SDK_INT);
            options.put("langCode", LocaleController.getLanguageCode().toLowerCase());
            options.put("billingCountryCode", BillingController.getInstance().countryCode);
        } catch (Exception e) {
        }
        FunctionsClient client = FunctionsClient.getInstance();
        CallContext callContext = new CallContext();
        Task task = FunctionsClient.initSource.getTask();
        Executor executor = client.executor;
        // Same two-step chain as the purchase check, calling verifyPurchase with its own fresh
        // context.
        Task result = task.continueWithTask(executor, new CallPreparation(client, callContext, (byte) 8))
                .continueWithTask(executor, new CallableContinuation(client, "verifyPurchase", options, callContext));
        // The success listener is given the account id and purchase token alongside listener,
        // where the check path passes the cache key and stored purchase instead.
        result.addOnSuccessListener(new TaskSuccessListener(listener, gtmGlobalId, purchaseToken, (byte) 7))
                .addOnFailureListener(new TaskFailureListener(listener, (byte) 1));
        // The log event carries every option as a string; unlike the purchase check it adds no
        // caller field.
        Map<String, String> _options = new HashMap<>();
        for (Map.Entry<String, Object> e: options.entrySet()) {
            _options.put(e.getKey(), String.valueOf(e.getValue()));
        }
        AndroidUtilities.logEvent(_options, "verifyPurchase");
    }

    /**
     * Checks purchases for the selected account, using callerTrace when given and otherwise a
     * trace of the current stack.
     */
    public void queryAccountPurchases(boolean forceCheck, String callerTrace, PurchaseCallback listener) {
        String trace;

        if (callerTrace != null) {
            trace = callerTrace;
        } else {
            trace = PurchaseAndMediaHandler.getCallerTrace();
        }

        // The account id is the selected account's client user id as decimal text.
        String accountId = "" + MessagesController.getInstance(MessagesController.selectedAccount).getClientUserId();
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // When FirebaseAuth's f is null the query is deferred: PurchaseCheckAuthListener holds
        // every argument and is attached to the task from e(), and this call returns at once;
        // otherwise the query runs now.
        if (auth.f == null) {
            auth.e().addOnCompleteListener(new PurchaseCheckAuthListener(this, accountId, forceCheck, trace, listener));
            return;
        }
        PurchaseAndMediaHandler.queryUserPurchases(accountId, forceCheck, trace, listener);
    }

    public void handlePurchase(Purchase purchase, PurchaseCallback listener) {
        // packageName is read with optString from the purchase's c, and the product id is element
        // 0 of d(), so d() must hold at least one entry.
        String packageName = purchase.c.optString("packageName");
        String purchaseToken = purchase.getPurchaseToken();
        String productId = purchase.d().get(0);
        String gtmGlobalId = "" + MessagesController.getInstance(MessagesController.selectedAccount).getClientUserId();
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // Same deferral as queryAccountPurchases when f is null, with PurchaseVerifyAuthListener
        // holding the purchase fields.
        if (auth.f == null) {
            auth.e().addOnCompleteListener(new PurchaseVerifyAuthListener(this, packageName, productId, purchaseToken, gtmGlobalId, listener));
            return;
        }
        PurchaseAndMediaHandler.sendPurchaseVerification(packageName, productId, purchaseToken, gtmGlobalId, listener);
    }

    /**
     * From here on most delegate methods are empty or return a constant, so this object can stand
     * in for those interfaces without reacting to events.
     */
    @Override
    public void onCellValueChanged(MessageCell c, int thickness) {
    }

    @Override
    public void onCellDetached(MessageCell c) {
    }

    @Override
    public void onPollAnswerPressed(MessageCell c, TLRPC.PollAnswer answer, TLRPC.MessageMedia messageMedia, int tag) {
    }

    @Override
    public void onCellIdChanged(MessageCell c, int id) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public boolean onPageBlockPressed(MessageCell c, TL_iv.PageBlock blocks) {
        return false;
    }

    @Override
    public void onAttachmentPressed(MessageCell c, MessageAttachment message) {
    }

    @Override
    public void onCellPressed(MessageCell c, float x, float y) {
    }

    @Override
    public boolean canShowUser(MessageCell c, TLRPC.User user) {
        return false;
    }

    @Override
    public void onValueSet(int thickness) {
    }

    @Override
    public boolean canHandleMessage(MessageObject message) {
        // Accepts every message; nothing about the item is examined.
        return true;
    }

    @Override
    public void onCellCleared(MessageCell c) {
    }

    @Override
    public void onUrlsChanged(String url1, String url2) {
    }

    @Override
    public void onMessageShared(MessageObject message, String title, String subtitle, String url, String extra, int offset, int length) {
    }

    @Override
    public void onCellOpened(MessageCell c) {
    }

    @Override
    public void onCellDragged(MessageCell c, float x, float y) {
    }

    @Override
    public void onGiftOptionSelected(PremiumGiftDialog dialog, TLRPC.TL_premiumGiftOption giftOption, String payload) {
    }

    @Override
    public void refresh() {
    }

    @Override
    public boolean isOptionEnabled() {
        // Reads the shared flag on each call, so a later change in PreferencesHolder is seen at
        // once.
        return PreferencesHolder.optionEnabled;
    }

    @Override
    public void onMessageAdded(MessageObject message) {
    }

    @Override
    public void onCellMoved(MessageCell c, float x, float y, boolean isMore) {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onDialogSizeChanged(PremiumGiftDialog dialog, int width, int height) {
    }

    @Override
    public void dismiss() {
    }

    @Override
    public boolean onTodoItemToggled(MessageCell c, TLRPC.TodoItem item, boolean completed) {
        return false;
    }

    @Override
    public void onStylePressed(MessageCell c, CharacterStyle characterStyle, boolean success) {
    }

    @Override
    public void onDialogLinkPressed(PremiumGiftDialog dialog, String link) {
    }

    @Override
    public void onInviteExported(TLRPC.TL_chatInviteExported exported) {
    }

    @Override
    public ScreenModel createModel(ModelClassRef top, CreationArgs dependencies) {
        // Model creation is passed on to FormatMerger with this object as the factory argument.
        return FormatMerger.create(this, top, dependencies);
    }

    @Override
    public String getDialogTitle(long id) {
        return null;
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDialogClosed(PremiumGiftDialog dialog) {
    }

    @Override
    public void onCellLongPressed(MessageCell c) {
    }

    @Override
    public void onCellRangeChanged(MessageCell c, int id, int channelId) {
    }

    @Override
    public boolean onDialogTouched(PremiumGiftDialog dialog, float x, float y) {
        return false;
    }

    @Override
    public boolean canShowMessage(MessageCell c, MessageObject message) {
        return false;
    }

    @Override
    public OverlayProvider getOverlayProvider() {
        return null;
    }

    @Override
    public String getCellText(MessageCell c) {
        return null;
    }

    @Override
    public void onCellMenuPressed(MessageCell c) {
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public CaptionDecoder createDecoder(CaptionFormat format) {
        // Picks a decoder by exact, case-sensitive MIME type; the SSA, tx3g and VobSub decoders
        // receive the format's initialization data, the rest are built without it.
        String rawMimeType = format.mimeType;
        List<byte[]> initData = format.initializationData;
        if (rawMimeType != null) {
            switch (rawMimeType) {
                case "text/x-ssa":
                    return new SsaCaptionDecoder(initData);
                case "application/x-mp4-vtt":
                    return new Mp4VttCaptionDecoder((byte) 1);
                case "text/vtt":
                    return new WebVttCaptionDecoder();
                case "application/x-subrip":
                    return new SubripCaptionDecoder();
                case "application/ttml+xml":
                    return new TtmlCaptionDecoder();
                case "application/x-quicktime-tx3g":
                    return new Tx3gCaptionDecoder(initData, (byte) 0);
                case "application/pgs":
                    return new PgsCaptionDecoder((byte) 11);
                case "application/dvbsubs": {
                    // DVB needs setup at creation: the two page ids are read from init data, and
                    // the paints, canvas, display area, color table and page state are created
                    // here.
                    DvbCaptionDecoder decoder = new DvbCaptionDecoder();
                    // The first init data entry holds the two page ids.
                    ByteReader reader = new ByteReader(initData.get(0));
                    // The composition id comes before the ancillary id in the data.
                    int compositionPageId = reader.readUnsignedShort();
                    int ancillaryPageId = reader.readUnsignedShort();
                    Paint fillPaint = new Paint();
                    decoder.fillPaint = fillPaint;
                    fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    // SRC makes fills replace the pixels under them, while the background paint's
                    // DST_OVER draws only behind what is already there, so a background never
                    // covers drawn content.
                    fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                    fillPaint.setPathEffect(null);
                    Paint backgroundPaint = new Paint();
                    decoder.backgroundPaint = backgroundPaint;
                    backgroundPaint.setStyle(Paint.Style.FILL);
                    backgroundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                    backgroundPaint.setPathEffect(null);
                    decoder.canvas = new Canvas();
                    // Fixed default bounds and colors are set here, when the decoder is created.
                    decoder.displayArea = new DvbDisplayArea(719, 575, 0, 719, 0, 575);
                    decoder.colorTable = new DvbColorTable(0, new int[]{0, -1, -16777216, -8421505},
                            DvbCaptionDecoder.createDefaultColors(), DvbCaptionDecoder.createExtendedColors());
                    // Page state is keyed by the two ids read above.
                    decoder.pageState = new DvbPageState(compositionPageId, ancillaryPageId, (byte) 0);
                    return decoder;
                }
                case "application/vobsub":
                    return new VobsubCaptionDecoder(initData);
                default:
                    break;
            }
        }
        // A null or unlisted MIME type reaches Errors.fail; null is returned only if that call
        // returns.
        Errors.fail("Unsupported MIME type: " + rawMimeType);
        return null;
    }

    @Override
    public void onDialogVideoSelected(PremiumGiftDialog dialog, TLRPC.Document document, TLRPC.VideoSize videoSize) {
    }

    @Override
    public boolean isSearchMode() {
        return false;
    }

    @Override
    public boolean isCellHighlighted(MessageCell c) {
        return false;
    }

    @Override
    public boolean isMotionTracking() {
        // Creates the shared tracker on first use, so this works before updateMotion has ever run;
        // the answer is whether the tracker's listener is set.
        MotionTracker tracker = SharedState.motionTracker;
        if (tracker == null) {
            tracker = new MotionTracker();
            SharedState.motionTracker = tracker;
        }
        return tracker.listener != null;
    }

    @Override
    public int getMode() {
        return 0;
    }

    @Override
    public void registerParsers(ParserRegistry parsers) {
    }

    @Override
    public void onCellClosed(MessageCell c) {
    }

    @Override
    public void onCellDrawn(MessageCell c) {
    }

    @Override
    public int writeBytes(ByteSink sink, int length, Object value, int offset) {
        // value must be a byte array; after writing length bytes at offset the next free offset is
        // returned, so offset 10 and length 4 give 14.
        sink.write(offset, length, (byte[]) value);
        return offset + length;
    }

    @Override
    public int getCellOffset(MessageCell c) {
        return 0;
    }

    @Override
    public void onCellAttached(MessageCell c) {
    }

    @Override
    public void onChatAvatarPressed(MessageCell c, TLRPC.Chat chat, int position, float x, float y, boolean isMore) {
    }

    @Override
    public boolean isMessageAccepted(MessageObject item) {
        // Defers entirely to MessageFilter.matches.
        return MessageFilter.matches(item);
    }

    @Override
    public void onUrlOpened(String url) {
    }

    @Override
    public boolean onCellStateChanged(MessageCell c, boolean value) {
        return false;
    }

    @Override
    public void onWebPageLinkPressed(MessageCell c, TLRPC.WebPage webPage, String aString, boolean isMore) {
        // Opens the string argument, not a link taken from webPage.
        BrowserLauncher.openUrl(c.getContext(), aString);
    }

    @Override
    public CharacterStyle getHighlightStyle(MessageCell c) {
        return null;
    }

    @Override
    public void onDialogReactionPressed(PremiumGiftDialog dialog, TLRPC.ReactionCount reactionCount, boolean isMore, float x, float y) {
    }

    @Override
    public boolean isDialogMuted(long l) {
        return false;
    }

    @Override
    public void onCellReleased(MessageCell c) {
    }

    @Override
    public boolean canOpenEntry(ListEntry item) {
        return false;
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onCellClicked(MessageCell c) {
    }

    @Override
    public void onCellTapped(MessageCell c, float x, float y) {
    }

    @Override
    public boolean isPositionVisible(MessageCell c, int offset) {
        return false;
    }

    @Override
    public void onInlineButtonPressed(MessageCell c, TL_keyboard.KeyboardInlineButton aTLKeyboard) {
    }

    @Override
    public void onObjectPressed(MessageCell c, TLObject object, boolean isMore) {
    }

    @Override
    public void onCellItemPressed(MessageCell c, int anInt, float x, float y, boolean isMore) {
    }

    @Override
    public void onCellUnfocused(MessageCell c) {
    }

    @Override
    public boolean onChatPressed(MessageCell c, TLRPC.Chat chat) {
        return false;
    }

    @Override
    public void onKeyboardButtonPressed(MessageCell c, TL_keyboard.KeyboardButtonProto btn) {
    }

    @Override
    public boolean canReply(MessageCell c) {
        return false;
    }

    @Override
    public boolean isExpanded() {
        return false;
    }

    @Override
    public boolean isDialogPinned(long l) {
        return false;
    }

    @Override
    public void onStickerPressed(MessageCell c, TLRPC.User user, TLRPC.Document sticker, String aString) {
    }

    @Override
    public void onCellReactionPressed(MessageCell c, TLRPC.ReactionCount reactionCount, boolean isMore, float x, float y) {
    }

    @Override
    public HeaderPanel getHeaderPanel() {
        return null;
    }

    @Override
    public long getTimeoutMillis() {
        return 0;
    }

    @Override
    public void onMessageRemoved(MessageObject message) {
    }

    @Override
    public void onDialogDismissed(PremiumGiftDialog dialog) {
    }

    @Override
    public Object createMap() {
        // A LinkedHashMap keeps keys in insertion order.
        return new LinkedHashMap<>();
    }

    @Override
    public void onItemsChanged(MessageCell c, ArrayList items, int count, int from, int to) {
    }

    @Override
    public void onUserAvatarPressed(MessageCell c, TLRPC.User user, float x, float y) {
    }

    @Override
    public void onCellElementPressed(MessageCell c, CellElement message) {
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public boolean canSelectCell(MessageCell c) {
        return false;
    }

    @Override
    public void onCellRefreshed(MessageCell c) {
    }

    @Override
    public void onExtendedMediaPressed(MessageCell c, TLRPC.MessageExtendedMedia extendedMedia) {
    }

    @Override
    public void onCellDoubleTapped(MessageCell c, float x, float y) {
    }

    @Override
    public void onCellExpanded(MessageCell c) {
    }

    @Override
    public boolean isPreview() {
        return false;
    }

    @Override
    public Object parse(Uri uri, DataSourceStream stream) throws IOException {
        // Only the first line of the stream is read; an empty stream gives readLine null, which is
        // passed on as is.
        return LineValueParser.parse(new BufferedReader(new InputStreamReader(stream)).readLine());
    }

    @Override
    public Object parseAsciiBytes(byte[] data) {
        // Returns the bytes as text unchanged when every byte is printable ASCII (32 to 125) and
        // no '%' has two bytes after it; otherwise the whole array is percent-decoded. Bytes above
        // 127 are negative in Java, so they count as non-printable and force decoding.
        for (int _i = 0; _i < data.length; _i++) {
            byte _b = data[_i];
            if (_b < 32 || _b >= 126 || _b == '%' && _i + 2 < data.length) {
                // Decode "%XX" escapes; malformed ones are kept as they are.
                ByteBuffer buffer = ByteBuffer.allocate(data.length);

                // The buffer is as long as the input because decoding never adds bytes: each "%XX"
                // shrinks three bytes to one.
                for (int i = 0; i < data.length; i++) {
                    if (data[i] == '%' && i + 2 < data.length) {
                        try {
                            // Two hex digits follow the '%': "a%41b" becomes "aAb", and i skips
                            // the two digits. Non-hex digits such as "%zz" throw, so only the '%'
                            // is copied and the digits are handled as plain bytes on the next
                            // steps.
                            byte _b_ = (byte) Integer.parseInt(
                                    new String(data, i + 1, 2, CharsetConstants.ASCII),
                                    16);
                            i += 2;
                            buffer.put(_b_);
                        } catch (NumberFormatException e) {
                            buffer.put(data[i]);
                        }
                    } else {
                        buffer.put(data[i]);
                    }
                }

                // Only the written part of the buffer is decoded, as UTF-8, so an escaped
                // multi-byte sequence such as "%C3%A9" comes back as one character.
                return new String(buffer.array(), 0, buffer.position(), CharsetConstants.UTF8);
            }
        }

        // The hibyte constructor maps each byte to the char of the same value with a zero high
        // byte, which matches plain ASCII here since every byte passed the check.
        return new String(data, 0);
    }

    @Override
    public void onCellShown(MessageCell c) {
    }

    @Override
    public void onCellHidden(MessageCell c) {
    }

    @Override
    public int getDecoderKind(CaptionFormat format) {
        // Sorts the same nine MIME types createDecoder handles into kind 1 (subrip, vtt, ssa,
        // ttml) and kind 2 (the rest); these lists and isSupported must change together.
        String mimeType = format.mimeType;
        if (mimeType != null) {
            switch (mimeType) {
                case "application/x-subrip":
                case "text/vtt":
                case "text/x-ssa":
                case "application/ttml+xml":
                    return 1;
                case "application/x-mp4-vtt":
                case "application/x-quicktime-tx3g":
                case "application/pgs":
                case "application/vobsub":
                case "application/dvbsubs":
                    return 2;
                default:
                    break;
            }
        }
        // Unlisted or null types fail as in createDecoder; 0 is returned only if Errors.fail
        // returns.
        Errors.fail("Unsupported MIME type: " + mimeType);
        return 0;
    }

    @Override
    public void onDialogHidden(PremiumGiftDialog dialog) {
    }

    @Override
    public void onTopicPressed(MessageCell c, long topic_id) {
    }

    @Override
    public boolean isActionAllowed(int thickness) {
        return false;
    }

    @Override
    public void onCellSelected(MessageCell c) {
    }

    @Override
    public boolean onTodoItemPressed(MessageCell c, TLRPC.TodoItem item) {
        return false;
    }

    @Override
    public void updateMotion(boolean isMore, float[] osactivity) {
        // Creates the shared tracker if needed and passes the arguments straight to update;
        // isMotionTracking creates the same tracker, so whichever runs first makes it.
        MotionTracker tracker = SharedState.motionTracker;
        if (tracker == null) {
            tracker = new MotionTracker();
            SharedState.motionTracker = tracker;
        }
        tracker.update(isMore, osactivity);
    }

    @Override
    public void onCellModeChanged(MessageCell c, boolean timestamp, boolean value) {
    }

    @Override
    public void onDialogShown(PremiumGiftDialog dialog) {
    }

    @Override
    public void onKeyboardButtonLongPressed(MessageCell c, TL_keyboard.KeyboardButtonProto btn) {
    }

    @Override
    public void onCellUpdated(MessageCell c) {
    }

    @Override
    public org.telegram.ui.ActionBar.FragmentBase getParentFragment() {
        return null;
    }

    @Override
    public void onDocumentPressed(MessageCell c, TLRPC.Document document, RectF rect) {
    }

    @Override
    public void onCellFocused(MessageCell c) {
    }

    @Override
    public void onCellRecycled(MessageCell c) {
    }

    @Override
    public boolean onUserLongPressed(MessageCell c, TLRPC.User user, float x, float y) {
        return true;
    }

    @Override
    public long getDelayMillis() {
        return 0L;
    }

    @Override
    public Object apply(Object value) {
        // Casts and returns the same array object; a value that is not a byte array throws
        // ClassCastException.
        return (byte[]) value;
    }

    @Override
    public boolean isBlocking() {
        return false;
    }

    @Override
    public byte[] toAsciiBytes(Object value) {
        // Percent-encodes a String's UTF-8 bytes: bytes 32..125 other than '%' pass through, every
        // other byte becomes '%' and two upper-case hex digits. If no byte needs escaping the
        // UTF-8 array is returned as is, and parseAsciiBytes turns either result back into the
        // string.
        byte[] bytes = ((String) value).getBytes(CharsetConstants.UTF8);
        int i = 0;
        while (i < bytes.length) {
            byte current = bytes[i];
            if (current >= 32 && current < 126 && current != '%') {
                i++;
                continue;
            }
            // Percent-encode every byte from here on that is not printable ASCII or is '%'.
            byte[] escaped = new byte[(bytes.length - i) * 3 + i];
            // escaped is sized for the worst case, the unchanged prefix plus three bytes per
            // remaining byte: "abé" is 4 UTF-8 bytes with the first escape at 2, so 2 + 2*3 = 8
            // bytes are reserved and "ab%C3%A9" uses all 8.
            if (i != 0) {
                System.arraycopy(bytes, 0, escaped, 0, i);
            }
            int out = i;
            for (; i < bytes.length; i++) {
                byte next = bytes[i];
                if (next >= 32 && next < 126 && next != '%') {
                    escaped[out] = next;
                    out++;
                } else {
                    escaped[out] = '%';
                    // next is signed, so the shift sign-extends; masking with 0xf keeps one
                    // nibble: 0xC3 (-61) gives 12 and 3, written as "C3".
                    escaped[out + 1] = HEX_DIGITS[next >> 4 & 0xf];
                    escaped[out + 2] = HEX_DIGITS[next & 0xf];
                    out += 3;
                }
            }
            // The array is trimmed to the bytes actually written, and the outer loop ends because
            // the inner one has consumed the rest.
            bytes = Arrays.copyOf(escaped, out);
            break;
        }
        return bytes;
    }

    @Override
    public ScreenModel create(Class modelClass, CreationArgs extras) {
        // Always a new FlagModel(true), whatever class is asked for.
        return new FlagModel(true);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isSupported(CaptionFormat format) {
        String mimeType = format.mimeType;
        // Objects.equals makes a null MIME type simply unsupported, whereas createDecoder and
        // getDecoderKind call Errors.fail for it.
        return Objects.equals(mimeType, "text/x-ssa") || Objects.equals(mimeType, "text/vtt")
                || Objects.equals(mimeType, "application/x-mp4-vtt") || Objects.equals(mimeType, "application/x-subrip")
                || Objects.equals(mimeType, "application/x-quicktime-tx3g") || Objects.equals(mimeType, "application/pgs")
                || Objects.equals(mimeType, "application/vobsub") || Objects.equals(mimeType, "application/dvbsubs")
                || Objects.equals(mimeType, "application/ttml+xml");
    }

    @Override
    public void onCellToggled(MessageCell c, boolean value) {
    }

    @Override
    public void onCellFlagsChanged(MessageCell c, boolean first, boolean second) {
    }

    @Override
    public void reset() {
    }

    @Override
    public boolean onPollAnswerLongPressed(MessageCell c, TLRPC.PollAnswer answer) {
        return false;
    }

    @Override
    public void onDialogPageSelected(PremiumGiftDialog dialog, int page) {
    }

    @Override
    public void onCellVisibilityChanged(MessageCell c, boolean visible) {
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public String toString() {
        // Only tag 22 has a custom name; every other tag, including all the preset instances, uses
        // Object's default form.
        switch (tag) {
            case 22:
                return "internal:health-check-consumer-listener";
            default:
                return super.toString();
        }
    }

    @Override
    public void onDialogChanged(long id) {
    }

    @Override
    public StyleProvider getStyleProvider() {
        return null;
    }
}
