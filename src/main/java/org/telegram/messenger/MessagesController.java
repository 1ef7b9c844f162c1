package org.telegram.messenger;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;

import unnamed.AccountHolder;

/**
 * One account's known users and chats (as the server last sent them), the input peers built from
 * them, and the account's settings ("mainconfig" plus the account number; account 0 has none).
 */
public class MessagesController extends AccountHolder {

    private static final MessagesController[] Instance = new MessagesController[UserConfig.MAX_ACCOUNT_COUNT];

    private final ConcurrentHashMap<Long, TLRPC.User> users = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Long, TLRPC.Chat> chats = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Long, TLRPC.UserFull> fullUsers = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Long, TLRPC.ChatFull> fullChats = new ConcurrentHashMap<>();
    public final LongSparseArray<TLRPC.Dialog> dialogsById = new LongSparseArray<>();
    public final ArrayList<TLRPC.Dialog> allDialogs = new ArrayList<>();
    private final LongSparseArray<ArrayList<TLRPC.Dialog>> dialogsByFolder = new LongSparseArray<>();
    /** Dialogs the user hid behind the hidden-chats passcode, by dialog id. */
    public final LongSparseArray<TLRPC.Dialog> hiddenDialogs = new LongSparseArray<>();
    /** The invite link of each chat, by chat id: the one its full info carried or one exported since. */
    public final LongSparseArray<TLRPC.ChatInvite> exportedInvites = new LongSparseArray<>();
    private TopicsController topicsController;
    public SharedPreferences mainPreferences;
    public SharedPreferences preferences;
    public SharedPreferences mainSettings;
    /** The host of the app's own links (EmojiPackLinkView shows the same one before "/addemoji/"). */
    public String linkPrefix = "t.me";

    public MessagesController(int num) {
        super(num);
        if (ApplicationLoader.applicationContext != null) {
            mainPreferences = preferences = mainSettings = getMainSettings(num);
        }
    }

    public static synchronized MessagesController getInstance(int num) {
        MessagesController local = Instance[num];
        if (local == null) {
            Instance[num] = local = new MessagesController(num);
        }
        return local;
    }

    public static MessagesController getInstance() {
        return getInstance(UserConfig.selectedAccount);
    }

    public static MessagesController forAccount(int num) {
        return getInstance(num);
    }

    public static MessagesController getController(int num) {
        return getInstance(num);
    }

    public static MessagesController getAccount(int num) {
        return getInstance(num);
    }

    public static MessagesController get(int num) {
        return getInstance(num);
    }

    public static SharedPreferences getMainSettings(int account) {
        return ApplicationLoader.applicationContext.getSharedPreferences(
                account == 0 ? "mainconfig" : "mainconfig" + account, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getMainSettings() {
        return getGlobalMainSettings();
    }

    public static SharedPreferences getGlobalMainSettings() {
        return ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getGlobalSettings() {
        return getGlobalMainSettings();
    }

    public static SharedPreferences getPreferences() {
        return getGlobalMainSettings();
    }

    public static SharedPreferences getGlobalPreferences() {
        return getGlobalMainSettings();
    }

    public static SharedPreferences getMainPreferences() {
        return getGlobalMainSettings();
    }

    public static SharedPreferences getGlobalPrefs() {
        return getGlobalMainSettings();
    }

    public static SharedPreferences getAppPrefs() {
        return getGlobalMainSettings();
    }

    public UserConfig getUserConfig() {
        return UserConfig.getInstance(currentAccount);
    }

    public MessagesController getMessagesController() {
        return this;
    }

    public MessagesStorage getMessagesStorage() {
        return MessagesStorage.getInstance(currentAccount);
    }

    public MediaDataController getMediaDataController() {
        return MediaDataController.getInstance(currentAccount);
    }

    public org.telegram.tgnet.ConnectionsManager getConnectionsManager() {
        return org.telegram.tgnet.ConnectionsManager.getInstance(currentAccount);
    }

    /** The user (positive id) or chat (negative id) of a dialog. */
    public org.telegram.tgnet.TLObject getUserOrChat(long dialogId) {
        return dialogId >= 0 ? getUser(dialogId) : getChat(-dialogId);
    }

    public NotificationCenter getNotificationCenter() {
        return NotificationCenter.getInstance(currentAccount);
    }

    // --- users and chats ---

    public TLRPC.User getUser(Long id) {
        return id == null ? null : users.get(id);
    }

    public TLRPC.Chat getChat(Long id) {
        return id == null ? null : chats.get(id);
    }

    public TLRPC.UserFull getUserFull(long id) {
        return fullUsers.get(id);
    }

    public TLRPC.ChatFull getChatFull(long id) {
        return fullChats.get(id);
    }

    public void putUserFull(long id, TLRPC.UserFull userFull) {
        if (userFull != null) {
            fullUsers.put(id, userFull);
        }
    }

    /** The chat form of loadFullChat, for callers with no screen to answer. */
    public void loadFullChat(TLRPC.Chat chat, boolean force) {
        loadFullChat(0, chat.id, force);
    }

    /**
     * Loads a chat's full info from the server (a channel's by its input channel) and keeps it; on the
     * UI thread it posts chatInfoDidLoad (full chat, classGuid, false, false). Unless force is set, a
     * full chat already known is posted without a request.
     */
    public void loadFullChat(int classGuid, long chatId, boolean force) {
        TLRPC.ChatFull known = getChatFull(chatId);
        if (!force && known != null) {
            getNotificationCenter().postNotificationName(NotificationCenter.chatInfoDidLoad, known, classGuid, false, false);
            return;
        }
        TLRPC.Chat chat = getChat(chatId);
        org.telegram.tgnet.TLObject request;
        if (ChatObject.isChannel(chat)) {
            TLRPC.TL_channels_getFullChannel getFullChannel = new TLRPC.TL_channels_getFullChannel();
            getFullChannel.channel = getInputChannel(chat);
            request = getFullChannel;
        } else {
            TLRPC.TL_messages_getFullChat getFullChat = new TLRPC.TL_messages_getFullChat();
            getFullChat.chat_id = chatId;
            request = getFullChat;
        }
        int requestId = getConnectionsManager().sendRequest(request, (response, error) -> {
            if (error != null || !(response instanceof TLRPC.ChatFull)) {
                return;
            }
            TLRPC.ChatFull chatFull = (TLRPC.ChatFull) response;
            // The answer is the full info of the chat asked for: it is kept and posted under that chat.
            chatFull.id = chatId;
            AndroidUtilities.runOnUIThread(() -> {
                putChatFull(chatFull);
                if (chatFull.exported_invite != null) {
                    exportedInvites.put(chatFull.id, chatFull.exported_invite);
                }
                getNotificationCenter().postNotificationName(NotificationCenter.chatInfoDidLoad, chatFull, classGuid, false, false);
            });
        });
        if (classGuid != 0) {
            getConnectionsManager().bindRequestToGuid(requestId, classGuid);
        }
    }

    public void putChatFull(TLRPC.ChatFull chatFull) {
        if (chatFull != null) {
            fullChats.put(chatFull.id, chatFull);
        }
    }

    /** Keeps the user; a user from the local cache does not replace one the server sent. */
    public boolean putUser(TLRPC.User user, boolean fromCache) {
        if (user == null) {
            return false;
        }
        if (fromCache && users.containsKey(user.id)) {
            return false;
        }
        users.put(user.id, user);
        if (user.id == getUserConfig().getClientUserId()) {
            getUserConfig().setCurrentUser(user);
        }
        return true;
    }

    public void putUsers(List<?> users, boolean fromCache) {
        if (users == null) {
            return;
        }
        for (Object user : users) {
            if (user instanceof TLRPC.User) {
                putUser((TLRPC.User) user, fromCache);
            }
        }
    }

    public void putChat(TLRPC.Chat chat, boolean fromCache) {
        if (chat == null || fromCache && chats.containsKey(chat.id)) {
            return;
        }
        chats.put(chat.id, chat);
    }

    public void putChats(List<?> chats, boolean fromCache) {
        if (chats == null) {
            return;
        }
        for (Object chat : chats) {
            if (chat instanceof TLRPC.Chat) {
                putChat((TLRPC.Chat) chat, fromCache);
            }
        }
    }

    public boolean putUser(TLRPC.User user, boolean fromCache, boolean notify) {
        return putUser(user, fromCache);
    }

    /** The name of the user or the title of the chat behind a dialog id; the flag that callers pass is not used here. */
    public String getPeerName(long dialogId, boolean flag) {
        return DialogObject.getPeerName(currentAccount, dialogId);
    }

    // --- dialogs ---

    /** The dialogs of a folder (0 is the main list), as this account has them. */
    public ArrayList<TLRPC.Dialog> getDialogs(int folderId) {
        ArrayList<TLRPC.Dialog> list = dialogsByFolder.get(folderId);
        if (list == null) {
            list = new ArrayList<>();
            dialogsByFolder.put(folderId, list);
        }
        return list;
    }

    // --- peers ---

    public TLRPC.Peer getPeer(long dialogId) {
        TLRPC.Peer peer;
        if (dialogId >= 0) {
            peer = new TLRPC.TL_peerUser();
            peer.user_id = dialogId;
        } else if (ChatObject.isChannel(getChat(-dialogId))) {
            peer = new TLRPC.TL_peerChannel();
            peer.channel_id = -dialogId;
        } else {
            peer = new TLRPC.TL_peerChat();
            peer.chat_id = -dialogId;
        }
        return peer;
    }

    public static TLRPC.Peer toPeer(TLRPC.User user) {
        TLRPC.Peer peer = new TLRPC.TL_peerUser();
        peer.user_id = user.id;
        return peer;
    }

    public TLRPC.TL_inputChannel getInputChannel(long channelId) {
        TLRPC.TL_inputChannel channel = getInputChannel(getChat(channelId));
        channel.channel_id = channelId;
        return channel;
    }

    // --- input peers ---

    /** The peer for a dialog id: users are positive ids, chats and channels negative. */
    public TLRPC.InputPeer getInputPeer(long id) {
        TLRPC.InputPeer inputPeer;
        if (id < 0) {
            TLRPC.Chat chat = getChat(-id);
            if (ChatObject.isChannel(chat)) {
                inputPeer = new TLRPC.TL_inputPeerChannel();
                inputPeer.channel_id = -id;
                inputPeer.access_hash = chat.access_hash;
            } else {
                inputPeer = new TLRPC.TL_inputPeerChat();
                inputPeer.chat_id = -id;
            }
        } else if (id == getUserConfig().getClientUserId()) {
            inputPeer = new TLRPC.TL_inputPeerSelf();
        } else {
            TLRPC.TL_inputPeerUser peerUser = new TLRPC.TL_inputPeerUser();
            peerUser.user_id = id;
            TLRPC.User user = getUser(id);
            if (user != null) {
                peerUser.access_hash = user.access_hash;
            }
            inputPeer = peerUser;
        }
        return inputPeer;
    }

    public TLRPC.InputPeer getInputPeer(TLRPC.Peer peer) {
        return getInputPeer(MessageObject.getPeerId(peer));
    }

    public static TLRPC.InputPeer getInputPeer(TLRPC.Chat chat) {
        TLRPC.InputPeer inputPeer;
        if (ChatObject.isChannel(chat)) {
            inputPeer = new TLRPC.TL_inputPeerChannel();
            inputPeer.channel_id = chat.id;
            inputPeer.access_hash = chat.access_hash;
        } else {
            inputPeer = new TLRPC.TL_inputPeerChat();
            inputPeer.chat_id = chat.id;
        }
        return inputPeer;
    }

    public static TLRPC.InputPeer getInputPeer(TLRPC.User user) {
        TLRPC.InputPeer inputPeer = new TLRPC.TL_inputPeerUser();
        inputPeer.user_id = user.id;
        inputPeer.access_hash = user.access_hash;
        return inputPeer;
    }

    public TLRPC.InputUser getInputUser(TLRPC.User user) {
        return getInputUser(user == null ? 0 : user.id);
    }

    /** The self user is sent as inputUserSelf; others carry the access hash of the known user. */
    public TLRPC.InputUser getInputUser(long userId) {
        if (userId == getUserConfig().getClientUserId()) {
            return new TLRPC.TL_inputUserSelf();
        }
        TLRPC.TL_inputUser inputUser = new TLRPC.TL_inputUser();
        inputUser.user_id = userId;
        TLRPC.User user = getUser(userId);
        if (user != null) {
            inputUser.access_hash = user.access_hash;
        }
        return inputUser;
    }

    public static TLRPC.TL_inputChannel getInputChannel(TLRPC.Chat chat) {
        TLRPC.TL_inputChannel inputChannel = new TLRPC.TL_inputChannel();
        if (chat != null) {
            inputChannel.channel_id = chat.id;
            inputChannel.access_hash = chat.access_hash;
        }
        return inputChannel;
    }

    public TopicsController getTopicsController() {
        if (topicsController == null) {
            topicsController = new TopicsController(currentAccount);
        }
        return topicsController;
    }

    /**
     * Takes in an updates answer from the server: the users and chats it carries are stored. The
     * single updates it lists have no handler in this account's controller yet.
     */
    public void processUpdates(TLRPC.Updates updates, boolean fromQueue) {
        if (updates == null) {
            return;
        }
        putUsers(updates.users, false);
        putChats(updates.chats, false);
    }

    /**
     * The answer to a group call invite, on the UI thread: the progress dialog closes and the
     * updates it carries are taken in; an error goes to onInviteError. The invited peers, the call
     * and the notify flag are what the request was sent with.
     */
    public void onInviteResult(AlertDialog progressDialog, TLObject response, HashSet peers, TLRPC.TL_inputGroupCallInviteMessage call, boolean notify, TLRPC.TL_error error) {
        if (error != null) {
            onInviteError(progressDialog, response, peers, call, notify, error);
            return;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (response instanceof TLRPC.Updates) {
            processUpdates((TLRPC.Updates) response, false);
        }
    }

    /** A group call invite that failed: the progress dialog closes and the error's text shows. */
    public void onInviteError(AlertDialog progressDialog, TLObject response, HashSet peers, TLRPC.TL_inputGroupCallInviteMessage call, boolean notify, TLRPC.TL_error error) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (error != null) {
            AccountInstance.showError(error.text);
        }
    }
}
