package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/**
 * What a dialog id stands for: users have positive ids, chats negative ones, and a secret chat's
 * dialog id carries its chat id in the low 32 bits under a marker bit.
 */
public class DialogObject {

    private static final long ENCRYPTED_MARK = 0x4000000000000000L;

    public static long makeEncryptedDialogId(long chatId) {
        return ENCRYPTED_MARK | (chatId & 0x00000000ffffffffL);
    }

    public static int getEncryptedChatId(long dialogId) {
        return (int) (dialogId & 0x00000000ffffffffL);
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
}
