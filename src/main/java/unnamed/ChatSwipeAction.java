/*
 * Handles select and dismiss actions for a chat inside a DiscussionGroupFragment. Each action is
 * guarded against repeat triggers by a pending flag on the fragment. Both paths build a
 * ChatActionRunnable for the target chat and pass it to runAfterCheck. That method runs it at once
 * when the fragment's current chat is accessible, and otherwise asks the messages controller to
 * request access first.
 */
package unnamed;

import android.content.Context;

import org.telegram.messenger.ChatObject;
import org.telegram.tgnet.TLRPC;

public final class ChatSwipeAction extends ChatActionHandler
{
    public final DiscussionGroupHolder parent;
    public final TLRPC.Chat chat;
    
    /**
     * The superclass receives chat, while the chat field here holds targetChat, whose id is used
     * for access requests and actions.
     */
    public ChatSwipeAction(final DiscussionGroupHolder parent, final Context context, final TLRPC.Chat chat, final TLRPC.Chat targetChat) {
        super(context, chat);
        this.parent = parent;
        this.chat = targetChat;
    }
    
    @Override
    public boolean onChatSelected(final boolean flag, final SelectCallback callback) {
        final DiscussionGroupFragment fragment = this.parent.fragment;
        if (fragment.selectPending) {
            return false;
        }
        // Set before the work is queued, so further calls return false until the flag is reset
        // elsewhere.
        fragment.selectPending = true;
        this.runAfterCheck(new DrawableCallback(this, callback, (byte)16), new ChatActionRunnable(this, this.chat, flag, callback, (byte)12));
        return true;
    }
    
    @Override
    public boolean onChatDismissed(final boolean flag, final DismissCallback callback) {
        final DiscussionGroupFragment fragment = this.parent.fragment;
        if (fragment.dismissPending) {
            return false;
        }
        fragment.dismissPending = true;
        this.runAfterCheck(new DrawableCallback(this, callback, (byte)16), new ChatActionRunnable(this, this.chat, flag, callback, (byte)11));
        return true;
    }
    
    public final void runAfterCheck(final DrawableCallback callback, final Runnable runnable) {
        final DiscussionGroupFragment fragment = this.parent.fragment;
        if (ChatObject.hasAccess(fragment.currentChat)) {
            runnable.run();
        }
        else {
            fragment.getMessagesController().requestChatAccess(fragment.getParentActivity(), this.chat.id, fragment, new DispatchingCallback2(this, runnable, (byte)12), callback);
        }
    }
}
