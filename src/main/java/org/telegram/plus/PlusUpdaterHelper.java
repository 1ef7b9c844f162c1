/*
 * Sends an emoji reaction from the account selected when the singleton was created to the pending
 * app update message in the updates channel. sendDownloadReaction and sendUpdateReaction are thin
 * wrappers over sendReaction, which does nothing when the reactions setting is off. The request
 * goes through the account's ConnectionsManager, and a non-null response is handed to
 * MessagesController.processUpdates so local state reflects the reaction.
 */
package org.telegram.plus;

import org.telegram.messenger.FileLog;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.PlusSettings;

public class PlusUpdaterHelper {

    /**
     * Captured once at construction; switching accounts later does not change which account sends
     * reactions.
     */
    public final int currentAccount = UserConfig.selectedAccount;
    public static volatile PlusUpdaterHelper Instance;

    public static PlusUpdaterHelper getInstance() {
        PlusUpdaterHelper localInstance = Instance;
        if (localInstance == null) {
            synchronized (PlusUpdaterHelper.class) {
                localInstance = Instance;
                if (localInstance == null) {
                    Instance = localInstance = new PlusUpdaterHelper();
                }
            }
        }
        return localInstance;
    }

    public void sendDownloadReaction() {
        sendReaction("⚡");
    }
    public void sendUpdateReaction() {
        sendReaction("\uD83C\uDD92");
    }
    public void sendReaction(String emoticon) {
        if (!PlusSettings.sendUpdatesReactions) {
            return;
        }
        TLRPC.TL_reactionEmoji reactionEmoji = new TLRPC.TL_reactionEmoji();
        reactionEmoji.emoticon = emoticon;

        TLRPC.TL_messages_sendReaction req = new TLRPC.TL_messages_sendReaction();
        // The channel id is negated to look up the input peer, as the messages controller expects
        // for channels.
        req.peer = MessagesController.getInstance(currentAccount).getInputPeer(-PlusSettings.plusUpdatesChannelId);
        // Requires SharedConfig.pendingAppUpdate to be set before any reaction is sent.
        req.msg_id = SharedConfig.pendingAppUpdate.msg_id;

        FileLog.d("sendReaction "+emoticon);

        req.reaction.add(reactionEmoji);
        req.flags |= 1;
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> {
            if (response != null) {
                // Errors and empty responses are ignored; only a successful response is applied
                // locally.
                MessagesController.getInstance(currentAccount).processUpdates((TLRPC.Updates) response, false);
            }
        });
    }
}
