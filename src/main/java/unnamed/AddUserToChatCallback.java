/*
 * Handles the server reply to a request that adds a user to a chat or channel, or joins one, and
 * posts its UI follow-ups to the UI thread as small task objects. On success it takes the Updates
 * out of whichever response type arrived and applies them through the MessagesController. It then
 * notifies the acceptor, the finish runnable and account tasks keyed by chatId. On error it
 * branches on the error text: a join-guard timeout, a premium privacy restriction, or a generic
 * failure that notifies the acceptor and may report the error through the handler.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_update;
import org.telegram.ui.ActionBar.BaseFragment;

public final class AddUserToChatCallback implements RequestDelegate {
    public final MessagesController accountController;
    public final boolean isChannel;
    public final TLRPC.InputUser inputUser;
    public final long chatId;
    public final Acceptor acceptor;
    public final Runnable onFinishRunnable;
    public final TLRPC.User user;
    public final boolean ignoreAlreadyParticipant;
    public final JoinErrorHandler errorHandler;
    public final BaseFragment actionBarDialog;
    public final TLObject request;
    public final boolean showAlert;
    public final boolean isMegagroup;
    public final TLRPC.Chat chat;
    public AddUserToChatCallback(MessagesController accountController, boolean isChannel, TLRPC.InputUser inputUser, long chatId, Acceptor acceptor, Runnable onFinishRunnable, TLRPC.User user, boolean ignoreAlreadyParticipant, JoinErrorHandler errorHandler, BaseFragment actionBarDialog, TLObject request, boolean showAlert, boolean isMegagroup, TLRPC.Chat chat) {
        this.accountController = accountController;
        this.isChannel = isChannel;
        this.inputUser = inputUser;
        this.chatId = chatId;
        this.acceptor = acceptor;
        this.onFinishRunnable = onFinishRunnable;
        this.user = user;
        this.ignoreAlreadyParticipant = ignoreAlreadyParticipant;
        this.errorHandler = errorHandler;
        this.actionBarDialog = actionBarDialog;
        this.request = request;
        this.showAlert = showAlert;
        this.isMegagroup = isMegagroup;
        this.chat = chat;
    }
    @Override
    public final void run(TLObject response, TLRPC.TL_error error) {
        MessagesController accountController = this.accountController;
        SharedPreferences sharedPreferences = accountController.preferences;
        boolean isChannel = this.isChannel;
        TLRPC.InputUser inputUser = this.inputUser;
        long chatId = this.chatId;
        // Posted before the response is examined, so when the caller's own user joins a channel,
        // this task tagged 10 runs on success and on every error alike.
        if (isChannel && (inputUser instanceof TLRPC.TL_inputUserSelf)) {
            AndroidUtilities.runOnUIThread(new AccountTask(accountController, chatId, (byte) 10));
        }
        TLRPC.TL_messages_invitedUsers invitedUsers = null;
        Acceptor acceptor = this.acceptor;
        Runnable runnable = this.onFinishRunnable;
        TLRPC.User user = this.user;
        // Success path: each response type either yields an Updates object to apply or is handed
        // off whole and ends the call.
        if (error == null) {
            TLRPC.Updates updates;
            if (response instanceof TLRPC.TL_chatInviteJoinResultOk) {
                updates = ((TLRPC.TL_chatInviteJoinResultOk) response).updates;
            } else if (response instanceof TLRPC.TL_chatInviteJoinResultWebView) {
                TLRPC.TL_chatInviteJoinResultWebView webViewResult = (TLRPC.TL_chatInviteJoinResultWebView) response;
                // A web-view join result carries no updates to apply here; returning skips the
                // scan, processUpdates and every callback below.
                AndroidUtilities.runOnUIThread(new WebViewJoinTask(accountController, webViewResult, chatId, (byte) 3));
                return;
            } else if (response instanceof TLRPC.TL_messages_invitedUsers) {
                invitedUsers = (TLRPC.TL_messages_invitedUsers) response;
                updates = invitedUsers.updates;
            } else {
                if (response instanceof TLRPC.Updates) {
                    updates = (TLRPC.Updates) response;
                } else {
                    Logger2.d("unexpected " + response + " in addUserToChat");
                    // Any other response type is logged, and only the acceptor is told, through a
                    // task tagged 8.
                    AndroidUtilities.runOnUIThread(new CacheCalculationTask(acceptor, (byte) 8));
                    return;
                }
            }
            // Whether the updates already carry the "user added" service message
            boolean hasJoinMessage = false;
            // Only a TL_updateNewChannelMessage whose action is TL_messageActionChatAddUser
            // counts; the loop stops at the first match.
            for (int i = 0; i < updates.updates.size(); i++) {
                TLRPC.Update update = updates.updates.get(i);
                if ((update instanceof TL_update.TL_updateNewChannelMessage) && (((TL_update.TL_updateNewChannelMessage) update).message.action instanceof TLRPC.TL_messageActionChatAddUser)) {
                    hasJoinMessage = true;
                    break;
                }
            }
            // Updates are applied before any of the tasks below are posted.
            accountController.processUpdates(updates, false);
            if (invitedUsers != null) {
                // When the server reports invitees it could not add, the result goes to
                // TimeoutTask2 and the call ends, so the channel steps, the finish runnable and
                // the acceptor task below do not run; an empty missing list continues normally.
                if (!invitedUsers.missing_invitees.isEmpty()) {
                    AndroidUtilities.runOnUIThread(new TimeoutTask2(accountController, updates, acceptor, invitedUsers, chatId, (byte) 0));
                    return;
                }
            }
            if (isChannel) {
                // A local join message is generated only for a broadcast channel, not a megagroup,
                // when the server sent no add-user message and the joining user is the caller's
                // own, so none is shown twice.
                if (!(this.isMegagroup || hasJoinMessage)) {
                    if (inputUser instanceof TLRPC.TL_inputUserSelf) {
                        accountController.generateJoinMessage(chatId, true);
                    }
                }
                // Posted with a 1000 ms delay for every channel, whoever was added.
                AndroidUtilities.runOnUIThread(new AccountTask(accountController, chatId, (byte) 13), 1000);
            }
            if (isChannel && (inputUser instanceof TLRPC.TL_inputUserSelf)) {
                AndroidUtilities.runOnUIThread(new AccountTask(accountController, chatId, (byte) 11));
                MessagesStorage messagesStorage = accountController.getMessagesStorage();
                // The dialog id is the negated chat id, e.g. chatId 123 gives -123; the promo ids
                // below are compared in that form.
                long dialogId = -chatId;
                messagesStorage.updateDialogsWithDeletedMessages(dialogId, chatId, new ArrayList(), null);
                // If the joined channel is the one remembered as a deleted or archived promo
                // channel, both the in-memory id and its preferences key are cleared so it is no
                // longer treated that way.
                if (accountController.promoChannelDeletedId == dialogId) {
                    accountController.promoChannelDeletedId = 0;
                    sharedPreferences.edit().remove("plusPromoChannelDeleted").apply();
                }
                if (accountController.promoChannelArchivedId == dialogId) {
                    accountController.promoChannelArchivedId = 0;
                    sharedPreferences.edit().remove("plusPromoChannelArchived").apply();
                }
            }
            if (runnable != null) {
                // The finish runnable is not run directly but wrapped with the updates in
                // UpdatesFinishTask.
                AndroidUtilities.runOnUIThread(new UpdatesFinishTask(accountController, updates, runnable, (byte) 27));
            }
            if (acceptor != null) {
                AndroidUtilities.runOnUIThread(new CacheCalculationTask(acceptor, (byte) 6));
            }
            // Requires the added user to be the caller's own, the chat not to be a channel, and
            // the add-user message to have been found in the updates.
            if (UserUtils.isSelf(user) && !ChatObject.isChannel(this.chat) && hasJoinMessage) {
                AndroidUtilities.runOnUIThread(new AccountTask(accountController, chatId, (byte) 12));
            }
            return;
        }
        // Error path, chosen by exact match on error.text.
        if ("JOIN_GUARD_TIMEOUT".equals(error.text)) {
            AndroidUtilities.runOnUIThread(new JoinGuardTimeoutTask(acceptor, runnable, (byte) 29));
        } else if ("PRIVACY_PREMIUM_REQUIRED".equals(error.text)) {
            // Builds an invitedUsers result with one missing invitee for this user and both
            // premium flags set, so the premium task receives it in the same form as a
            // server-reported missing invitee; user must be non-null here.
            TLRPC.TL_messages_invitedUsers premiumInvitedUsers = new TLRPC.TL_messages_invitedUsers();
            premiumInvitedUsers.updates = new TLRPC.TL_updates();
            TLRPC.TL_missingInvitee missingInvitee = new TLRPC.TL_missingInvitee();
            missingInvitee.user_id = user.id;
            missingInvitee.premium_would_allow_invite = true;
            missingInvitee.premium_required_for_pm = true;
            premiumInvitedUsers.missing_invitees.add(missingInvitee);
            AndroidUtilities.runOnUIThread(new PremiumRequiredTask(accountController, acceptor, premiumInvitedUsers, chatId, (byte) 0));
        } else {
            // For every other error the acceptor is told first, with tag 7, before the code
            // decides whether to report the error.
            AndroidUtilities.runOnUIThread(new CacheCalculationTask(acceptor, (byte) 7));
            // Reporting is skipped only when the error is USER_ALREADY_PARTICIPANT and
            // ignoreAlreadyParticipant is set; in that case the finish runnable runs as on
            // success, if present.
            if (!"USER_ALREADY_PARTICIPANT".equals(error.text) || !this.ignoreAlreadyParticipant) {
                JoinErrorHandler errorHandler = this.errorHandler;
                BaseFragment actionBarDialog = this.actionBarDialog;
                TLObject request = this.request;
                boolean showAlert = this.showAlert;
                if (errorHandler != null) {
                    // EmojiStickerTask is posted only when there is a handler, while JoinErrorTask
                    // below is posted in both cases, even with a null handler.
                    AndroidUtilities.runOnUIThread(new EmojiStickerTask(accountController, errorHandler, error, actionBarDialog, request, isChannel, showAlert));
                }
                AndroidUtilities.runOnUIThread(new JoinErrorTask(accountController, errorHandler, error, actionBarDialog, request, isChannel, showAlert, inputUser, (byte) 0));
            } else if (runnable != null) {
                AndroidUtilities.runOnUIThread(runnable);
            }
        }
    }
}
