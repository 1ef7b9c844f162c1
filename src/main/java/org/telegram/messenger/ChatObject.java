package org.telegram.messenger;

import android.text.TextUtils;

import org.telegram.tgnet.TLRPC;

/**
 * What a chat is, read from the server's chat: a channel (it has an access hash), a supergroup or a
 * broadcast channel, public (it has a username), and whether this account is in it.
 */
public class ChatObject {

    public static boolean isChannel(TLRPC.Chat chat) {
        return chat != null && (chat.access_hash != 0 || chat.megagroup || chat.forum || chat.monoforum);
    }

    public static boolean isChannel(long chatId, int currentAccount) {
        return isChannel(MessagesController.getInstance(currentAccount).getChat(chatId));
    }

    public static boolean isMegagroup(TLRPC.Chat chat) {
        return chat != null && chat.megagroup;
    }

    public static boolean isChannelAndNotMegaGroup(TLRPC.Chat chat) {
        return isChannel(chat) && !isMegagroup(chat);
    }

    public static boolean isForum(TLRPC.Chat chat) {
        return chat != null && chat.forum;
    }

    public static boolean isMonoForum(TLRPC.Chat chat) {
        return chat != null && chat.monoforum;
    }

    public static String getPublicUsername(TLRPC.Chat chat) {
        return chat == null || TextUtils.isEmpty(chat.username) ? null : chat.username;
    }

    /** The chat's public username; the flag asks for an editable one, which this build does not keep apart. */
    public static String getPublicUsername(TLRPC.Chat chat, boolean editable) {
        return getPublicUsername(chat);
    }

    public static boolean isPublic(TLRPC.Chat chat) {
        return getPublicUsername(chat) != null;
    }

    public static boolean isNotInChat(TLRPC.Chat chat) {
        return chat == null || chat.left || chat.kicked;
    }

    public static boolean isKickedFromChat(TLRPC.Chat chat) {
        return chat == null || chat.kicked;
    }

    public static boolean isCreator(TLRPC.Chat chat) {
        return chat != null && chat.creator;
    }

    public static boolean isRestricted(TLRPC.Chat chat) {
        return chat != null && chat.restricted;
    }

    public static String getChatTitle(TLRPC.Chat chat) {
        return chat == null ? "" : chat.title;
    }

    public static String getChatTitle(TLRPC.Chat chat, boolean fallbackToUsername) {
        String title = getChatTitle(chat);
        if (fallbackToUsername && TextUtils.isEmpty(title) && getPublicUsername(chat) != null) {
            return "@" + getPublicUsername(chat);
        }
        return title;
    }
}
