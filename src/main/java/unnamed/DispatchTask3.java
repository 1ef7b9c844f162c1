/*
 * Runnable that packs a receiver, up to six object arguments and one boolean into fields, then
 * picks one of several jobs in run() by the byte kind. Kind 0 stores users and chats and wraps
 * messages into MessageObject objects, kind 1 forwards to CameraController.startVideoRecording, kind
 * 2 finishes a DialogLoader load, kind 3 refreshes a wallet session row, kind 4 applies an inline
 * bot results response, kind 5 rebuilds a language picker list, and any other kind handles a
 * password response. Each constructor fills the slots in the layout its kind's branch reads back,
 * so constructor and branch must agree on which slot holds which type.
 */
package unnamed;

import android.hardware.Camera;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.Utilities;
import org.telegram.messenger.camera.CameraController;
import org.telegram.messenger.camera.CameraInfo;
import org.telegram.messenger.camera.CameraSession;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.tgnet.tl.TL_keyboard;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.TwoStepVerificationActivity;

public final class DispatchTask3 implements Runnable {
    /**
     * Selects the branch in run(); the typed constructors fix it at 2, 3 and 6, while the two
     * generic constructors take it from the caller, so a kind that does not match the slot
     * contents makes run() throw ClassCastException on its casts.
     */
    public final byte kind;
    /**
     * The arg slots below carry a different meaning per kind; only the cast in the matching branch
     * of run() says what each holds.
     */
    public final Object target;
    public final Object arg1;
    public final boolean flag;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final Object arg6;

    /**
     * Kind 2 layout: resultList goes into arg1 and the maps into arg2 to arg5, which is the order
     * case 2 reads them back.
     */
    public DispatchTask3(DialogLoader dialogLoader, HashMap map, HashMap extraMap, boolean ready, HashMap resultMap, ArrayList resultList, HashMap resultExtraMap, boolean[] reschedule) {
        this.kind = (byte) 2;
        this.target = dialogLoader;
        this.arg2 = map;
        this.arg3 = extraMap;
        this.flag = ready;
        this.arg4 = resultMap;
        this.arg1 = resultList;
        this.arg5 = resultExtraMap;
        this.arg6 = reschedule;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Registers users and chats with the MessagesController before the messages are
            // wrapped, then hands the filled list to the UI thread.
            case 0:
                AccountHost accountHost = (AccountHost) this.target;
                ArrayList users = (ArrayList) this.arg1;
                boolean fromCache = this.flag;
                ArrayList chats = (ArrayList) this.arg2;
                ArrayList messages = (ArrayList) this.arg3;
                ArrayList messageItems = (ArrayList) this.arg4;
                MediaSettings mediaSettings = (MediaSettings) this.arg5;
                MediaSettings extraMediaSettings = (MediaSettings) this.arg6;
                accountHost.getMessagesController().putUsers(users, fromCache);
                accountHost.getMessagesController().putChats(chats, fromCache);
                // mediaCount is a running total of document or photo messages seen so far, current
                // one included.
                int size = messages.size();
                int mediaCount = 0;
                for (int i = 0; i < size; i++) {
                    TLRPC.Message message = (TLRPC.Message) messages.get(i);
                    if (MessageObject.getMedia(message) instanceof TLRPC.TL_messageMediaDocument
                            || MessageObject.getMedia(message) instanceof TLRPC.TL_messageMediaPhoto) {
                        mediaCount++;
                    }
                    // The last argument is true only while fewer than 30 media messages have been
                    // counted; the 30th media message reaches mediaCount 30 and gets false, as
                    // does every message after it, media or not. messageItems is the caller's list
                    // and is filled in place.
                    messageItems.add(new MessageObject(accountHost.currentAccount, message, mediaSettings, extraMediaSettings, false, mediaCount < 30));
                }
                AndroidUtilities.runOnUIThread(new MessageStorageTask(accountHost, messageItems, (byte) 0));
                return;
            // Pure forwarding: every argument comes straight from the slots, in the order the
            // generic constructor with the boolean in fourth position stores them.
            case 1:
                CameraController.startVideoRecording((CameraController) this.target, (Camera) this.arg1, (CameraSession) this.arg2, this.flag, (File) this.arg3, (CameraInfo) this.arg4, (CameraController.VideoTakeCallback) this.arg5, (Runnable) this.arg6);
                return;
            case 2:
                DialogLoader dialogLoader = (DialogLoader) this.target;
                HashMap map = (HashMap) this.arg2;
                HashMap extraMap = (HashMap) this.arg3;
                boolean readyNow = this.flag;
                HashMap resultMap = (HashMap) this.arg4;
                ArrayList resultList = (ArrayList) this.arg1;
                HashMap resultExtraMap = (HashMap) this.arg5;
                boolean[] reschedule = (boolean[]) this.arg6;
                // Publishes the loaded maps and marks loading finished before any queued updates
                // are processed.
                dialogLoader.loadedMap = map;
                dialogLoader.loadedExtraMap = extraMap;
                dialogLoader.loading = false;
                dialogLoader.loaded = true;
                // ready is only ever set here, never cleared, so a false flag leaves an earlier
                // ready state in place.
                if (readyNow) {
                    dialogLoader.ready = true;
                }
                // Queued updates are applied only once the loader is ready; otherwise they stay in
                // pendingUpdates for a later pass, and clearing after processUpdates stops them
                // being applied twice.
                if (!dialogLoader.pendingUpdates.isEmpty() && dialogLoader.ready) {
                    dialogLoader.processUpdates(dialogLoader.pendingUpdates, null, null, null);
                    dialogLoader.pendingUpdates.clear();
                }
                AndroidUtilities.runOnUIThread(new DialogUpdateTask(dialogLoader, resultMap, resultList, resultExtraMap, (byte) 3));
                // reschedule is an array read at run time, so a value written into it after this
                // task was built but before it runs still decides whether the background reload is
                // posted.
                if (reschedule[0]) {
                    // run again in five minutes
                    Utilities.backgroundQueue.postRunnable(new DelayedTask(dialogLoader, (byte) 8), 300000L);
                    return;
                }
                return;
            // Refreshes the button, title, icon and status text of one connection session; with
            // the boolean set it only recomputes the button's enabled state.
            case 3:
                boolean refreshButtonOnly = this.flag;
                ActionButton2 actionButton = (ActionButton2) this.target;
                org.telegram.ui.Wallet.WalletUtils walletUtils = (org.telegram.ui.Wallet.WalletUtils) this.arg1;
                TL_wallet.tonConnectSession requestedSession = (TL_wallet.tonConnectSession) this.arg2;
                SessionState sessionState = (SessionState) this.arg3;
                TextView titleView = (TextView) this.arg4;
                ImageSlot iconSlot = (ImageSlot) this.arg5;
                TextView statusView = (TextView) this.arg6;
                if (refreshButtonOnly) {
                    // Enabled only when the wallet utilities report ready, a wallet and account
                    // exist, and the button is not already loading.
                    actionButton.setEnabled(walletUtils.isReady() && walletUtils.getWallet() != null && walletUtils.getAccount() != null && !actionButton.loading);
                    return;
                }
                WalletSession walletSession = walletUtils.walletSession;
                ArrayList sessions = walletSession.sessions;
                int sessionCount = sessions.size();
                // Looks up the current copy of the requested session by id; if none matches,
                // sessionState.session keeps its earlier value, so it must already be non-null
                // when no id matches, as the lines below dereference it.
                for (int i = 0; i < sessionCount; i++) {
                    TL_wallet.tonConnectSession session = (TL_wallet.tonConnectSession) sessions.get(i);
                    if (session.id == requestedSession.id) {
                        sessionState.session = session;
                        break;
                    }
                }
                // A session counts as usable when it has a manifest, no manifest error, and is
                // neither closed nor closing; the button also stays disabled while
                // sessionState.processing is set.
                actionButton.setEnabled(((sessionState.session.manifest == null || sessionState.session.manifest_error != null || sessionState.session.closed || sessionState.session.closing) ? false : true) && !sessionState.processing);
                if (sessionState.session.manifest != null) {
                    titleView.setText(LocaleController.formatString(2131740705, null, null, sessionState.session.manifest.name));
                    if (sessionState.session.manifest.icon != null) {
                        // The icon is loaded only when the manifest carries one; otherwise the
                        // slot keeps whatever image it had.
                        iconSlot.setImage(ImageLocation.forWebFile(WebDocumentLocation.fromWebDocument(sessionState.session.manifest.icon)), "76_76", null, sessionState.session.manifest);
                    }
                }
                // Status text precedence: a manifest error wins, then an unusable session shows
                // one of two strings depending on closed or closing, and only a usable session
                // reaches the active or inactive text from WalletSession.isActive.
                if (sessionState.session.manifest_error != null) {
                    statusView.setText(LocaleController.formatStringNumber(2131740383, null, null, sessionState.session.manifest_error));
                    return;
                } else if (!((sessionState.session.manifest == null || sessionState.session.manifest_error != null || sessionState.session.closed || sessionState.session.closing) ? false : true)) {
                    statusView.setText(LocaleController.getString((sessionState.session.closed || sessionState.session.closing) ? 2131740373 : 2131747494, null));
                    return;
                } else {
                    walletSession.getClass();
                    statusView.setText(LocaleController.getString(WalletSession.isActive(sessionState) ? 2131740706 : 2131740708, null));
                    return;
                }
            // Applies an inline bot results response, but only if the query it answered is still
            // the current one; a stale response is dropped entirely.
            case 4:
                AudioTrackView audioTrackView = (AudioTrackView) this.target;
                String query = (String) this.arg1;
                boolean cached = this.flag;
                final TLObject response = (TLObject) this.arg2;
                final TLRPC.User bot = (TLRPC.User) this.arg3;
                String offset = (String) this.arg4;
                final BotResultsStore botResultsStore = (BotResultsStore) this.arg5;
                final String cacheKey = (String) this.arg6;
                final ResultCallback6 delegate = audioTrackView.delegate;
                if (query.equals(audioTrackView.currentQuery)) {
                    audioTrackView.requestToken = 0;
                    // A cached lookup that produced no response falls back to a network request
                    // with the same bot, query and offset; the loading indicator is left untouched
                    // in that case.
                    if (cached && response == null) {
                        audioTrackView.requestBotResults(false, bot, query, offset);
                    } else if (delegate != null) {
                        delegate.setLoading(false);
                    }
                    if (response instanceof TLRPC.TL_messages_botResults) {
                        TLRPC.messages_BotResults results = (TLRPC.TL_messages_botResults) response;
                        // Only fresh network results with a non-zero cache_time are stored, so
                        // cached results are never written back.
                        if (!cached && results.cache_time != 0) {
                            botResultsStore.cacheBotResults(results, cacheKey);
                        }
                        audioTrackView.nextOffset = results.next_offset;
                        // switchPm is kept from the first page that provides it, while
                        // switchWebview is replaced on every page.
                        if (audioTrackView.switchPm == null) {
                            audioTrackView.switchPm = results.switch_pm;
                        }
                        audioTrackView.switchWebview = results.switch_webview;
                        // Removing an entry shifts the list left, so i is stepped back to check
                        // the element that moved into the freed index; every entry is also stamped
                        // with the response's query_id.
                        for (int i = 0; i < results.results.size(); i++) {
                            TLRPC.BotInlineResult botInlineResult = results.results.get(i);
                            // drop auto-media results that have nothing to show
                            if (!(botInlineResult.document instanceof TLRPC.TL_document) && !(botInlineResult.photo instanceof TLRPC.TL_photo) && !"game".equals(botInlineResult.type) && botInlineResult.content == null && (botInlineResult.send_message instanceof TLRPC.TL_botInlineMessageMediaAuto)) {
                                results.results.remove(i);
                                i--;
                            }
                            botInlineResult.query_id = results.query_id;
                        }
                        boolean appended = false;
                        // A non-empty offset means this is a following page, so results are
                        // appended; an empty following page clears nextOffset. A first page
                        // replaces the list and sets galleryMode.
                        if (audioTrackView.botResults != null && !offset.isEmpty()) {
                            audioTrackView.botResults.addAll(results.results);
                            if (results.results.isEmpty()) {
                                audioTrackView.nextOffset = "";
                            }
                            appended = true;
                        } else {
                            audioTrackView.botResults = results.results;
                            audioTrackView.galleryMode = results.gallery;
                        }
                        PendingRequest pending = audioTrackView.pendingRequest;
                        if (pending != null) {
                            AndroidUtilities.cancelRunOnUIThread(pending);
                            audioTrackView.pendingRequest = null;
                        }
                        // Clears every other suggestion source so only bot results are shown after
                        // this point.
                        audioTrackView.hashtagResults = null;
                        audioTrackView.usernameResults = null;
                        audioTrackView.commandResults = null;
                        audioTrackView.commandHelpResults = null;
                        audioTrackView.commandBotResults = null;
                        audioTrackView.emojiResults = null;
                        audioTrackView.stickerResults = null;
                        audioTrackView.stickerSetResults = null;
                        audioTrackView.suggestionResults = null;
                        audioTrackView.usernameResultsMap = null;
                        audioTrackView.searchInProgress = false;
                        // The panel is visible if there is at least one result or a switch button
                        // to show.
                        delegate.setVisible(!audioTrackView.botResults.isEmpty() || audioTrackView.switchPm != null || audioTrackView.switchWebview != null);
                        if (appended) {
                            // switchOffset counts the extra switch row ahead of the results.
                            // Example: 10 old results, 5 new, switch present: botResults has 15,
                            // so item 10 (the last old row) is refreshed and 5 items are inserted
                            // from position 11.
                            int switchOffset = (audioTrackView.switchPm == null && audioTrackView.switchWebview == null) ? 0 : 1;
                            audioTrackView.notifyItemChanged(((audioTrackView.botResults.size() - results.results.size()) + switchOffset) - 1);
                            audioTrackView.notifyItemRangeInserted((audioTrackView.botResults.size() - results.results.size()) + switchOffset, results.results.size());
                            return;
                        }
                        audioTrackView.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
            // Rebuilds the language rows from scratch on every run, using the trimmed, lower-cased
            // search text.
            case 5:
                LinearLayout container = (LinearLayout) this.target;
                EditText searchField = (EditTextBoldCursor) this.arg1;
                String currentLanguage = (String) this.arg2;
                boolean multiSelect = this.flag;
                HashSet selected = (HashSet) this.arg3;
                ListSettings listSettings = (ListSettings) this.arg4;
                RenderHost resourceProvider = (RenderHost) this.arg5;
                final ChipStyle chipStyle = (ChipStyle) this.arg6;
                container.removeAllViews();
                String searchQuery = searchField.getText().toString().trim().toLowerCase();
                HashSet shown = new HashSet();
                ArrayList languages = LanguageRepository.getLanguages();
                // With no search text a top section comes first: the current language, then
                // selected languages in repository order when multi-select is on, then suggested
                // ones, each code once. The current language is always added, so the spacer row
                // below is always inserted in this case.
                if (searchQuery.isEmpty()) {
                    ArrayList<String> topCodes = new ArrayList<>();
                    topCodes.add(currentLanguage);
                    if (multiSelect) {
                        for (Object item : languages) {
                            LanguageEntry languageEntry = (LanguageEntry) item;
                            if (selected.contains(languageEntry.code) && !topCodes.contains(languageEntry.code)) {
                                topCodes.add(languageEntry.code);
                            }
                        }
                    }
                    for (Object item : LanguageRepository.getSuggestedLanguages(null)) {
                        LanguageEntry suggestedEntry = (LanguageEntry) item;
                        String suggestedCode = suggestedEntry.code;
                        if (suggestedCode != null && !topCodes.contains(suggestedCode)) {
                            topCodes.add(suggestedEntry.code);
                        }
                    }
                    for (String code : topCodes) {
                        // Falls back to the raw code when no display name is found.
                        String displayName = TextTransliterator.getLanguageName(TextTransliterator.findLanguage(code, null, null, true));
                        if (displayName == null) {
                            displayName = code;
                        }
                        LanguageRowBinder.addRow(listSettings, container, resourceProvider, code, displayName, multiSelect, selected, currentLanguage, chipStyle);
                        shown.add(code);
                    }
                    if (!topCodes.isEmpty()) {
                        container.addView(new LanguageRow(container.getContext(), resourceProvider), LayoutHelper.createLinear(-1, 8));
                    }
                }
                for (Object item : languages) {
                    final LanguageEntry entry = (LanguageEntry) item;
                    // Without search text the full list follows, skipping codes already shown on
                    // top; with search text the top section is absent and every language is
                    // tested.
                    if (!searchQuery.isEmpty() || !shown.contains(entry.code)) {
                        if (!searchQuery.isEmpty()) {
                            String name = entry.name;
                            if (name == null) {
                                name = "";
                            }
                            String lowerName = name.toLowerCase();
                            String nativeName = entry.nativeName;
                            if (nativeName == null) {
                                nativeName = "";
                            }
                            String lowerNativeName = nativeName.toLowerCase();
                            // A language matches when its name or native name contains the query,
                            // or its code equals the query ignoring case; for example, query "en"
                            // matches code "EN" and any name containing "en". Null names count as
                            // empty strings.
                            if (!lowerName.contains(searchQuery) && !lowerNativeName.contains(searchQuery)) {
                                String languageCode = entry.code;
                                if (!(languageCode != null && languageCode.equalsIgnoreCase(searchQuery))) {
                                    continue;
                                }
                            }
                        }
                        LanguageRowBinder.addRow(listSettings, container, resourceProvider, entry.code, entry.name, multiSelect, selected, currentLanguage, chipStyle);
                    }
                }
                return;
            // Reached for kind 6 and any other kind not listed above.
            default:
                PasswordController passwordController = (PasswordController) this.target;
                TLRPC.TL_error error = (TLRPC.TL_error) this.arg1;
                TLObject passwordResponse = (TLObject) this.arg2;
                TwoStepVerificationActivity activity = (TwoStepVerificationActivity) this.arg3;
                boolean buttonFlag = this.flag;
                MessageObject messageItem = (MessageObject) this.arg4;
                TL_keyboard.KeyboardButtonProto button = (TL_keyboard.KeyboardButtonProto) this.arg5;
                BaseFragment3 fragment = (BaseFragment3) this.arg6;
                // On success the response becomes the activity's current password and is
                // initialized before its check object is built for sendCallback; on error nothing
                // happens here.
                if (error == null) {
                    activity.currentPassword = (TL_account.Password) passwordResponse;
                    TwoStepVerificationActivity.initPassword(activity.currentPassword);
                    passwordController.sendCallback(buttonFlag, messageItem, button, activity.getPasswordCheck(), activity, fragment);
                    return;
                }
                return;
        }
    }

    /**
     * Kind 6 layout, read by the default branch of run().
     */
    public DispatchTask3(PasswordController passwordController, TLRPC.TL_error error, TLObject response, TwoStepVerificationActivity activity, boolean buttonFlag, MessageObject messageItem, TL_keyboard.KeyboardButtonProto button, BaseFragment3 fragment) {
        this.kind = (byte) 6;
        this.target = passwordController;
        this.arg1 = error;
        this.arg2 = response;
        this.arg3 = activity;
        this.flag = buttonFlag;
        this.arg4 = messageItem;
        this.arg5 = button;
        this.arg6 = fragment;
    }

    /**
     * Generic layout with the boolean in third position; the order matches how cases 0 and 4 read
     * arg1, flag, arg2, arg3 and arg4. The Serializable parameter types keep this overload
     * distinct from the next one.
     */
    public DispatchTask3(Object target, Serializable first, boolean flag, Object second, Object third, Serializable fourth, Object fifth, Object sixth, byte kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = first;
        this.flag = flag;
        this.arg2 = second;
        this.arg3 = third;
        this.arg4 = fourth;
        this.arg5 = fifth;
        this.arg6 = sixth;
    }

    /**
     * Generic layout with the boolean in fourth position; the order matches how cases 1 and 5 read
     * arg1, arg2, flag and arg3.
     */
    public DispatchTask3(Object target, Object first, Object second, boolean flag, Serializable third, Object fourth, Object fifth, Object sixth, byte kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = first;
        this.arg2 = second;
        this.flag = flag;
        this.arg3 = third;
        this.arg4 = fourth;
        this.arg5 = fifth;
        this.arg6 = sixth;
    }

    /**
     * Kind 3 layout; the boolean makes run() only refresh the button's enabled state.
     */
    public DispatchTask3(boolean refreshButtonOnly, ActionButton2 actionButton, org.telegram.ui.Wallet.WalletUtils walletUtils, TL_wallet.tonConnectSession requestedSession, SessionState sessionState, TextView titleView, ImageSlot iconSlot, TextView statusView) {
        this.kind = (byte) 3;
        this.flag = refreshButtonOnly;
        this.target = actionButton;
        this.arg1 = walletUtils;
        this.arg2 = requestedSession;
        this.arg3 = sessionState;
        this.arg4 = titleView;
        this.arg5 = iconSlot;
        this.arg6 = statusView;
    }
}
