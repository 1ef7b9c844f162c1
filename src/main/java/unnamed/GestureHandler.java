/*
 * Decides what a touch on a chat message view does: it first rejects the touch while a selection
 * overlay is visible or the chat is busy, locked or has input disabled, then either starts
 * selection handling or falls back to the activity's generic touch handler. Message cells of any
 * type except 27 also trigger dispatchTouch for their position and always report the touch as
 * handled.
 */
package unnamed;

import android.view.View;

import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;

public final class GestureHandler implements MessageTouchListener {
    public final ChatActivity2 activity;

    public GestureHandler(ChatActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMessageTouch(float x, float y, int position, View view) {
        ChatActivity2 chatActivity2 = this.activity;
        SelectionDrawer selectionDrawer = chatActivity2.selectionView;
        if (selectionDrawer != null && selectionDrawer.visible) {
            return false;
        }
        if (chatActivity2.isBusy() || ChatActivity2.isLocked(chatActivity2) || chatActivity2.inputDisabled) {
            return false;
        }
        // pendingTouch is set before the null message check, so it stays set even when that check
        // returns false.
        chatActivity2.pendingTouch = true;
        // Views other than BackgroundView keep this true and so never take the reply path on their
        // own.
        boolean serviceMessage = true;
        if (view instanceof BackgroundView) {
            BackgroundView backgroundView = (BackgroundView) view;
            MessageObject messageObject = backgroundView.getMessageObject();
            if (messageObject == null) {
                return false;
            }
            // A background view counts as an ordinary message only when it has no TTL action, is
            // not hidden and its type is neither 21 nor 30.
            if (!(messageObject.message.action instanceof TLRPC.TL_messageActionSetMessagesTTL)
                    && backgroundView.getMessageObject().type != 21 && !backgroundView.getMessageObject().isHidden()
                    && backgroundView.getMessageObject().type != 30) {
                serviceMessage = false;
            }
        }
        boolean handled;
        if (ChatActivity2.getSelectionState(chatActivity2).isActive() || (chatActivity2.canReply() && !serviceMessage)) {
            // Views other than ChatMessageCell are never treated as outside the selection.
            boolean outsideSelection = view instanceof ChatMessageCell ? !((ChatMessageCell) view).isTouchOnSelection(x) : false;
            chatActivity2.onSelectTouch(view, x, y, outsideSelection);
            handled = true;
        } else {
            handled = chatActivity2.handleTouch(view, false, true, x, y, true, true, false);
        }
        // This overrides the earlier result, returning true for such message cells even when
        // handleTouch returned false.
        if ((view instanceof ChatMessageCell) && ((ChatMessageCell) view).getMessageObject() != null && ((ChatMessageCell) view).getMessageObject().type != 27) {
            chatActivity2.dispatchTouch(position);
            return true;
        }
        return handled;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onScroll(float offset) {
    }
}
