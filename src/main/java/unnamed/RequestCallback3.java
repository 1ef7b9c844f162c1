/*
 * Response callback for network requests whose behavior is chosen by a byte kind. Each constructor
 * sets kind and stores a context object, a long id, a payload and a boolean that the branches
 * read. Kind 0 handles a channel-participant answer: for the user's own participant record it
 * stores users and chats, may build a local join service message, and hands the results to the UI
 * thread. Kinds 1 and 3 pass the response to a ResponseHandlerTask on the UI thread, kind 2
 * applies an invite-join result, and any other kind applies account updates and may schedule a
 * follow-up. Context and payload must have the types that the kind's branch casts them to.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.TwoStepVerificationActivity;

public final class RequestCallback3 implements RequestDelegate {
    public final byte kind;
    public final long id;
    public final Object context;
    public final boolean useCache;
    public final Object payload;

    public RequestCallback3(Callback7 callback, long id, String text, boolean useCache) {
        // The fixed kind 3 routes run to the Callback7 branch, with text as the payload.
        this.kind = (byte) 3;
        this.context = callback;
        this.id = id;
        this.payload = text;
        this.useCache = useCache;
    }

    public RequestCallback3(InviteJoiner joiner, long id, boolean useCache, TLRPC.TL_messages_importChatInvite request) {
        this.kind = (byte) 2;
        this.context = joiner;
        this.id = id;
        this.useCache = useCache;
        this.payload = request;
    }

    /**
     * Only this constructor lets the caller choose the kind, so it is the one that can select
     * kinds 0 and 1. The stored observer must match that kind's cast of context.
     */
    public RequestCallback3(byte kind, long id, NotificationCenter.NotificationCenterDelegate observer, Object payload, boolean useCache) {
        this.kind = kind;
        this.context = observer;
        this.payload = payload;
        this.useCache = useCache;
        this.id = id;
    }

    public RequestCallback3(MessagesController controller, boolean useCache, TLRPC.User user, long id) {
        // The fixed kind 4 falls to the default branch, where user is the payload checked by
        // UserUtils.isSelf.
        this.kind = (byte) 4;
        this.context = controller;
        this.useCache = useCache;
        this.payload = user;
        this.id = id;
    }

    @Override
    public final void run(final TLObject response, final TLRPC.TL_error error) {
        final boolean useCache = this.useCache;
        Object payload = this.payload;
        Object context = this.context;
        byte kind = this.kind;
        switch (kind) {
            case 0:
                final MessagesController controller = (MessagesController) context;
                final TLRPC.Chat chat = (TLRPC.Chat) payload;
                TLRPC.TL_channels_channelParticipant channelParticipant = (TLRPC.TL_channels_channelParticipant) response;
                // A null response, or a participant that is not TL_channelParticipantSelf, ends
                // the call with no side effects.
                if (channelParticipant != null) {
                    TLRPC.ChannelParticipant participant = channelParticipant.participant;
                    if (participant instanceof TLRPC.TL_channelParticipantSelf) {
                        final TLRPC.TL_channelParticipantSelf selfParticipant = (TLRPC.TL_channelParticipantSelf) participant;
                        // For megagroups, a StorageCheckTask in mode 0 runs on the storage queue
                        // while this thread blocks on the latch until the task counts it down. If
                        // found[0] comes back true, nothing further is done.
                        if (chat.megagroup) {
                            MessageStore storage = controller.getMessagesStorage();
                            final long chatId = chat.id;
                            storage.getClass();
                            final boolean[] found = new boolean[1];
                            final CountDownLatch latch = new CountDownLatch(1);
                            storage.storageQueue.postRunnable(new StorageCheckTask(storage, chatId, found, latch, (byte) 0));
                            try {
                                latch.await();
                            } catch (Exception e) {
                                storage.handleError(e);
                            }
                            if (found[0]) {
                                return;
                            }
                        }
                        final long channelId = this.id;
                        // Participant data is posted to the UI thread, and users and chats are
                        // saved, before the join-message check.
                        UiThreadHelper.runOnUiThread(new ParticipantUpdateTask(controller, channelParticipant, (byte) 27));
                        controller.getMessagesStorage().putUsersAndChats(channelParticipant.users, channelParticipant.chats, true, true);
                        ArrayList messageObjects = null;
                        // The join message is considered only when useCache is set and the current
                        // time and participant.date differ by less than 86400 in either direction.
                        // A gap of 3600 qualifies; a gap of 90000 does not.
                        if (useCache && Math.abs(controller.getConnectionsManager().getCurrentTime() - channelParticipant.participant.date) < 86400) {
                            MessageStore joinStorage = controller.getMessagesStorage();
                            joinStorage.getClass();
                            final boolean[] joinFound = new boolean[1];
                            final CountDownLatch joinLatch = new CountDownLatch(1);
                            // A second storage check, in mode 1 and for the channel id, is awaited
                            // the same way. The service message is built only if joinFound[0]
                            // stays false.
                            joinStorage.storageQueue.postRunnable(new StorageCheckTask(joinStorage, channelId, joinFound, joinLatch, (byte) 1));
                            try {
                                joinLatch.await();
                            } catch (Exception e) {
                                joinStorage.handleError(e);
                            }
                            if (!joinFound[0]) {
                                TLRPC.Message message = new TLRPC.TL_messageService();
                                message.flags = 256;
                                // The same new message id fills both id and local_id, and
                                // saveConfig(false) runs once the message fields are set.
                                int messageId = controller.getUserConfig().getNewMessageId();
                                message.local_id = messageId;
                                message.id = messageId;
                                message.date = channelParticipant.participant.date;
                                TLRPC.TL_peerUser fromPeer = new TLRPC.TL_peerUser();
                                message.from_id = fromPeer;
                                fromPeer.user_id = channelParticipant.participant.inviter_id;
                                TLRPC.TL_peerChannel channelPeer = new TLRPC.TL_peerChannel();
                                message.peer_id = channelPeer;
                                channelPeer.channel_id = channelId;
                                message.media_unread = true;
                                message.unread = true;
                                message.post = true;
                                // The action is TL_messageActionChatJoinedByRequest only when the
                                // participant joined via invite and its inviter_id equals the
                                // client user id; otherwise it is TL_messageActionChatAddUser.
                                // Either way the client user is the one user listed on the action.
                                TLRPC.MessageAction action = selfParticipant.via_invite && selfParticipant.inviter_id == controller.getUserConfig().getClientUserId() ? new TLRPC.TL_messageActionChatJoinedByRequest() : new TLRPC.TL_messageActionChatAddUser();
                                message.action = action;
                                action.users.add(Long.valueOf(controller.getUserConfig().getClientUserId()));
                                // dialog_id is the negated channel id, so channel 12345 gives
                                // -12345.
                                message.dialog_id = -channelId;
                                controller.getUserConfig().saveConfig(false);
                                messageObjects = new ArrayList();
                                ArrayList messages = new ArrayList();
                                ConcurrentHashMap usersById = new ConcurrentHashMap();
                                int i = 0;
                                // Index the response's users by id for the MessageObject below.
                                while (i < channelParticipant.users.size()) {
                                    TLRPC.User user = channelParticipant.users.get(i);
                                    usersById.put(Long.valueOf(user.id), user);
                                    i++;
                                }
                                messages.add(message);
                                messageObjects.add(new MessageObject(controller.currentAccount, message, usersById, null, true, false));
                                // A MessageListTask in mode 2 is queued only when the sender, the
                                // inviter, is not the client user. putMessages stores the message
                                // either way.
                                if (message.from_id.user_id != controller.getUserConfig().getClientUserId()) {
                                    controller.getMessagesStorage().storageQueue.postRunnable(new MessageListTask(controller, messageObjects, (byte) 2));
                                }
                                controller.getMessagesStorage().putMessages(messages, true, true, false, 0, false, 0, 0L);
                            }
                        }
                        // Whether or not a join message was built, an InviterUpdateTask for the
                        // inviter and channel goes on the storage queue and ChannelJoinTask runs
                        // on the UI thread. messageObjects stays null when no message was built.
                        MessageStore inviterStorage = controller.getMessagesStorage();
                        final long inviterId = channelParticipant.participant.inviter_id;
                        inviterStorage.storageQueue.postRunnable(new InviterUpdateTask(inviterStorage, inviterId, channelId, (byte) 1));
                        UiThreadHelper.runOnUiThread(new ChannelJoinTask(controller, channelId, messageObjects, channelParticipant, (byte) 18));
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ((ActionsPanel) context).getClass();
                // Kind 1 needs an ActionsPanel context and a TwoStepVerificationActivity payload.
                // It hands error, response, useCache and id to the UI-thread task unprocessed.
                UiThreadHelper.runOnUiThread(new ResponseHandlerTask((ActionsPanel) context, error, response, (TwoStepVerificationActivity) payload, useCache, this.id));
                return;
            case 2:
                InviteJoiner joiner = (InviteJoiner) context;
                TLRPC.TL_messages_importChatInvite request = (TLRPC.TL_messages_importChatInvite) payload;
                // The updates of an OK result are applied on the joiner's account, and a web-view
                // result posts a JoinResultRunnable instead. Other responses do neither, and
                // InviteResultTask runs afterward in every case.
                if (response instanceof TLRPC.TL_chatInviteJoinResultOk) {
                    MessagesController.getInstance(joiner.account).processUpdates(((TLRPC.TL_chatInviteJoinResultOk) response).updates, false);
                } else if (response instanceof TLRPC.TL_chatInviteJoinResultWebView) {
                    UiThreadHelper.runOnUiThread(new JoinResultRunnable(joiner, (TLRPC.TL_chatInviteJoinResultWebView) response, this.id, (byte) 0));
                }
                UiThreadHelper.runOnUiThread(new InviteResultTask(joiner, error, useCache, request, (byte) 22));
                return;
            case 3:
                Callback7 callback = (Callback7) context;
                // Kind 3 forwards the response, error, id and text payload to a
                // ResponseHandlerTask on the UI thread.
                UiThreadHelper.runOnUiThread(new ResponseHandlerTask(callback, response, this.id, (String) payload, useCache, error));
                return;
            default:
                MessagesController accountController = (MessagesController) context;
                boolean shouldCheck = useCache;
                TLRPC.User targetUser = (TLRPC.User) payload;
                // For the default kind, any error ends the call before updates are applied.
                if (error != null) {
                    return;
                }
                if (response instanceof TLRPC.Updates) {
                    accountController.processUpdates((TLRPC.Updates) response, false);
                }
                // The follow-up AccountTask in mode 14 is scheduled with a 1000 delay only when
                // useCache is set and UserUtils.isSelf is false for the target user.
                if (!shouldCheck || UserUtils.isSelf(targetUser)) {
                    return;
                }
                UiThreadHelper.runOnUiThreadDelayed(new AccountTask(accountController, this.id, (byte) 14), 1000L);
                return;
        }
    }
}
