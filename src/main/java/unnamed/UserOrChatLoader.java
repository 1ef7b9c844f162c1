package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.AutoMessageHeardReceiver;
import org.telegram.messenger.MessagesStorage;
import org.telegram.tgnet.TLRPC;

/**
 * Reads a user (kind 0) or a chat (any other kind) from the account's MessagesStorage and
 * passes it to the UI thread. A null lookup result is passed on unchanged.
 */
public final class UserOrChatLoader implements Runnable {
    public final byte kind;
    public final AccountHolder2 account;
    public final long dialogId;
    public final int index;
    public final int type;

    public UserOrChatLoader(AccountHolder2 account, long dialogId, int index, int type, byte kind) {
        this.kind = kind;
        this.account = account;
        this.dialogId = dialogId;
        this.index = index;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                int flag = AutoMessageHeardReceiver.initFlag;
                AccountHolder2 account = this.account;
                MessagesStorage controller = MessagesStorage.getInstance(account.accountId);
                long dialogId = this.dialogId;
                TLRPC.User user = controller.loadUser(dialogId);
                // The PeerLoadedTask kind matches this kind: 0 for a user, 1 for a chat.
                AndroidUtilities.runOnUIThread(new PeerLoadedTask(account, user, index, dialogId, type, (byte) 0));
                return;
            }
            default: {
                int flag = AutoMessageHeardReceiver.initFlag;
                AccountHolder2 account = this.account;
                MessagesStorage controller = MessagesStorage.getInstance(account.accountId);
                long dialogId = this.dialogId;
                // Chats are addressed by negative dialog ids
                TLRPC.Chat chat = controller.getChat(-dialogId);
                AndroidUtilities.runOnUIThread(new PeerLoadedTask(account, chat, index, dialogId, type, (byte) 1));
                return;
            }
        }
    }
}
