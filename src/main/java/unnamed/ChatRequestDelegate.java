/*
 * Keeps the state of a chat operation while a network request is in flight, then hands the reply
 * to a ParticipantsLoadTask posted to the UI thread. Every captured value travels unchanged into
 * the task, so the constructor, the fields and the task's parameter list must keep matching
 * positions, and the response object is the only value added when the reply arrives.
 */
package unnamed;

import android.util.SparseArray;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;

public final class ChatRequestDelegate implements RequestDelegate {

    public final int[] messageIds;
    public final int[] randomIds;
    public final int count;
    public final TLRPC.ChannelParticipant[] participants;
    public final int flags;
    public final AlertDialog[] entities;
    public final BaseFragment actionBar;
    public final TLRPC.User user;
    public final TLRPC.Chat chat;
    public final TLRPC.EncryptedChat encryptedChat;
    public final TLRPC.ChatFull chatFull;
    public final long dialogId;
    public final MessageObject sendParams;
    public final SparseArray[] sparseArrays;
    public final ItemsSource extras;
    public final int requestFlags;
    public final int resultCode;
    public final Runnable onSuccess;
    public final Runnable onFailure;
    public final RenderHost fragment;

    /**
     * Each argument is stored as given; the arrays are kept by reference, so later writes to them
     * by the caller are seen when the task runs.
     */
    public ChatRequestDelegate(
            int[] messageIds,
            int[] randomIds,
            int count,
            TLRPC.ChannelParticipant[] participants,
            int flags,
            AlertDialog[] entities,
            BaseFragment actionBar,
            TLRPC.User user,
            TLRPC.Chat chat,
            TLRPC.EncryptedChat encryptedChat,
            TLRPC.ChatFull chatFull,
            long dialogId,
            MessageObject sendParams,
            SparseArray[] sparseArrays,
            ItemsSource extras,
            int requestFlags,
            int resultCode,
            Runnable onSuccess,
            Runnable onFailure,
            RenderHost parent
    ) {
        this.messageIds = messageIds;
        this.randomIds = randomIds;
        this.count = count;
        this.participants = participants;
        this.flags = flags;
        this.entities = entities;
        this.actionBar = actionBar;
        this.user = user;
        this.chat = chat;
        this.encryptedChat = encryptedChat;
        this.chatFull = chatFull;
        this.dialogId = dialogId;
        this.sendParams = sendParams;
        this.sparseArrays = sparseArrays;
        this.extras = extras;
        this.requestFlags = requestFlags;
        this.resultCode = resultCode;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.fragment = parent;
    }

    @Override
    public final void run(TLObject tlObject, TLRPC.TL_error tl_error) {
        // runOnUIThread makes the task run on the Android main thread rather than on the thread
        // that delivered the reply. The response is inserted as the fourth argument, right after
        // count; swapping two arguments of the same type, such as the int values or the two
        // Runnables, would still compile but change which value the task reads.
        AndroidUtilities.runOnUIThread(new ParticipantsLoadTask(
                messageIds,
                randomIds,
                count,
                tlObject,
                participants,
                flags,
                entities,
                actionBar,
                user,
                chat,
                encryptedChat,
                chatFull,
                dialogId,
                sendParams,
                sparseArrays,
                extras,
                requestFlags,
                resultCode,
                onSuccess,
                onFailure,
                fragment
        ));
    }

}
