/*
 * Restores a chat list's scroll position once update runs. It scrolls either to a stored message,
 * whose row is its index in the fragment's messages plus the controller's row offset, or to a raw
 * position and offset. Either way it then clears the stored message, marks the fragment
 * scroll-restored, refreshes the visible rows, recomputes whether the chat controller stays
 * active, and posts a follow-up to the UI thread. onHide takes a notification lock and ends a
 * running animation. onViewReady detaches the delegate and resources provider from message cells.
 */
package unnamed;

import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;

public final class ScrollRestorer extends ViewCallbacks {
    public MessageObject messageObject;
    public int messageOffset;
    public boolean messageAnimated;
    public int extraOffset;
    public final ChatFragment3 fragment;
    public int position;
    public boolean animated;
    public int offset;

    @Override
    public final void update() {
        if (this.messageObject != null) {
            this.fragment.chatController.prepare();
            // indexOf gives -1 for a message that is absent, and then no scroll happens whatever
            // the rowOffset.
            int messageIndex = this.fragment.messages.indexOf(this.messageObject);
            int index = this.fragment.chatController.rowOffset + messageIndex;
            if (messageIndex >= 0) {
                // The pixel offset is messageOffset plus extraOffset minus topPadding. For
                // example, 100 + 20 - 40 places the message 80 px from the list top.
                this.fragment.listLayout.scrollTo(index, (int) (this.messageOffset + this.extraOffset - this.fragment.topPadding), this.messageAnimated);
            }
        } else {
            this.fragment.chatController.prepare();
            this.fragment.listLayout.scrollTo(this.position, this.offset, this.animated);
        }
        // Clearing the message makes a later update with no new message take the position/offset
        // branch.
        this.messageObject = null;
        this.fragment.scrollRestored = true;
        this.fragment.updateVisibleRows(false);
        ChatController2 chatController2 = this.fragment.chatController;
        if (chatController2 != null) {
            // If reduceNativeRequests is false the controller is always made active. If it is
            // true, the controller stays active only if it already was and the fragment is not
            // paused.
            chatController2.setActive(!(AdsManager.reduceNativeRequests && (!chatController2.isActive() || this.fragment.isPaused)));
        }
        AndroidUtilities.runOnUIThread(new ActionRunnable9(this, (byte) 14));
    }

    @Override
    public final void onHide() {
        ChatFragment3 chatFragment3 = this.fragment;
        // The lock call returns a new index, which is stored back so the same lock slot is passed
        // on the next call.
        chatFragment3.lockIndex = chatFragment3.getNotificationCenter().lock(ChatFragment3.lockedEvents, this.fragment.lockIndex, true);
        Animator2 animator2 = this.fragment.animator;
        if (animator2.running) {
            animator2.end();
        }
    }

    @Override
    public final void onViewReady(View view) {
        if (view instanceof MessageCell) {
            MessageCell messageCell = (MessageCell) view;
            messageCell.setDelegate(null);
            messageCell.setResourcesProvider(null);
        }
    }

    /**
     * The defaults of position 0, offset 0 and animated true make a fallback update scroll to the
     * top with animation.
     */
    public ScrollRestorer(ChatFragment3 chatFragment3) {
        this.fragment = chatFragment3;
        this.position = 0;
        this.animated = true;
        this.offset = 0;
    }
}
