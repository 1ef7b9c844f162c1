/*
 * Handles a network response for one of several request types, chosen by the kind byte set at
 * construction. Each instance carries up to three context objects and an int whose meaning depends
 * on the kind. Most kinds forward the response and error into a task that runs on the UI thread or
 * is posted to the storage queue. Kind 0 is the complex case. When a custom promo peer is enabled,
 * it may replace the server response with a locally built promo result. Then, only if the reply
 * belongs to the latest promo request, it stores or clears the promo dialog state in the
 * controller and in preferences.
 */
package unnamed;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.LaunchActivity;

public final class RequestCallback11 implements RequestDelegate {
    /**
     * Selects the branch in run. Values 0 to 8 have their own branches, and any other value takes
     * the default branch.
     */
    public final byte kind;
    public final Object first;
    /**
     * Meaning depends on kind. Kind 0 compares it with promoRequestId, kind 6 compares it with -1,
     * and kind 8 and the default branch use it as an account index. The other kinds pass it into
     * their task.
     */
    public final int id;
    public final Object second;
    public final Object third;

    /**
     * The two constructors differ only in where id sits in the argument list; both fill the same
     * fields.
     */
    public RequestCallback11(Object first, int id, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.id = id;
        this.second = second;
        this.third = third;
    }

    public RequestCallback11(Object first, Object second, int id, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.id = id;
        this.third = third;
    }

    @Override
    public final void run(TLObject response, TLRPC.TL_error error) {
        TLObject result = response;
        byte kind = this.kind;
        int id = this.id;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // No branch checks the runtime types of first, second and third, so building an instance
        // with objects that don't match its kind fails with ClassCastException when run executes.
        switch (kind) {
            case 0:
                {
                    MessagesController accountController = (MessagesController) first;
                    // host and port are used only to build proxyDialogAddress when a promo result
                    // is stored.
                    String host = (String) second;
                    String port = (String) third;
                    promoCheck: {
                        if (PromoSettings.isCustomPromoEnabled()) {
                            // A server promo that names a peer takes priority over the custom
                            // setting. For example, channel_id 5 with the other ids at 0 sums to
                            // 5, which is non-zero, so the response is kept.
                            if (response instanceof TLRPC.TL_help_promoData) {
                                TLRPC.Peer peer = ((TLRPC.TL_help_promoData) response).peer;
                                long peerId;
                                if (peer != null) {
                                    peerId = peer.channel_id + peer.chat_id + peer.user_id;
                                } else {
                                    peerId = 0L;
                                }
                                if (peerId != 0L) {
                                    break promoCheck;
                                }
                            }
                            long peerId;
                            // isCustomPromoEnabled is checked again here, and a false result makes
                            // the custom peer id 0.
                            if (!PromoSettings.isCustomPromoEnabled()) {
                                peerId = 0L;
                            } else {
                                peerId = PromoSettings.customPromoPeerId;
                            }
                            long lastPeerId = accountController.lastPromoPeerId;
                            // If the custom peer is the one last shown, only proxyDialogId is
                            // cleared and result stays as the server response.
                            if (lastPeerId != 0L && lastPeerId == peerId) {
                                accountController.proxyDialogId = 0L;
                            } else {
                                // Builds a promo result for the custom peer. The chat is looked up
                                // under -peerId and kept in a one-element array that is also
                                // handed to ChatResultCallback.
                                TLRPC.TL_help_promoData data = new TLRPC.TL_help_promoData();
                                data.peer = accountController.getPeerForId(peerId);
                                TLRPC.Chat[] chats = {accountController.getChatById(-peerId)};
                                TLRPC.Chat chat = chats[0];
                                if (chat == null) {
                                    if (!TextUtils.isEmpty(MessagesController.getPromoUsername())) {
                                        // promoLoading stops a second lookup from starting while
                                        // one is pending; in that case the server response is
                                        // kept.
                                        if (accountController.promoLoading) {
                                            break promoCheck;
                                        }
                                        accountController.promoLoading = true;
                                        Datacenter datacenter = Datacenter.getInstance(accountController.currentAccount);
                                        String promoUsername = MessagesController.getPromoUsername();
                                        ChatResultCallback chatCallback = new ChatResultCallback(accountController, chats);
                                        // The datacenter's own controller is tried with the
                                        // positive id first. A hit resolves the callback at once;
                                        // otherwise a username resolution is prepared.
                                        TLRPC.Chat resolvedChat = datacenter.getMessagesController().getChatById(peerId);
                                        if (resolvedChat != null) {
                                            chatCallback.resolve(resolvedChat);
                                        } else {
                                            DispatchCallback2 dispatchCallback = new DispatchCallback2(datacenter, peerId, chatCallback, (byte) 10);
                                            TLRPC.TL_contacts_resolveUsername username = new TLRPC.TL_contacts_resolveUsername();
                                            username.username = promoUsername;
                                            // The request is sent only while initialized is false.
                                            // Because the flag is set to true here and never reset
                                            // in this code, later misses on the same datacenter
                                            // send nothing.
                                            if (!datacenter.initialized) {
                                                datacenter.initialized = true;
                                                datacenter.getConnectionsManager()
                                                        .sendRequest(username, new RequestCallback2(datacenter, dispatchCallback, (byte) 24));
                                            }
                                        }
                                    }
                                } else {
                                    data.chats.add(chat);
                                    // With a known chat, the built result is given an expiry 3600
                                    // seconds (one hour) after the connection's current time.
                                    data.expires = accountController.getConnectionsManager().getCurrentTime() + 3600;
                                }
                                // The checkPlusPromo event is logged only when chats[0] holds a
                                // chat, and only while the static promoCheckSent is still false.
                                if (chats[0] != null && !MessagesController.promoCheckSent) {
                                    MessagesController.promoCheckSent = true;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("username", MessagesController.getPromoUsername());
                                    bundle.putString("id", "" + peerId);
                                    TLRPC.Chat chat1 = chats[0];
                                    bundle.putString("chat", chat1 == null ? "null" : chat1.username);
                                    FirebaseHelper.getInstance().logEvent("checkPlusPromo", bundle);
                                }
                                // The built result replaces the response even when its chat list
                                // is empty, for example when no promo username is set or the
                                // lookup is still pending.
                                result = data;
                            }
                        }
                    }
                    int currentRequestId = accountController.promoRequestId;
                    int requestId = this.id;
                    // Replies to an older promo request change nothing; only the one whose id
                    // equals promoRequestId updates state. resultType 1 leads to the clearing path
                    // below, and 0 schedules ProxyDialogTask.
                    if (requestId == currentRequestId) {
                        int resultType;
                        if (result instanceof TLRPC.TL_help_promoDataEmpty) {
                            // An empty promo still supplies the next check time from its expires
                            // field.
                            accountController.nextPromoCheckTime = ((TLRPC.TL_help_promoDataEmpty) result).expires;
                            AndroidUtilities.runOnUIThread(new ExpiryUpdateTask(accountController, (byte) 9));
                            resultType = 1;
                        } else if (result instanceof TLRPC.TL_help_promoData) {
                            TLRPC.TL_help_promoData data = (TLRPC.TL_help_promoData) result;
                            TLRPC.Peer peer = data.peer;
                            long peerId;
                            // A user id is used as is, while chat and channel ids are negated.
                            // Only a matching chat marked kicked gives resultType 1; a missing or
                            // non-kicked match gives 0, as does a null peer, which leaves peerId
                            // 0. For example, channel_id 42 with a kicked chat 42 gives peerId -42
                            // and resultType 1.
                            peerBlock: {
                                if (peer == null) {
                                    resultType = 0;
                                    peerId = 0L;
                                } else {
                                    peerId = peer.user_id;
                                    if (peerId != 0L) {
                                        resultType = 0;
                                    } else {
                                        long chatId = peer.chat_id;
                                        chatLoop: {
                                            if (chatId != 0L) {
                                                peerId = -chatId;
                                                int index = 0;
                                                while (true) {
                                                    if (index >= data.chats.size()) {
                                                        break chatLoop;
                                                    }
                                                    TLRPC.Chat chat = data.chats.get(index);
                                                    if (chat.id == data.peer.chat_id) {
                                                        if (!chat.kicked && 0 == 0) {
                                                            break chatLoop;
                                                        }
                                                        break;
                                                    }
                                                    index++;
                                                }
                                            } else {
                                                peerId = -peer.channel_id;
                                                int index = 0;
                                                while (true) {
                                                    if (index >= data.chats.size()) {
                                                        break chatLoop;
                                                    }
                                                    TLRPC.Chat chat = data.chats.get(index);
                                                    if (chat.id == data.peer.channel_id) {
                                                        if (!chat.kicked && 0 == 0) {
                                                            break chatLoop;
                                                        }
                                                        break;
                                                    }
                                                    index++;
                                                }
                                            }
                                            resultType = 1;
                                            break peerBlock;
                                        }
                                        resultType = 0;
                                    }
                                }
                            }
                            accountController.proxyDialogId = peerId;
                            // The proxy flag takes precedence: type 0 for a proxy, 1 for a PSA
                            // (whose type is also kept), and 2 otherwise.
                            if (data.proxy) {
                                accountController.promoDialogType = 0;
                            } else if (!TextUtils.isEmpty(data.psa_type)) {
                                accountController.promoDialogType = 1;
                                accountController.promoPsaType = data.psa_type;
                            } else {
                                accountController.promoDialogType = 2;
                            }
                            accountController.proxyDialogAddress = ListUtils.joinHostPort(host, port);
                            accountController.promoPsaMessage = data.psa_message;
                            accountController.nextPromoCheckTime = data.expires;
                            // commit writes synchronously, so these values are saved before the UI
                            // tasks below are posted. Null PSA fields remove their keys so stale
                            // values are not left behind.
                            SharedPreferences.Editor editor = MessagesController.getPreferences().edit();
                            editor.putLong("proxy_dialog", accountController.proxyDialogId);
                            editor.putString("proxyDialogAddress", accountController.proxyDialogAddress);
                            editor.putInt("promo_dialog_type", accountController.promoDialogType);
                            String promoPsaMessage = accountController.promoPsaMessage;
                            if (promoPsaMessage != null) {
                                editor.putString("promo_psa_message", promoPsaMessage);
                            } else {
                                editor.remove("promo_psa_message");
                            }
                            String promoPsaType = accountController.promoPsaType;
                            if (promoPsaType != null) {
                                editor.putString("promo_psa_type", promoPsaType);
                            } else {
                                editor.remove("promo_psa_type");
                            }
                            editor.putInt("nextPromoInfoCheckTime", accountController.nextPromoCheckTime);
                            editor.commit();
                            AndroidUtilities.runOnUIThread(new PromoSaveTask(accountController, data, (byte) 22));
                            if (resultType == 0) {
                                AndroidUtilities.runOnUIThread(new ProxyDialogTask(accountController, peerId, data, requestId, (byte) 9));
                            }
                        } else {
                            // Any other result, including a null response after an error,
                            // schedules the next check one hour from now.
                            accountController.nextPromoCheckTime = accountController.getConnectionsManager().getCurrentTime() + 3600;
                            resultType = 1;
                        }
                        // The clearing path removes the saved proxy_dialog and address, keeps the
                        // new next check time, and resets the error count and the checking flag.
                        if (resultType != 0) {
                            accountController.proxyDialogId = 0L;
                            MessagesController.getPreferences().edit().putLong("proxy_dialog", accountController.proxyDialogId).remove("proxyDialogAddress")
                                    .putInt("nextPromoInfoCheckTime", accountController.nextPromoCheckTime).commit();
                            accountController.promoErrorCount = 0;
                            accountController.promoChecking = false;
                            AndroidUtilities.runOnUIThread(new PromoResetTask(accountController, (byte) 13));
                        }
                    }
                    return;
                }
            case 1:
                {
                    SharedPreferences preferences = (SharedPreferences) first;
                    AlertDialog dialog = (AlertDialog) second;
                    BaseFragment actionBarDialog = (BaseFragment) third;
                    // On success the response is cast to TL_help_support and handed, with the
                    // dialog, to a UI task. On any error the dialog alone goes to
                    // DialogDismissTask2.
                    if (error == null) {
                        TLRPC.TL_help_support tl_help_support = (TLRPC.TL_help_support) response;
                        AndroidUtilities.runOnUIThread(new ResponseTask(preferences, tl_help_support, dialog, this.id, actionBarDialog, (byte) 1));
                    } else {
                        AndroidUtilities.runOnUIThread(new DialogDismissTask2(dialog, (byte) 2));
                    }
                    return;
                }
            case 2:
                {
                    ChatHost2 chatHost = (ChatHost2) first;
                    BlockStyle blockStyle = (BlockStyle) second;
                    JoinChannelCallback joinCallback = (JoinChannelCallback) third;
                    Callback13 callback;
                    // Kinds 2, 3, 4 and 7 do not look at the response themselves; they pass both
                    // response and error, or only the response, to a task run on the UI thread.
                    callback = new Callback13(chatHost, blockStyle, error, response, this.id, joinCallback, (byte) 1);
                    AndroidUtilities.runOnUIThread(callback);
                    return;
                }
            case 3:
                {
                    PermissionRequester requester = (PermissionRequester) first;
                    ScrollableWebView webView = (ScrollableWebView) second;
                    PendingAction pendingAction = (PendingAction) third;
                    Callback13 callback;
                    AndroidUtilities.runOnUIThread(callback = new Callback13(requester, response, this.id, webView, pendingAction, error, (byte) 3));
                    return;
                }
            case 4:
                {
                    InputHolder inputHolder = (InputHolder) first;
                    TLRPC.InputPeer peer = (TLRPC.InputPeer) second;
                    int[] ids = (int[]) third;
                    ResponseTask task;
                    AndroidUtilities.runOnUIThread(task = new ResponseTask(inputHolder, response, peer, this.id, ids, (byte) 12));
                    return;
                }
            case 5:
                {
                    LaunchActivity activity = (LaunchActivity) first;
                    Uri uri = (Uri) second;
                    AlertDialog dialog = (AlertDialog) third;
                    String launchTag = LaunchActivity.launchTag;
                    ResponseTask task;
                    // Unlike the other kinds, the task is posted with a delay argument of 2.
                    AndroidUtilities.runOnUIThread(task = new ResponseTask(activity, response, uri, this.id, dialog, (byte) 19), 2L);
                    return;
                }
            case 6:
                {
                    AccountInstance accountInstance = (AccountInstance) first;
                    String langCode = (String) second;
                    String secondLang = (String) third;
                    // A null response sends secondLang to KeywordsSyncTask on the UI thread.
                    if (response != null) {
                        TLRPC.TL_emojiKeywordsDifference difference = (TLRPC.TL_emojiKeywordsDifference) response;
                        // When id is not -1 and the server answered for a different language than
                        // langCode, nothing is applied; a KeywordsSyncTask for secondLang is
                        // queued on storage instead. An id of -1 skips this comparison, so the
                        // difference is always applied.
                        if (id != -1 && !difference.lang_code.equals(langCode)) {
                            accountInstance.getMessagesStorage().storageQueue.post(new KeywordsSyncTask(accountInstance, secondLang, (byte) 2));
                        } else {
                            accountInstance.getMessagesStorage().storageQueue.post(new KeywordsApplyTask(accountInstance, difference, secondLang, (byte) 12));
                            AndroidUtilities.runOnUIThread(new EmojiRefreshTask(accountInstance, (byte) 8));
                        }
                    } else {
                        AndroidUtilities.runOnUIThread(new KeywordsSyncTask(accountInstance, secondLang, (byte) 3));
                    }
                    return;
                }
            case 7:
                {
                    boolean[] flags = (boolean[]) first;
                    Acceptor acceptor = (Acceptor) second;
                    TL_account.updateEmojiStatus status = (TL_account.updateEmojiStatus) third;
                    ResponseTask task;
                    task = new ResponseTask(response, flags, acceptor, this.id, status, (byte) 24);
                    AndroidUtilities.runOnUIThread(task);
                    return;
                }
            case 8:
                {
                    ActionBarSheet sheet = (ActionBarSheet) first;
                    AlertDialog[] sheets = (AlertDialog[]) second;
                    TLRPC.TL_messages_editMessage message = (TLRPC.TL_messages_editMessage) third;
                    // The dialogs are handed to DialogDismissTask first, whatever the outcome.
                    AndroidUtilities.runOnUIThread(new DialogDismissTask(sheets, (byte) 9));
                    int requestId = this.id;
                    if (error == null) {
                        // On success, the updates are processed on the calling thread for the
                        // account at index id; only errors go to EditMessageTask on the UI thread.
                        MessagesController.getAccountInstance(requestId).processUpdates((TLRPC.Updates) response, false);
                    } else {
                        AndroidUtilities.runOnUIThread(new EditMessageTask(sheet, requestId, error, message, (byte) 3));
                    }
                    return;
                }
            default:
                {
                    TLRPC.TL_messages_getAttachedStickers stickers = (TLRPC.TL_messages_getAttachedStickers) second;
                    StickerCallback callback = (StickerCallback) third;
                    // The request is re-enqueued for account id only when the error text counts as
                    // retryable and first is non-null. Every other case, success included, calls
                    // the callback directly on the current thread.
                    if (error != null && StringUtils3.isRetryableError(error.text) && first != null) {
                        StringUtils3.forAccount(id).enqueue(new Object[]{stickers, callback}, first);
                    } else {
                        callback.run(response, error);
                    }
                    return;
                }
        }
    }
}
