package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.LongSparseArray;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One account's store of the users, chats and dialogs it knows, with their full infos, and the way
 * to turn ids into the peers requests carry. Dialog ids: a user is its id, a chat or channel is
 * minus its id. Settings are in the app's main preferences.
 */
public class AccountController {

    private static final AccountController[] instances = new AccountController[UserConfig.MAX_ACCOUNT_COUNT];

    public final int currentAccount;

    private final ConcurrentHashMap<Long, TLRPC.User> users = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Long, TLRPC.Chat> chats = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Long, TLRPC.UserFull> fullUsers = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Long, TLRPC.ChatFull> fullChats = new ConcurrentHashMap<>();

    public final LongSparseArray<TLRPC.Dialog> dialogsById = new LongSparseArray<>();
    public final ArrayList<TLRPC.Dialog> allDialogs = new ArrayList<>();
    private final LongSparseArray<ArrayList<TLRPC.Dialog>> dialogsByFolder = new LongSparseArray<>();

    /** The main settings, as fields. */
    public final SharedPreferences mainPreferences;
    public final SharedPreferences mainSettings;
    public final SharedPreferences preferences;

    /** The server-given call settings, read from the main settings. */
    public final Settings settings;

    public AccountController(int account) {
        currentAccount = account;
        mainPreferences = mainSettings = preferences = getGlobalMainSettings();
        settings = new Settings(preferences);
    }

    /** A setting's current string value. */
    public static class StringValue {
        public final String value;

        public StringValue(String value) {
            this.value = value;
        }
    }

    /** The call device and group call engine names; a missing key gives the default. */
    public static class Settings {
        public final StringValue callAudioDevice;
        public final StringValue groupCallEngine;

        public Settings(SharedPreferences preferences) {
            callAudioDevice = new StringValue(preferences.getString("android_call_audio_device", "java"));
            groupCallEngine = new StringValue(preferences.getString("android_group_call_engine", "reference"));
        }
    }

    public static AccountController getInstance(int account) {
        AccountController local = instances[account];
        if (local == null) {
            synchronized (AccountController.class) {
                local = instances[account];
                if (local == null) {
                    instances[account] = local = new AccountController(account);
                }
            }
        }
        return local;
    }

    public static AccountController forAccount(int account) {
        return getInstance(account);
    }

    public static AccountController getController(int account) {
        return getInstance(account);
    }

    public static AccountController getAccount(int account) {
        return getInstance(account);
    }

    public static AccountController get(int account) {
        return getInstance(account);
    }

    /** The app's main settings. */
    public static SharedPreferences getGlobalMainSettings() {
        return ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getGlobalPreferences() {
        return getGlobalMainSettings();
    }

    public static SharedPreferences getGlobalPrefs() {
        return getGlobalMainSettings();
    }

    public static SharedPreferences getGlobalSettings() {
        return getGlobalMainSettings();
    }

    public static SharedPreferences getAppPrefs() {
        return getGlobalMainSettings();
    }

    public static SharedPreferences getPreferences() {
        return getGlobalMainSettings();
    }

    public static SharedPreferences getMainSettings() {
        return getGlobalMainSettings();
    }

    public static SharedPreferences getMainPreferences() {
        return getGlobalMainSettings();
    }

    public AccountController getMessagesController() {
        return this;
    }

    public NotificationCenter getNotificationCenter() {
        return NotificationCenter.getInstance(currentAccount);
    }

    public ConnectionsManager getConnectionsManager() {
        return ConnectionsManager.getInstance(currentAccount);
    }

    public UserConfig getUserConfig() {
        return UserConfig.getInstance(currentAccount);
    }

    public TLRPC.User getUser(long id) {
        return users.get(id);
    }

    public TLRPC.Chat getChat(long id) {
        return chats.get(id);
    }

    /** The user for a positive dialog id, the chat for a negative one. */
    public TLObject getUserOrChat(long dialogId) {
        return dialogId >= 0 ? getUser(dialogId) : getChat(-dialogId);
    }

    public TLRPC.UserFull getUserFull(long id) {
        return fullUsers.get(id);
    }

    public TLRPC.ChatFull getChatFull(long id) {
        return fullChats.get(id);
    }

    /** Stores the user; a copy from the local cache never replaces one already known. Whether it was stored. */
    public boolean putUser(TLRPC.User user, boolean fromCache) {
        if (user == null || (fromCache && users.containsKey(user.id))) {
            return false;
        }
        users.put(user.id, user);
        return true;
    }

    public boolean putUser(TLRPC.User user, boolean fromCache, boolean notify) {
        return putUser(user, fromCache);
    }

    public void putUsers(ArrayList<TLRPC.User> list, boolean fromCache) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                putUser(list.get(i), fromCache);
            }
        }
    }

    public void putChat(TLRPC.Chat chat, boolean fromCache) {
        if (chat == null || (fromCache && chats.containsKey(chat.id))) {
            return;
        }
        chats.put(chat.id, chat);
    }

    public void putChats(ArrayList<TLRPC.Chat> list, boolean fromCache) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                putChat(list.get(i), fromCache);
            }
        }
    }

    /** The dialogs of a folder (0 is the main list). */
    public ArrayList<TLRPC.Dialog> getDialogs(int folderId) {
        ArrayList<TLRPC.Dialog> list = dialogsByFolder.get(folderId);
        if (list == null) {
            list = new ArrayList<>();
            dialogsByFolder.put(folderId, list);
        }
        return list;
    }

    public TLRPC.Peer getPeer(long dialogId) {
        TLRPC.Peer peer;
        if (dialogId >= 0) {
            peer = new TLRPC.TL_peerUser();
            peer.user_id = dialogId;
        } else if (ChatUtils.isChannel(getChat(-dialogId))) {
            peer = new TLRPC.TL_peerChannel();
            peer.channel_id = -dialogId;
        } else {
            peer = new TLRPC.TL_peerChat();
            peer.chat_id = -dialogId;
        }
        return peer;
    }

    public TLRPC.Peer toPeer(TLRPC.User user) {
        return getPeer(user.id);
    }

    /** The peer a request names for a dialog id; the own user is the self peer. */
    public TLRPC.InputPeer getInputPeer(long dialogId) {
        TLRPC.InputPeer peer;
        if (dialogId >= 0) {
            if (dialogId == getUserConfig().getClientUserId()) {
                return new TLRPC.TL_inputPeerSelf();
            }
            peer = new TLRPC.TL_inputPeerUser();
            peer.user_id = dialogId;
        } else if (ChatUtils.isChannel(getChat(-dialogId))) {
            peer = new TLRPC.TL_inputPeerChannel();
            peer.channel_id = -dialogId;
        } else {
            peer = new TLRPC.TL_inputPeerChat();
            peer.chat_id = -dialogId;
        }
        return peer;
    }

    public TLRPC.InputPeer getInputPeer(TLRPC.Peer peer) {
        return getInputPeer(AddressFormatter.getPeerId(peer));
    }

    public TLRPC.TL_inputChannel getInputChannel(long channelId) {
        TLRPC.TL_inputChannel channel = new TLRPC.TL_inputChannel();
        channel.channel_id = channelId;
        TLRPC.Chat chat = getChat(channelId);
        if (chat != null) {
            channel.access_hash = chat.access_hash;
        }
        return channel;
    }

    public TLRPC.TL_inputChannel getInputChannel(TLRPC.Chat chat) {
        return getInputChannel(chat.id);
    }
}
