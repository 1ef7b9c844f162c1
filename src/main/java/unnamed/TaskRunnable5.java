/*
 * One Runnable type that carries a kind byte, six loosely typed slots and an account and dialog
 * id. Each constructor stores its arguments in particular slots and fixes kind; run() switches on
 * kind, casts the slots back and carries out one deferred action. The actions are: join a group
 * call from a server response, look up a bot's connected star referral, resolve who read a
 * message, finish a unique-gift action, forward loaded messages, hand three lists to a callback,
 * or apply a finished voice transcription. Kind 3 and the default branch are reached only through
 * the general constructor, whose slot types must match the casts in run() for that kind.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.Vector;
import org.telegram.tgnet.tl.TL_payments;
import org.telegram.tgnet.tl.TL_phone;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_update;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.LaunchActivity;

public final class TaskRunnable5 implements Runnable {
    /**
     * A general slot; only kinds 0 and 2 keep an error in it, while other kinds keep a render
     * host, lists or a word array.
     */
    public final Object error;
    /**
     * Selects the branch in run() and so decides how every slot is cast.
     */
    public final byte kind;
    public final int accountId;
    public final Object payload;
    public final Object target;
    public final long dialogId;
    public final Object extra;

    /**
     * Kind 1: context goes to payload, the star referral to target, the sheet to extra and the
     * render host to error.
     */
    public TaskRunnable5(int account, long dialogId, BottomSheet sheet, RenderHost renderHost, Context context, TL_payments.connectedBotStarRef starRef) {
        this.kind = 1;
        this.accountId = account;
        this.payload = context;
        this.dialogId = dialogId;
        this.target = starRef;
        this.extra = sheet;
        this.error = renderHost;
    }

    /**
     * Takes kind from the caller, which makes it the only way to reach kind 3 or the default
     * transcription branch. The caller has to put the types that branch casts into each slot.
     */
    public TaskRunnable5(Object payload, TLObject target, Object extra, Serializable error, int account, long dialogId, byte kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
        this.extra = extra;
        this.error = error;
        this.accountId = account;
        this.dialogId = dialogId;
    }

    /**
     * Kind 0: the call response goes to payload, the button to target and the sheet to extra, with
     * the error kept separately.
     */
    public TaskRunnable5(TLObject response, int account, ActionButton actionButton, BottomSheet sheet, long dialogId, TLRPC.TL_error error) {
        this.kind = 0;
        this.payload = response;
        this.accountId = account;
        this.target = actionButton;
        this.extra = sheet;
        this.dialogId = dialogId;
        this.error = error;
    }

    /**
     * Kind 4: the loader goes to target, the response to payload, the storage to extra and the
     * list to error.
     */
    public TaskRunnable5(PersonalChannelLoader loader, TLObject response, MessagesStorage controller, long dialogId, int account, ArrayList list) {
        this.kind = 4;
        this.target = loader;
        this.payload = response;
        this.extra = controller;
        this.dialogId = dialogId;
        this.accountId = account;
        this.error = list;
    }

    /**
     * Kind 5: the callback goes to payload and its three lists to target, extra and error, in that
     * order.
     */
    public TaskRunnable5(DispatchingCallback3 callback, ArrayList firstList, int account, long dialogId, ArrayList secondList, ArrayList thirdList) {
        this.kind = 5;
        this.payload = callback;
        this.target = firstList;
        this.accountId = account;
        this.dialogId = dialogId;
        this.extra = secondList;
        this.error = thirdList;
    }

    /**
     * Kind 2: the loader goes to target, the error and response to their own slots and the chat to
     * extra.
     */
    public TaskRunnable5(ParticipantsLoader loader, TLRPC.TL_error error, TLObject response, long dialogId, int account, TLRPC.Chat chat) {
        this.kind = 2;
        this.target = loader;
        this.error = error;
        this.payload = response;
        this.dialogId = dialogId;
        this.accountId = account;
        this.extra = chat;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                TLObject response = (TLObject) this.payload;
                int account = this.accountId;
                ActionButton actionButton = (ActionButton) this.target;
                BottomSheet bottomSheet = (BottomSheet) this.extra;
                long chatDialogId = this.dialogId;
                TLRPC.TL_error callError = (TLRPC.TL_error) this.error;
                TLRPC.GroupCall groupCall = null;
                // An Updates response first merges its users and chats, so the objects referenced
                // by the updates are known before they are processed.
                if (response instanceof TLRPC.Updates) {
                    TLRPC.Updates updates = (TLRPC.Updates) response;
                    MessagesController.forAccount(account).updateUsers(updates.users, false);
                    MessagesController.forAccount(account).updateChats(updates.chats, false);
                    ArrayList callUpdates = MessagesController.filterUpdates(updates, TL_update.TL_updateGroupCall.class);
                    int callCount = callUpdates.size();
                    // Each pass overwrites groupCall, so when several call updates are present the
                    // last one is used.
                    for (int callIndex = 0; callIndex < callCount; callIndex++) {
                        groupCall = ((TL_update.TL_updateGroupCall) callUpdates.get(callIndex)).call;
                    }
                    Utilities.workQueue.post(new UpdateRunnable(account, updates, (byte) 0));
                    // If no call was found or no activity is running, only the button's loading
                    // state is cleared, leaving the sheet open.
                    if (groupCall == null || LaunchActivity.instance == null) {
                        actionButton.setLoading(false);
                    } else {
                        bottomSheet.dismiss();
                        SendMessagesHelper.getInstance(account).handleInvite(MessageBuilder5.build(chatDialogId, groupCall.invite_link));
                        BaseFragment lastFragment = LaunchActivity.getLastFragment();
                        if (lastFragment != null) {
                            // If the top fragment already shows this chat in mode 0, the method
                            // returns without opening another copy.
                            if ((lastFragment instanceof ChatFragment3) && ((ChatFragment3) lastFragment).getChatId() == chatDialogId && ((ChatFragment3) lastFragment).chatMode == 0) {
                                return;
                            }
                            lastFragment.presentFragment(ChatFragment3.newInstance(-chatDialogId));
                        }
                    }
                } else if (response instanceof TL_phone.groupCall) {
                    TL_phone.groupCall callResponse = (TL_phone.groupCall) response;
                    MessagesController.forAccount(account).updateUsers(callResponse.users, false);
                    MessagesController.forAccount(account).updateChats(callResponse.chats, false);
                    if (LaunchActivity.instance == null) {
                        actionButton.setLoading(false);
                    } else {
                        TLRPC.TL_inputGroupCall inputGroupCall = new TLRPC.TL_inputGroupCall();
                        TLRPC.GroupCall joinedCall = callResponse.call;
                        inputGroupCall.id = joinedCall.id;
                        inputGroupCall.access_hash = joinedCall.access_hash;
                        bottomSheet.dismiss();
                        GroupCallJoiner.join(LaunchActivity.instance, account, inputGroupCall, false, callResponse.call, null);
                        SendMessagesHelper.getInstance(account).handleInvite(MessageBuilder5.build(chatDialogId, callResponse.call.invite_link));
                    }
                } else if (callError != null) {
                    ActionNames.showError(bottomSheet.context, null, callError, false);
                }
                return;
            case 1:
                int botAccount = this.accountId;
                Context context = (Context) this.payload;
                long botDialogId = this.dialogId;
                TL_payments.connectedBotStarRef starRef = (TL_payments.connectedBotStarRef) this.target;
                BottomSheet starSheet = (BottomSheet) this.extra;
                RenderHost renderHost = (RenderHost) this.error;
                // Passes all values on to a callback, so the sheet and render host can be updated
                // once the lookup completes.
                StarsRevenueManager.forAccount(botAccount).findConnectedStarRef(context, botDialogId, starRef.bot_id, new StarRefLookupCallback(botAccount, botDialogId, starSheet, renderHost, context, starRef));
                return;
            case 2:
                ParticipantsLoader participantsLoader = (ParticipantsLoader) this.target;
                TLRPC.TL_error readError = (TLRPC.TL_error) this.error;
                TLObject readResponse = (TLObject) this.payload;
                long ownerId = this.dialogId;
                int loaderAccount = this.accountId;
                TLRPC.Chat chat = (TLRPC.Chat) this.extra;
                // On an error or a non-Vector response the loader finishes with nothing added.
                if (readError == null && (readResponse instanceof Vector)) {
                    Vector readVector = (Vector) readResponse;
                    ArrayList userIds = new ArrayList();
                    ArrayList chatIds = new ArrayList();
                    HashMap participantMap = new HashMap();
                    ArrayList entries = new ArrayList();
                    int itemCount = readVector.objects.size();
                    // Placeholder date for entries that carry only an id and no read time.
                    Integer noDate = 0;
                    for (int itemIndex = 0; itemIndex < itemCount; itemIndex++) {
                        Object item = readVector.objects.get(itemIndex);
                        if (item instanceof TLRPC.TL_readParticipantDate) {
                            TLRPC.TL_readParticipantDate readDate = (TLRPC.TL_readParticipantDate) item;
                            int date = readDate.date;
                            Long userId = readDate.user_id;
                            // The owner's own id is skipped, so the list never includes the dialog
                            // owner.
                            if (ownerId != userId.longValue()) {
                                MessagesController.forAccount(loaderAccount).loadUser(userId);
                                entries.add(new Pair(userId, Integer.valueOf(date)));
                                userIds.add(userId);
                            }
                        } else if (item instanceof Long) {
                            Long peer = (Long) item;
                            if (ownerId != peer.longValue()) {
                                // A positive id is loaded as a user; otherwise the negated id is
                                // loaded as a chat, so -5 calls loadChat(5) and the entry keeps
                                // -5.
                                if (peer.longValue() > 0) {
                                    MessagesController.forAccount(loaderAccount).loadUser(peer);
                                    entries.add(new Pair(peer, noDate));
                                    userIds.add(peer);
                                } else {
                                    MessagesController.forAccount(loaderAccount).loadChat(-peer.longValue());
                                    entries.add(new Pair(peer, noDate));
                                    chatIds.add(peer);
                                }
                            }
                        }
                    }
                    // With no users there is nothing to fetch, so entries are copied straight in.
                    // participantMap was never filled here, so each entry's participant is added
                    // as null.
                    if (userIds.isEmpty()) {
                        for (int pairIndex = 0; pairIndex < entries.size(); pairIndex++) {
                            Pair pair = (Pair) entries.get(pairIndex);
                            participantsLoader.userIds.add((Long) pair.first);
                            participantsLoader.dates.add((Integer) pair.second);
                            participantsLoader.participants.add((TLObject) participantMap.get(pair.first));
                        }
                        participantsLoader.finish();
                        return;
                    }
                    // Channels fetch recent participants, from offset 0 up to the configured
                    // limit; basic groups fetch the full chat. Both requests pass the same map and
                    // entries to the callback, with a different trailing byte for each request
                    // type.
                    if (ChatObject.isChannel(chat)) {
                        TLRPC.TL_channels_getParticipants getParticipants = new TLRPC.TL_channels_getParticipants();
                        getParticipants.limit = MessagesController.forAccount(loaderAccount).resourceCache.participantLimit.get();
                        getParticipants.offset = 0;
                        getParticipants.filter = new TLRPC.TL_channelParticipantsRecent();
                        getParticipants.channel = MessagesController.forAccount(loaderAccount).getInputChannel(chat.id);
                        ConnectionsManager.getInstance(loaderAccount).sendRequest(getParticipants, new RequestCallback10(participantsLoader, loaderAccount, participantMap, entries, (byte) 0));
                        return;
                    }
                    TLRPC.TL_messages_getFullChat getFullChat = new TLRPC.TL_messages_getFullChat();
                    getFullChat.chat_id = chat.id;
                    ConnectionsManager.getInstance(loaderAccount).sendRequest(getFullChat, new RequestCallback10(participantsLoader, loaderAccount, participantMap, entries, (byte) 1));
                    return;
                }
                participantsLoader.finish();
                return;
            case 3:
                CompletionRunnable completionRunnable = (CompletionRunnable) this.payload;
                TL_stars.StarGift starGift = (TL_stars.TL_starGiftUnique) this.target;
                Boolean variant = (Boolean) this.extra;
                String name = (String) this.error;
                int giftAccount = this.accountId;
                long giftDialogId = this.dialogId;
                // The completion runs before the refresh is scheduled.
                completionRunnable.run();
                // variant picks one of two localized strings, and name is filled into the chosen
                // one.
                StarGiftUtils.scheduleGiftRefresh(starGift, LocaleController.getText(variant.booleanValue() ? 2131748664 : 2131748665, null, null, name));
                String slug = starGift.slug;
                // A follow-up lookup by slug is scheduled only for a non-empty slug, after the
                // first retry delay.
                if (!TextUtils.isEmpty(slug)) {
                    AndroidUtilities.scheduleRequest(new SlugLookupTask(giftAccount, 0, giftDialogId, slug, true), StarGiftUtils.RETRY_DELAYS_MS[0]);
                }
                return;
            case 4:
                ((PersonalChannelLoader) this.target).onMessagesLoaded((TLObject) this.payload, (MessagesStorage) this.extra, this.dialogId, this.accountId, (ArrayList) this.error);
                return;
            case 5:
                DispatchingCallback3 dispatchingCallback = (DispatchingCallback3) this.payload;
                ArrayList firstList = (ArrayList) this.target;
                int callbackAccount = this.accountId;
                long callbackDialogId = this.dialogId;
                ArrayList secondList = (ArrayList) this.extra;
                ArrayList thirdList = (ArrayList) this.error;
                // Kind 5 forwards the three lists, in slot order, together with the account and
                // dialog.
                dispatchingCallback.visit(firstList, callbackAccount, callbackDialogId, secondList, thirdList);
                return;
            default:
                MessageObject messageObject = (MessageObject) this.payload;
                TLRPC.Message tlMessage = (TLRPC.Message) this.target;
                String transcription = (String) this.extra;
                int[] words = (int[]) this.error;
                int messageAccount = this.accountId;
                long messageDialogId = this.dialogId;
                HashMap pending = PlayerController.pendingTranscriptions;
                // Clears this message's pending entry when a pending map exists, so it no longer
                // counts as in progress.
                if (pending != null) {
                    pending.remove(Integer.valueOf(PlayerController.messageKey(messageObject)));
                }
                tlMessage.voiceTranscription = transcription;
                // An empty word array is stored as null rather than as a zero-length array.
                tlMessage.voiceTranscriptionWords = words.length <= 0 ? null : words;
                tlMessage.voiceTranscriptionLocal = true;
                tlMessage.voiceTranscriptionFinal = true;
                tlMessage.voiceTranscriptionOpen = true;
                // Marks the transcription as local, final and open, and sets its id to 0.
                tlMessage.voiceTranscriptionId = 0L;
                PlayerController.updateMessage(messageObject);
                MessagesStorage messagesController = MessagesStorage.getInstance(messageAccount);
                int id = messageObject.getId();
                // The message is saved on the storage queue, so the database write stays off the
                // calling thread.
                messagesController.storageQueue.post(new SaveTranscriptionTask(messagesController, id, messageDialogId, tlMessage, transcription, (byte) 6));
                NotificationCenter notificationCenter = NotificationCenter.getInstance(messageAccount);
                int updateEvent = NotificationCenter.voiceTranscriptionUpdate;
                // Tells observers about the updated message, passing two TRUE flags.
                notificationCenter.postNotification(116, messageObject, null, null, Boolean.TRUE, Boolean.TRUE);
                return;
        }
    }
}
