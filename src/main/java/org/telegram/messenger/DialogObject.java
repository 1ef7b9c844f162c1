package org.telegram.messenger;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/**
 * What a dialog id stands for: users have positive ids, chats negative ones, and a secret chat's
 * dialog id carries its chat id in the low 32 bits under a marker bit.
 */
public class DialogObject {

    private static final long ENCRYPTED_MARK = 0x2000000000000000L;

    public static long makeEncryptedDialogId(long chatId) {
        return ENCRYPTED_MARK | (chatId & 0x00000000ffffffffL);
    }

    public static boolean isEncryptedDialog(long dialogId) {
        return dialogId > 0 && (dialogId & ENCRYPTED_MARK) != 0;
    }

    public static boolean isUserDialog(long dialogId) {
        return dialogId > 0 && !isEncryptedDialog(dialogId);
    }

    public static boolean isChatDialog(long dialogId) {
        return dialogId < 0;
    }

    public static long getPeerDialogId(TLRPC.Peer peer) {
        return MessageObject.getPeerId(peer);
    }

    /** The dialog id of a user, chat or peer object: users positive, chats negative. */
    public static long getPeerDialogId(TLObject object) {
        if (object instanceof TLRPC.User) {
            return ((TLRPC.User) object).id;
        } else if (object instanceof TLRPC.Chat) {
            return -((TLRPC.Chat) object).id;
        } else if (object instanceof TLRPC.Peer) {
            return getPeerDialogId((TLRPC.Peer) object);
        } else if (object instanceof TLRPC.InputPeer) {
            return getPeerDialogId((TLRPC.InputPeer) object);
        }
        return 0;
    }

    public static long getPeerId(TLRPC.Peer peer) {
        return MessageObject.getPeerId(peer);
    }

    public static long getPeerDialogId(TLRPC.InputPeer peer) {
        if (peer == null) {
            return 0;
        }
        if (peer.user_id != 0) {
            return peer.user_id;
        } else if (peer.chat_id != 0) {
            return -peer.chat_id;
        }
        return -peer.channel_id;
    }

    /** Whether the dialog id is a channel's (of a channel the selected account knows). */
    public static boolean isChannel(long dialogId) {
        return dialogId < 0 && ChatObject.isChannel(MessagesController.getInstance(UserConfig.selectedAccount).getChat(-dialogId));
    }

    public static long getPeerId(TLRPC.InputPeer peer) {
        if (peer == null) {
            return 0;
        }
        if (peer instanceof TLRPC.TL_inputPeerSelf) {
            return UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId();
        }
        if (peer.user_id != 0) {
            return peer.user_id;
        }
        return peer.chat_id != 0 ? -peer.chat_id : -peer.channel_id;
    }

    public static long toPeerId(TLRPC.Peer peer) {
        return getPeerId(peer);
    }

    public static long formatPeer(TLRPC.Peer peer) {
        return getPeerId(peer);
    }

    public static long parsePeer(TLRPC.Peer peer) {
        return getPeerId(peer);
    }

    public static long parsePeer(TLRPC.InputPeer peer) {
        return getPeerId(peer);
    }

    /** Where the dialog sorts by time: its last message or the later date given (a draft's). */
    public static long getOrderDate(TLRPC.Dialog dialog, long otherDate) {
        return Math.max(dialog.last_message_date, otherDate);
    }

    public static long getDocumentId(TLRPC.EmojiStatus status) {
        if (status instanceof TLRPC.TL_emojiStatus) {
            return ((TLRPC.TL_emojiStatus) status).document_id;
        }
        if (status instanceof TLRPC.TL_emojiStatusCollectible) {
            return ((TLRPC.TL_emojiStatusCollectible) status).document_id;
        }
        return 0;
    }

    public static boolean isCollectible(TLRPC.EmojiStatus status) {
        return status instanceof TLRPC.TL_emojiStatusCollectible;
    }

    public static long getUserId(TLRPC.User user) {
        return user == null ? 0 : user.id;
    }

    /** First and last name, or the username when there is no name. */
    public static String getName(TLRPC.User user) {
        if (user == null) {
            return "";
        }
        String first = user.first_name == null ? "" : user.first_name.trim();
        String last = user.last_name == null ? "" : user.last_name.trim();
        String name = first.isEmpty() ? last : last.isEmpty() ? first : first + " " + last;
        return name.isEmpty() && user.username != null ? user.username : name;
    }

    public static String formatTitle(TLRPC.Chat chat) {
        return chat == null || chat.title == null ? "" : chat.title;
    }

    public static String format(TLRPC.Chat chat) {
        return formatTitle(chat);
    }

    public static String getUsername(TLObject userOrChat) {
        if (userOrChat instanceof TLRPC.User) {
            return ((TLRPC.User) userOrChat).username;
        }
        if (userOrChat instanceof TLRPC.Chat) {
            return ChatObject.getPublicUsername((TLRPC.Chat) userOrChat, false);
        }
        return null;
    }

    /** The name of the user or the title of the chat behind a dialog id, as the account knows it. */
    public static String getPeerName(int account, long dialogId) {
        TLObject peer = MessagesController.getInstance(account).getUserOrChat(dialogId);
        if (peer instanceof TLRPC.User) {
            return getName((TLRPC.User) peer);
        }
        return peer instanceof TLRPC.Chat ? formatTitle((TLRPC.Chat) peer) : "";
    }

    public static String getPeerName(long dialogId) {
        return getPeerName(UserConfig.selectedAccount, dialogId);
    }

    public static String format(int account, long dialogId) {
        return getPeerName(account, dialogId);
    }

    public static String getTitle(long dialogId) {
        return getPeerName(dialogId);
    }
}
