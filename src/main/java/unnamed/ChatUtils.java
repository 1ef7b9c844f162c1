package unnamed;

import android.text.TextUtils;

import org.telegram.tgnet.TLRPC;

/**
 * What kind of chat a chat is and where the account stands in it. A channel (broadcast or
 * megagroup) is told from a basic group by what only channels carry: an access hash, a public
 * username, forum or direct-messages mode, levels, slow mode, geo or signature settings.
 */
public abstract class ChatUtils {

    public static boolean isChannel(TLRPC.Chat chat) {
        return chat != null && (chat.megagroup || chat.forum || chat.monoforum || chat.signature_profiles
                || chat.slowmode_enabled || chat.has_geo || chat.level > 0 || chat.access_hash != 0
                || !TextUtils.isEmpty(chat.username));
    }

    public static boolean isChannelChat(TLRPC.Chat chat) {
        return isChannel(chat);
    }

    public static boolean isMegagroup(TLRPC.Chat chat) {
        return isChannel(chat) && chat.megagroup;
    }

    /** A channel whose members only read. */
    public static boolean isBroadcast(TLRPC.Chat chat) {
        return isChannel(chat) && !chat.megagroup;
    }

    public static boolean isBroadcastChannel(TLRPC.Chat chat) {
        return isBroadcast(chat);
    }

    /** The public username, or null for a private chat. */
    public static String getPublicUsername(TLRPC.Chat chat, boolean editable) {
        return chat == null || TextUtils.isEmpty(chat.username) ? null : chat.username;
    }

    public static boolean isPublicChat(TLRPC.Chat chat) {
        return isChannel(chat) && getPublicUsername(chat, false) != null;
    }

    public static boolean isPublicChannel(TLRPC.Chat chat) {
        return isPublicChat(chat);
    }

    public static String getChatTitle(TLRPC.Chat chat, boolean withFallback) {
        return chat == null ? null : chat.title;
    }

    public static boolean isCreator(TLRPC.Chat chat) {
        return chat != null && chat.creator;
    }

    public static boolean isRestricted(TLRPC.Chat chat) {
        return chat != null && chat.restricted;
    }

    /** The account has left or was removed (or the chat is unknown). */
    public static boolean isNotInChat(TLRPC.Chat chat) {
        return chat == null || chat.left || chat.kicked;
    }

    public static boolean isNotMember(TLRPC.Chat chat) {
        return isNotInChat(chat);
    }

    public static boolean isInaccessible(TLRPC.Chat chat) {
        return chat == null || chat.kicked;
    }

    public static boolean isForum(TLRPC.Chat chat) {
        return chat != null && chat.forum;
    }

    public static boolean isForumChat(TLRPC.Chat chat) {
        return isForum(chat);
    }

    public static boolean isMonoforum(TLRPC.Chat chat) {
        return chat != null && chat.monoforum;
    }

    public static boolean isMonoForum(TLRPC.Chat chat) {
        return isMonoforum(chat);
    }
}
