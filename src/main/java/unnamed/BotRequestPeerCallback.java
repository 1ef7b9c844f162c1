/*
 * Answers a bot's request-peer keyboard button by sending the chosen chats as a
 * TL_messages_sendBotRequestedPeer request tied to the bot message and its button id. onSubmit
 * handles a picker selection of DialogKey items and then closes the picker; onItemsLoaded handles
 * a list of Long dialog ids. Both send with no response callback and send nothing when the list is
 * empty. The picker is told every selection is allowed, that it is single-select and that back
 * presses are not consumed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_keyboard;
import org.telegram.ui.Components.ChatActivityEnterView;

public final class BotRequestPeerCallback implements ListCallback, ClickableItem {

    public final ChatActivityEnterView chatView;
    public final MessageObject botMessage;
    public final TL_keyboard.TL_buttonTypeRequestPeer requestedPeerButton;

    public BotRequestPeerCallback(final ChatActivityEnterView chatView, final MessageObject botMessage, final TL_keyboard.TL_buttonTypeRequestPeer requestedPeerButton) {
        this.chatView = chatView;
        this.botMessage = botMessage;
        this.requestedPeerButton = requestedPeerButton;
    }

    @Override
    public boolean onSubmit(AnimatedPanel dialogsActivity, ArrayList dids, CharSequence message, boolean param, boolean notify, int scheduleDate, int scheduleRepeatPeriod, SheetHost topicsFragment) {
        if (!dids.isEmpty()) {
            final TLRPC.TL_messages_sendBotRequestedPeer req = new TLRPC.TL_messages_sendBotRequestedPeer();
            req.peer = MessagesController.getInstance(chatView.currentAccount).toInputPeer(botMessage.messageOwner.peer_id);
            // Sets bit 0 of the request flags, as onItemsLoaded does too.
            req.flags |= 1;
            req.msg_id = botMessage.getId();
            req.button_id = requestedPeerButton.button_id;

            // Ids pass through a HashSet, so a chat chosen twice is sent once: ids 5, 7, 5 give
            // two peers, and their order need not follow the selection.
            final HashSet<Long> dialogIds = new HashSet<>();
            for (Object did : dids) {
                dialogIds.add(((DialogKey) did).dialogId);
            }
            for (long dialogId : dialogIds) {
                req.requested_peers.add(MessagesController.getInstance(chatView.currentAccount).getInputPeer(dialogId));
            }
            ConnectionsManager.getInstance(chatView.currentAccount).sendRequest(req, null);
        }
        // Runs for an empty selection too, so the picker always closes and the submit counts as
        // handled.
        dialogsActivity.finishFragment();
        return true;
    }

    @Override
    public boolean onBackPressed(AnimatedPanel dialogsActivity) {
        return false;
    }

    @Override
    public boolean canSelect(AnimatedPanel sheet, ArrayList dialogs, CharSequence message, boolean param, int flags, int scheduleDate, SheetHost topicsFragment, boolean widgetsTabConfirmation) {
        return true;
    }

    @Override
    public void onItemsLoaded(ArrayList dialogIds) {
        if (!dialogIds.isEmpty()) {
            final TLRPC.TL_messages_sendBotRequestedPeer req = new TLRPC.TL_messages_sendBotRequestedPeer();
            req.peer = MessagesController.getInstance(chatView.currentAccount).toInputPeer(botMessage.messageOwner.peer_id);
            req.flags |= 1;
            req.msg_id = botMessage.getId();
            req.button_id = requestedPeerButton.button_id;

            // Unlike onSubmit, these ids are not deduplicated, and each element must be a Long.
            for (Object dialogId : dialogIds) {
                req.requested_peers.add(MessagesController.getInstance(chatView.currentAccount).getInputPeer((Long) dialogId));
            }
            ConnectionsManager.getInstance(chatView.currentAccount).sendRequest(req, null);
        }
    }

    @Override
    public boolean isMultiSelect() {
        return false;
    }
}
